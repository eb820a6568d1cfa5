package model.exporters.helpers;

import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.MultiplicityElement;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.UMLPackage;

public class XSDHelpersFactory extends GenericHelpersFactory {

	private Profile videProfile;
	private String packageName;

	public XSDHelpersFactory(Profile videProfile) {
		super("model.importers.helpers.xsd");
		this.videProfile = videProfile;
	}

	/**
	 * The static maps are shared by all instances and kept between runs until reset is called.
	 */
	private static HashMap<String, String> typeMap;

	/**
	 * Stores the defaultType associated with each custom type applied in the
	 * current context. We does not keep the links between package and simple
	 * types here!
	 */
	private static HashMap<String, Type> customSimpleTypeMap;
	
    /**
     * stack of custom type names for recovery from complex types cycles over complex attributes (XSD)
     */
    private static Stack<String> recoveredTypeName;

    /**
     * Map for type resolution of elements encountered before the definition of 
     * their complex types.
     */
    private static HashMap<String,Vector<TypedElement>> laterTypeResolution;

	static {
		customSimpleTypeMap = new HashMap<String, Type> ();
		recoveredTypeName = new Stack<String> ();
		laterTypeResolution = new HashMap<String, Vector<TypedElement>>();

		typeMap = new HashMap<String, String>();

		// Maps XSD simple type names to UML primitive names; several numeric XSD types fold into
		// one name, for example long and short both give Integer.
		typeMap.put("string", "String");
		typeMap.put("boolean", "Boolean");

		typeMap.put("decimal", "Real");
		typeMap.put("float", "Real");
		typeMap.put("double", "Real");

		typeMap.put("date", "Date");
		
		typeMap.put("int", "Integer");
		typeMap.put("long", "Integer");
		typeMap.put("short", "Integer");
		typeMap.put("byte", "Integer");
		typeMap.put("integer", "Integer");
	}

	/**
	 * Clears the static state, but the built-in typeMap stays unchanged.
	 */
	public static void reset() {
		clearCustomTypeNames();
		recoveredTypeName.removeAllElements();
		laterTypeResolution.clear();
	}

	public static String convertXSD2UMLSimpleTypeName(String xsdType) {
		// Returns null for XSD type names that are not in the map.
		return typeMap.get(xsdType);
	}
	
	public static void createUpperBound(ObjectNode node, int upper) {
		LiteralInteger bound = (LiteralInteger)node.createUpperBound("upper", null, UMLPackage.Literals.LITERAL_INTEGER);
		bound.setValue(upper);
		
	}
	
	public static void createLowerBound(ObjectNode node, int lower) {
		// Stores the value as the lower value under the name "lower" when the node has multiplicity.
		if (node instanceof MultiplicityElement) {
			LiteralInteger bound = (LiteralInteger)((MultiplicityElement)node).createLowerValue("lower", null, UMLPackage.Literals.LITERAL_INTEGER);
			bound.setValue(lower);
		}
		
	}
	
	/**
	 * Converts an XSD occurs value; "unbounded" gives -1.
	 */
	public static int convertOccurs(String max) {
		// Any value other than "unbounded" must parse as an integer; otherwise
		// NumberFormatException is thrown, for example convertOccurs("5") gives 5.
		if (max.equals("unbounded"))
			return -1;
		else
			return Integer.parseInt(max);
	}

	public static void storeCustomSimpleTypeName(String customTypeName, Type defaultType) {
		customSimpleTypeMap.put(customTypeName, defaultType);
	}

	public static Type getDefaultType(String customTypeName) {
		return customSimpleTypeMap.get(customTypeName);
	}
	
	public static void clearCustomTypeNames() {
		customSimpleTypeMap.clear();
	}
	
	public static String getRecoveredTypeName() {
		// Returns null instead of throwing when the stack is empty.
		if (!recoveredTypeName.empty())
			return recoveredTypeName.peek();
		else
			return null;
	}
	
	public static void pushRecoveredTypeName(String name) {
		recoveredTypeName.push(name);
	}
	
	public static String popRecoveredTypeName() {
		// Throws EmptyStackException when the stack is empty; pushes and pops must be paired.
		return recoveredTypeName.pop();
	}
	
	public static void storeLaterTypeResolution(Property p, String name) {
		// Each type name has its own list, so several properties waiting for the same type are all
		// kept.
		if (laterTypeResolution.get(name) == null) {
			laterTypeResolution.put(name, new Vector<TypedElement>());
		}
		laterTypeResolution.get(name).add (p);
	}

	/**
	 * Returns the live map itself, so changes made by the caller affect the shared state.
	 */
	public static HashMap<String,Vector<TypedElement>> getLaterTypeResolution () {
		return laterTypeResolution;
	}
	
	public Profile getVideProfile() {
		return videProfile;
	}

	/**
	 * The name of the class representing the root of the XML structure.
	 */
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

}
