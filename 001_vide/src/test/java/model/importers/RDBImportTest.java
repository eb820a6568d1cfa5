/*
 * Creates two related tables in an in-memory Derby database over JDBC and lets
 * SimplifiedSchemaGenerator read them, through a Torque connection file, into schema XML. That XML
 * is then imported into a model made by XSDImportTest.createModel. The generator runs first
 * because the import reads the file it writes. The second test expects a missing connection file
 * to be reported through the shared LogWriter logger rather than by an exception.
 */
package model.importers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import model.repository.Repository;
import odra.importer.rdb.SimplifiedSchemaGenerator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tools.LogWriter;

/**
 * V5: a relational schema read over JDBC from an embedded Derby database into schema XML, then imported
 * into the model, the way the RDB import wizard's two pages do it.
 */
public class RDBImportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Points the generator at the in-memory database named by the argument. The URL has no create
	 * attribute, so that database must already exist, which the calling test ensures by creating
	 * it first. newFile fails if the file already exists, so a test can call this only once.
	 */
	private File connectionProperties(String database) throws Exception {
		File file = folder.newFile("connection.properties");
		FileWriter writer = new FileWriter(file);
		writer.write("torque.database.default=staff\n"
				+ "torque.dsfactory.staff.connection.driver=org.apache.derby.jdbc.EmbeddedDriver\n"
				+ "torque.dsfactory.staff.connection.url=jdbc:derby:memory:" + database + "\n"
				+ "torque.dsfactory.staff.connection.user=app\n"
				+ "torque.dsfactory.staff.connection.password=app\n");
		writer.close();
		return file;
	}

	@Test
	public void tablesBecomeClassesOfAnRdbWrapperPackage() throws Exception {
		// Derby reads this property when it boots, so it is set before the first connection,
		// keeping derby.log inside the temporary folder.
		System.setProperty("derby.stream.error.file", new File(folder.getRoot(), "derby.log").getPath());
		Connection connection = DriverManager.getConnection("jdbc:derby:memory:staff;create=true", "app", "app");
		Statement statement = connection.createStatement();
		statement.execute("CREATE TABLE DEPARTMENT (ID INTEGER PRIMARY KEY, NAME VARCHAR(40), BUDGET DECIMAL(10,2))");
		statement.execute("CREATE TABLE EMPLOYEE (ID INTEGER PRIMARY KEY, NAME VARCHAR(40), HIRED DATE, "
				+ "ACTIVE BOOLEAN, DEPT_ID INTEGER REFERENCES DEPARTMENT(ID))");
		// An in-memory Derby database outlives its connections within the JVM, so the tables stay
		// there for the generator to read.
		connection.close();
		File output = new File(folder.getRoot(), "outputSchemaFile.xml");

		new SimplifiedSchemaGenerator().generateXMLSchemaFile(URI.createFileURI(output.getPath()),
				URI.createFileURI(connectionProperties("staff").getPath()));
		Model model = XSDImportTest.createModel(folder.getRoot(), XSDImportTest.videProfile());
		Profile profile = Repository.retrieveVideProfile(model);
		// The host and port passed here are expected back as the rdbWrapper stereotype's values on
		// the imported package.
		Repository.getRDBImporter().importSchemaXML(URI.createFileURI(output.getPath()), model, profile, "staff",
				"localhost", 2000);

		org.eclipse.uml2.uml.Package pkg = model.getNestedPackage("staff");
		Stereotype wrapper = pkg.getAppliedStereotype("videprofile::rdbWrapper");
		assertEquals("localhost", pkg.getValue(wrapper, "host"));
		// String.valueOf compares the port as text, whatever type the stereotype stores it in.
		assertEquals("2000", String.valueOf(pkg.getValue(wrapper, "port")));
		assertEquals(2, pkg.getOwnedTypes().size());
		org.eclipse.uml2.uml.Class department = (org.eclipse.uml2.uml.Class) pkg.getOwnedType("DEPARTMENT");
		assertEquals(Repository.getOCLStandardLibrary().getReal(), department.getOwnedAttribute("BUDGET", null).getType());
		org.eclipse.uml2.uml.Class employee = (org.eclipse.uml2.uml.Class) pkg.getOwnedType("EMPLOYEE");
		// One attribute per column, the foreign key DEPT_ID included, which comes through as a
		// plain Integer attribute.
		assertEquals(5, employee.getOwnedAttributes().size());
		assertEquals(Repository.getOCLStandardLibrary().getInteger(), employee.getOwnedAttribute("DEPT_ID", null).getType());
		assertEquals(Repository.getOCLStandardLibrary().getString(), employee.getOwnedAttribute("NAME", null).getType());
		assertEquals(profile.getImportedMember("Date"), employee.getOwnedAttribute("HIRED", null).getType());
		// Torque writes a JDBC BOOLEAN column as VARCHAR
		assertEquals(Repository.getOCLStandardLibrary().getString(), employee.getOwnedAttribute("ACTIVE", null).getType());
	}

	@Test
	public void missingConnectionFileIsReportedAndWritesNoSchema() throws Exception {
		// Collects the message text of each record the logger publishes while the handler is
		// attached.
		final List<String> messages = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				messages.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// The logger is static and shared, so the handler is removed in the finally block;
		// otherwise it would go on collecting messages from later tests.
		LogWriter.getLogger().addHandler(handler);
		File missing = new File(folder.getRoot(), "missing.properties");
		File output = new File(folder.getRoot(), "outputSchemaFile.xml");
		try {
			new SimplifiedSchemaGenerator().generateXMLSchemaFile(URI.createFileURI(output.getPath()),
					URI.createFileURI(missing.getPath()));
		} finally {
			LogWriter.getLogger().removeHandler(handler);
		}
		// The generator is expected to log the bad path and return normally, writing no output
		// file.
		assertTrue(messages.contains("Wrong connection configuration in file: " + missing.getPath()));
		assertFalse(output.exists());
	}
}
