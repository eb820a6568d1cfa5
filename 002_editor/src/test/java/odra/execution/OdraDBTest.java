/*
 * Exercises OdraDB against a DBServer that is started before each test and stopped after it. The
 * tests cover login and its failure, command lines run through executeCode, and statements
 * executed in the module of a class's package. They also cover the module tree, XML loading, and
 * module texts exported from UML models, one of them for a relational wrapper server. Code strings
 * pass through VideCodeToAST first, and each command's reply is one line of the returned string.
 */
package odra.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.exporters.TextExporter;
import model.exporters.helpers.sbql.classes.SbqlClassesHelpersFactory;
import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;
import odra.server.DBServer;
import odra.wrapper.config.TorqueConfig;
import odra.wrapper.model.Database;
import odra.wrapper.net.Server;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vide.converters.VideCodeToAST;
import editor.widgets.odraModuleTree.Module;

/** OdraDB against the stand-in server, started on a free port; messages and events are recorded instead of shown. */
public class OdraDBTest {

	/**
	 * Lets a test assert on what would otherwise be shown. A new instance in each setUp keeps the
	 * lists from carrying over between tests.
	 */
	static class RecordingOdraDB extends OdraDB {
		final List<String> messages = new ArrayList<String>();
		final List<Boolean> connectionEvents = new ArrayList<Boolean>();

		@Override
		protected void sendMessage(String msg) {
			messages.add(msg);
		}

		@Override
		protected void fireConnectionEvent(boolean connected) {
			connectionEvents.add(connected);
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private DBServer server;
	private RecordingOdraDB db;

	@Before
	public void setUp() throws Exception {
		server = new DBServer(0);
		server.start();
		db = new RecordingOdraDB();
		db.setHost("localhost");
		// The client is pointed at whatever port the started server reports.
		db.setPort(server.getPort());
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	/**
	 * A null context is used for command lines, while statements need a class, as the context test
	 * shows.
	 */
	private String execute(org.eclipse.uml2.uml.Class context, String code) throws Exception {
		return db.executeCode(context, VideCodeToAST.convert(code));
	}

	@Test
	public void connectLogsInAsTheUserAndDisconnectCloses() throws Exception {
		db.connect();
		assertTrue(db.connected());
		// The no-argument connect logs in as admin, whose module becomes the current one.
		assertEquals("admin", db.getCurrentModule());
		db.disconnect();
		assertFalse(db.connected());
		// Only the first two events are checked: true on connect, then false on disconnect.
		assertEquals(Arrays.asList(true, false), db.connectionEvents.subList(0, 2));
	}

	@Test
	public void refusedLoginLeavesNoConnection() {
		try {
			db.connect("admin", "wrong");
			fail();
		} catch (Exception e) {
			// The server's refusal reason is carried inside the exception message.
			assertEquals("Unable to establish a connection (Invalid user name or password.)", e.getMessage());
		}
		assertFalse(db.connected());
	}

	@Test
	public void requestsWhileDisconnectedFail() throws Exception {
		// executeCode reports the missing connection as a result string, whereas changeModule
		// throws.
		assertEquals("Error! Not connected!", execute(null, "ls;"));
		try {
			db.changeModule("admin", true);
			fail();
		} catch (Exception e) {
			assertEquals("Not connected!", e.getMessage());
		}
	}

	@Test
	public void cliCommandsAddListChangeAndRemoveModules() throws Exception {
		db.connect();
		// Commands are separated by newlines, and each produces one line of the result.
		String result = execute(null, "add module shop { class Item { name : string; } }\nls;\ncm shop;\ncm ..;\nrm shop;\nls;");
		assertEquals("Module created: admin.shop.\n"
				+ "Sub-modules available in current module (admin): shop*.\n"
				+ "Current module: admin.shop.\n"
				+ "Current module: admin.\n"
				+ "Module shop has been removed.\n"
				+ "No modules available in module admin.", result);
		// Each result line is also sent as its own message, in order.
		assertEquals(Arrays.asList(result.split("\n")), db.messages);
	}

	@Test
	public void changeToMissingModuleReportsAndKeepsTheCurrentModule() throws Exception {
		db.connect();
		// The failed cm gives an error line, the next command still runs, and the current module
		// stays admin.
		assertEquals("Error! Module 'admin.nope' does not exist.\nNo modules available in module admin.",
				execute(null, "cm nope;\nls;"));
		assertEquals("admin", db.getCurrentModule());
	}

	@Test
	public void webServiceCommandsAndCreateRunInTheCurrentModule() throws Exception {
		db.connect();
		String result = execute(null, "add module shop { class Item { } }\ncm shop;\n"
				+ "promote Item to proxy on 'http://localhost:8080/item' with (port = ItemPort, service = 'ItemService');\n"
				+ "add endpoint items on Item with (STATE = STARTED, path = 'items', portType = 'ItemPT', port = 'ItemPort', service = 'ItemService', ns = 'urn:items');\n"
				+ "promote Order to proxy on 'http://localhost:8080/order' with (port = OrderPort, service = 'OrderService');\n"
				+ "create Item();");
		// The unknown class Order gives an error line without stopping the batch, and the create
		// statement comes back quoted.
		assertEquals("Module created: admin.shop.\n"
				+ "Current module: admin.shop.\n"
				+ "Class Item promoted to proxy on http://localhost:8080/item.\n"
				+ "Endpoint items installed.\n"
				+ "Error! Class 'Order' not found in module 'admin.shop'.\n"
				+ "\"create Item();\"", result);
	}

	@Test
	public void statementIsCompiledToSbqlAndExecutedInTheContextPackageModule() throws Exception {
		db.connect();
		execute(null, "add module shop { class Item { } }");
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("M");
		org.eclipse.uml2.uml.Class item = model.createNestedPackage("shop").createOwnedClass("Item", false);

		// The class sits in package shop, so execution moves to admin.shop. The reply is the
		// quoted generated text, with the declaration written as an assignment.
		String result = execute(item, "x: Integer = 1;");
		assertTrue(result, result.startsWith("\"") && result.contains("x := 1;"));
		assertEquals("admin.shop", db.getCurrentModule());
		// Executing a statement adds no operation to the context class.
		assertTrue(item.getOwnedOperations().isEmpty());

		try {
			// Without a context class, a statement is refused with InvalidContextException.
			execute(null, "x: Integer = 1;");
			fail();
		} catch (InvalidContextException e) {
		}
	}

	@Test
	public void moduleTreeShowsUncompiledModulesUntilCompiled() throws Exception {
		db.connect();
		// Creates admin.shop and, inside it, admin.shop.sales, then returns to admin.
		execute(null, "add module shop { }\ncm shop;\nadd module sales { }\ncm ..;");
		Module tree = new Module(db);
		assertFalse(tree.error);
		// The nested module is invalid in the tree until admin.shop is compiled, and a newly built
		// tree then shows it as valid.
		assertTrue(tree.locate("admin.shop.sales").isInvalid());
		assertEquals("admin", tree.locate(db.getCurrentModule()).getAbsoluteName());

		db.executeCompile("admin.shop");
		assertFalse(new Module(db).locate("admin.shop.sales").isInvalid());
	}

	@Test
	public void xmlLoadsIntoTheCurrentModuleAndMalformedXmlIsRefused() throws Exception {
		db.connect();
		execute(null, "add module shop { }");
		db.changeModule("admin.shop", true);
		db.executeLoad("<items><item name=\"pen\"/></items>");
		try {
			// An unclosed root element is refused with a message starting "XML import failed".
			db.executeLoad("<items>");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("XML import failed"));
		}
	}

	/** The module file TextualCodeWizard writes for a model (GenerateTextualCode), executed from the editor. */
	@Test
	public void moduleTextOfAModelCreatesItsModuleAndItsClassesRunStatements() throws Exception {
		Model model = Repository.createModel("shopModel");
		Package shop = model.createNestedPackage("shop");
		shop.applyProfile(Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "videprofile.uml")));
		Type integer = (Type) Repository.getOCLStandardLibrary().getInteger();
		org.eclipse.uml2.uml.Class item = shop.createOwnedClass("Item", false);
		item.createOwnedAttribute("price", integer);
		item.createOwnedOperation("raise", null, null, integer).createOwnedParameter("by", integer);
		UmlHelper.defineMethodsBodies(model, VideCodeToAST.convert("context shop::Item.raise body { price := price + by; return price; }"));
		String text = "/*\n\tGenerated module declaration - shopModel.odra\n*/\n"
				+ new TextExporter(new SbqlClassesHelpersFactory(false, false)).getText(model);

		db.connect();
		// The header comment adds no line, so the reply holds only the module creation.
		assertEquals("Module created: admin.shop.", execute(null, text));
		assertEquals("Sub-modules available in current module (admin): shop*.", execute(null, "ls;"));
		// A statement in Item's context then runs in admin.shop, against the module just created.
		String result = execute(item, "price := 1;");
		assertTrue(result, result.contains("price := 1;"));
		assertEquals("admin.shop", db.getCurrentModule());
	}

	/**
	 * The wrapper server StartRDBWrapperWizard starts from the connection properties and the schema file, taken
	 * into a module by the module text of a package with the rdbWrapper stereotype pointing at it.
	 */
	@Test
	public void startedWrapperBecomesTheModuleOfItsRdbWrapperPackage() throws Exception {
		File properties = write("connection.properties", "torque.database.default = sales\n");
		File schema = write("outputSchemaFile.xml", "<database name=\"sales\"><table name=\"customers\"/></database>");
		// Binding port 0 and then closing the socket yields a port number for the wrapper server.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		new Server(new TorqueConfig(properties.getPath()), new Database(schema.getPath()), port, false).go();

		Model model = Repository.createModel("salesModel");
		Package sales = model.createNestedPackage("sales");
		Profile videProfile = Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "videprofile.uml"));
		sales.applyProfile(videProfile);
		Stereotype rdbWrapper = videProfile.getOwnedStereotype("rdbWrapper");
		sales.applyStereotype(rdbWrapper);
		sales.setValue(rdbWrapper, "host", "localhost");
		// The stereotype's host and port values reappear in the "as wrapper on" clause asserted
		// below.
		sales.setValue(rdbWrapper, "port", port);
		String text = new TextExporter(new SbqlClassesHelpersFactory(false, true)).getText(model).toString();
		assertTrue(text, text.contains("add module sales as wrapper on localhost:" + port + ";"));

		db.connect();
		assertEquals("Module created: admin.sales.", execute(null, text));
	}

	/**
	 * Writes the content to a file in the temporary folder, using the platform's default charset.
	 */
	private File write(String name, String content) throws Exception {
		File file = new File(folder.getRoot(), name);
		FileWriter writer = new FileWriter(file);
		writer.write(content);
		writer.close();
		return file;
	}
}
