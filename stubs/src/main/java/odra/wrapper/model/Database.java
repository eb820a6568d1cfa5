/* Stand-in for the RDB wrapper's database model (the wrapper can't be had): reads the relational schema file
 * (<database name="..."><table name="...">...</table></database>, as written by the schema import) and keeps
 * the database name and its table names for the stand-in wrapper server odra.wrapper.net.Server. */
package odra.wrapper.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

public class Database {
	private final String name;
	private final List<String> tableNames = new ArrayList<String>();

	public Database(String schemaFile) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setErrorHandler(new DefaultHandler());
		Element database = builder.parse(new File(schemaFile)).getDocumentElement();
		if (!"database".equals(database.getTagName()))
			throw new Exception("Not a database schema: " + schemaFile);
		name = database.getAttribute("name");
		NodeList tables = database.getElementsByTagName("table");
		for (int i = 0; i < tables.getLength(); i++)
			tableNames.add(((Element) tables.item(i)).getAttribute("name"));
	}

	public String getName() {
		return name;
	}

	public List<String> getTableNames() {
		return tableNames;
	}
}
