package model.exporters.helpers;

import java.util.HashMap;

import org.eclipse.uml2.uml.Profile;

/**
 * Factory for the ORM helpers, which build a package of classes from a relational schema XML
 * (tables and their columns). Maps the schema's JDBC column types to VIDE type names.
 */
public class ORMHelpersFactory extends GenericHelpersFactory {

	private Profile videProfile;

	private static HashMap<String, String> typeMap;

	static {
		// Filled once when the class loads and shared by every factory; an unknown type keeps its
		// own name, see getVideTypeName.
		typeMap = new HashMap<String, String>();

		typeMap.put("CHAR", "String");
		typeMap.put("VARCHAR", "String");
		typeMap.put("LONGVARCHAR", "String");
		typeMap.put("CLOB", "String");

		typeMap.put("BIT", "Boolean");
		typeMap.put("BOOLEAN", "Boolean");

		typeMap.put("TINYINT", "Integer");
		typeMap.put("SMALLINT", "Integer");
		typeMap.put("INTEGER", "Integer");
		typeMap.put("BIGINT", "Integer");

		typeMap.put("REAL", "Real");
		typeMap.put("FLOAT", "Real");
		typeMap.put("DOUBLE", "Real");
		typeMap.put("NUMERIC", "Real");
		typeMap.put("DECIMAL", "Real");

		typeMap.put("DATE", "Date");
		typeMap.put("TIME", "Date");
		typeMap.put("TIMESTAMP", "Date");
	}

	public ORMHelpersFactory(Profile videProfile) {
		super("model.importers.helpers.orm");
		this.videProfile = videProfile;
	}

	/**
	 * VIDE type name for a column type of the schema XML; a type with no mapping keeps its name.
	 */
	public String getVideTypeName(String columnType) {
		// Keys are stored upper case, so the lookup ignores case: "varchar" gives "String". A null
		// columnType throws NullPointerException.
		String videType = typeMap.get(columnType.toUpperCase());
		return videType != null ? videType : columnType;
	}

	public Profile getVideProfile() {
		return videProfile;
	}
}
