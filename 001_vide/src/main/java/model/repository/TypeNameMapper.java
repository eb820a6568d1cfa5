package model.repository;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.ocl.expressions.CollectionKind;
import org.eclipse.ocl.types.OCLStandardLibrary;
import org.eclipse.ocl.uml.BagType;
import org.eclipse.ocl.uml.CollectionType;
import org.eclipse.ocl.uml.OrderedSetType;
import org.eclipse.ocl.uml.SequenceType;
import org.eclipse.ocl.uml.SetType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.MultiplicityElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Type;

import vide.visitors.VisitorException;

/**
 * Translates type names between UML/OCL names and SBQL names and resolves the matching
 * standard-library or profile type objects.
 */
public class TypeNameMapper {
	public static final String DATE_TYPE_NAME = "Date";
	public static final String DATE_STRING_TYPE_NAME = "DateString";
	
	private static final String[] collectionTypeNames = {"Collection", "Bag", "Set", "OrderedSet", "Sequence"};
	
	/**
	 * Keys of this map are the full set of standard-library names; isStdLibType tests membership
	 * here, so a name added only to sbqlNamesMap is still treated as a user type.
	 */
	static HashMap<String, String> umlNamesMap = new HashMap<String, String>();
	static HashMap<String, String> sbqlNamesMap = new HashMap<String, String>();
	
	static {
		// UML to SBQL mapping
		sbqlNamesMap.put("Boolean", "boolean");
		sbqlNamesMap.put("Integer", "integer");
		sbqlNamesMap.put("String", "string");
		sbqlNamesMap.put("Real", "real");
		sbqlNamesMap.put("Date", "date");
		
		sbqlNamesMap.put("boolean", "boolean");
		sbqlNamesMap.put("integer", "integer");
		sbqlNamesMap.put("string", "string");
		sbqlNamesMap.put("real", "real");
		sbqlNamesMap.put("date", "date");
		
		// Double maps to real and Decimal to integer; in the other direction both land on Real and
		// Integer, so the name is not restored after a round trip.
		sbqlNamesMap.put("Double", "real");
		sbqlNamesMap.put("Decimal", "integer");
		
		
		// SBQL to UML mapping
		umlNamesMap.put("boolean", "Boolean");
		umlNamesMap.put("integer", "Integer");
		umlNamesMap.put("string", "String");
		umlNamesMap.put("real", "Real");
		umlNamesMap.put("date", "Date");
		umlNamesMap.put("Double", "Real");
		
		umlNamesMap.put("Boolean", "Boolean");
		umlNamesMap.put("Integer", "Integer");
		umlNamesMap.put("String", "String");
		umlNamesMap.put("Real", "Real");
		umlNamesMap.put("Date", "Date");
		umlNamesMap.put("Decimal", "Integer");
		
		// Collection kinds appear only in the UML map, so isStdLibType("Set") is true while
		// getSbqlTypeNameFor("Set", ...) returns null.
		umlNamesMap.put("Set", "Set");
		umlNamesMap.put("Bag", "Bag");
		umlNamesMap.put("Sequence", "Sequence");
		umlNamesMap.put("OrderedSet", "OrderedSet");
	}
	
	/**
	 * Standard types map to their SBQL names; a class in a package stereotyped rdbWrapper keeps
	 * its name, and any other name gets the suffix "Class", e.g. "Person" becomes "PersonClass".
	 */
	public static String getSbqlTypeNameFor(String name, Type typeClass) {
		if (isStdLibType(name))
			return sbqlNamesMap.get(name);
		if (typeClass != null) {
			// getNearestPackage is dereferenced without a check, so typeClass must lie inside some
			// package.
			Package parent = typeClass.getNearestPackage();
			if (parent.getAppliedStereotype("videprofile::rdbWrapper") != null) {
				// this is entity type from RDB, hence no suffix 'Class' in name
				return name;
			}
		}
		return name + "Class";
	}
	
	/**
	 * Reverse of the SBQL mapping: removes a trailing "Class", e.g. "PersonClass" becomes "Person"
	 * and "ClassRoomClass" becomes "ClassRoom", while "MyClassX" is kept as it is.
	 */
	public static String getUMLTypeNameFor(String name) {
		if (isStdLibType(name))
			return umlNamesMap.get(name);
		if (name.endsWith("Class")) {
			name = name.substring(0, name.lastIndexOf("Class"));
		}
		return name;
	}
	
	public static boolean isStdLibType(String name) {
		return umlNamesMap.containsKey(name);
	}
	
	/**
	 * Only the two profile-defined names count here; they are served from the applied profile, not
	 * from the OCL library.
	 */
	public static boolean isVideStdLibType(String name) {
		if (name.equals(DATE_TYPE_NAME) || 
				name.equals(DATE_STRING_TYPE_NAME))
			return true;
		else 
			return false;
	}
	
	/**
	 * Looks the type up among members imported into the "videprofile" profile applied to pckg; the
	 * result is null when the profile has no member of that name.
	 */
	public static Type getVideStdType(String name, Package pckg) throws VisitorException {
		if (pckg == null)
			throw new VisitorException("Missing package for Vide type: " + name);
		Profile videProfile = pckg.getAppliedProfile("videprofile");
		if (videProfile == null)
			throw new VisitorException("No vide profile applied to package: " + pckg);
		Type videType = (Type) videProfile.getImportedMember(name);
		return videType;
	}
	
	/**
	 * Gets instance of library type defined by string name
	 * 
	 * @param name
	 * @return type definition, or null if it cannot be obtained
	 * @throws VisitorException 
	 */
	public static Object getStdLibType(String name, Package pckg) throws VisitorException {
		// Profile types are checked first because "Date" is also a key of umlNamesMap and would
		// otherwise be sent to the OCL library.
		if (isVideStdLibType(name))
			return getVideStdType(name, pckg);
		// else we have UML std lib type:
		// presumed that there's no DataType special packages with Std Lib types within models
		OCLStandardLibrary<org.eclipse.uml2.uml.Classifier> oclLib =  Repository.getOCLStandardLibrary();
		Class<? extends OCLStandardLibrary>  oclMetaClass = oclLib.getClass();
		try {
			// The getter is found by reflection as "get" plus the UML name, e.g. "integer" calls
			// getInteger(); a name with no such getter, or missing from the map, ends in the catch
			// and yields null.
			Method getterMethod = oclMetaClass.getMethod("get" + umlNamesMap.get(name), (Class[])null);
			return getterMethod.invoke(oclLib);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * True when the name is a collection kind name, alone or followed by "(", so a user class named
	 * "SetPoint" does not match. For supertypes, only the first general is examined.
	 */
	public static boolean isCollectionType(Classifier type) {
		if (type == null)
			return false;
		for (String t : collectionTypeNames) {
			if (type.getName().equals(t) || type.getName().startsWith(t + "("))
				return true;
		}
		if (type.getGenerals().size() > 0) {
			for (Classifier superclass : type.getGenerals()) 
				return isCollectionType(superclass);
		}
		return false;
	}
	
	/**
	 * A missing bound counts as 1, so only an explicit 1..1 or no bounds at all makes a single
	 * value; 0..1 counts as a collection.
	 */
	public static boolean isCollection(MultiplicityElement element) {
		int vUpper;
		// determine upper value
		if (element.getUpperValue()==null) {
			vUpper = 1;
		} else {
			vUpper = element.getUpperValue().unlimitedValue();
		}
		int vLower;
		if (element.getLowerValue()==null) {
			vLower = 1;
		} else {
			vLower = element.getLowerValue().integerValue();
		}
		// check multiplicity upper and lower values
		if ((vUpper == 1) && (vLower == 1)) {
			return false; 
		}
		return true;
	}
	
	/**
	 * Same test using the operation's derived bounds, so an optional single result (0..1) also
	 * counts as a collection.
	 */
	public static boolean isReturnsCollection(Operation operation) {
		int vUpper;
		// determine upper value
		vUpper = operation.getUpper();
		int vLower;
		vLower = operation.getLower();
		// check multiplicity upper and lower values
		if ((vUpper == 1) && (vLower == 1)) {
			return false; 
		}
		return true;
	}
	
	// OCL collection kinds, as numbered by CollectionKind
	public static int getOCLCollectionKind(MultiplicityElement element) {
		if (element.isOrdered() && element.isUnique()) {
			return CollectionKind.ORDERED_SET;
		}
		if (element.isOrdered() && !element.isUnique()) {
			return CollectionKind.SEQUENCE;
		}
		if (!element.isOrdered() && !element.isUnique()) {
			return CollectionKind.BAG;
		}
		if (!element.isOrdered() && element.isUnique()) {
			return CollectionKind.SET;
		}
		// OCL has only 4 collection types so the last case is set.
		// According to UML: "if isUnique is false the collection may contain duplicates."
		// and "If isOrdered is false, then the order may be arbitrary."
		// then is it legal to return SET instead of BAG??
		return CollectionKind.SET;
	}
	
	public static int getOCLCollectionKind(Operation operation) {
		if (operation.isOrdered() && operation.isUnique()) {
			return CollectionKind.ORDERED_SET;
		}
		if (operation.isOrdered() && !operation.isUnique()) {
			return CollectionKind.SEQUENCE;
		}
		if (!operation.isOrdered() && !operation.isUnique()) {
			return CollectionKind.BAG;
		}
		if (!operation.isOrdered() && operation.isUnique()) {
			return CollectionKind.SET;
		}
		return CollectionKind.SET;
	}
	
	/**
	 * Order of the checks follows the numbering in the comment above getOCLCollectionKind; any
	 * other CollectionType, including the plain Collection type, gives 0 (set).
	 */
	public static int getOCLCollectionKind(CollectionType c) {
		if (c instanceof OrderedSetType) {
			return CollectionKind.ORDERED_SET;
		}
		if (c instanceof SequenceType) {
			return CollectionKind.SEQUENCE;
		}
		if (c instanceof BagType) {
			return CollectionKind.BAG;
		}
		if (c instanceof SetType) {
			return CollectionKind.SET;
		}
		return CollectionKind.SET;
	}
	
	/**
	 * Flattener of type.
	 * If the type is collection type, then it returns the contained type.
	 * Otherwise returns the type itself.
	 * 
	 * @param type
	 * @return
	 */
	public static Type flattenCollectionType(Type type) {
		// Casts without checking; a type that is not a Classifier throws ClassCastException, and
		// one whose name looks like a collection but is not a CollectionType fails on the second
		// cast.
		if (isCollectionType((Classifier) type)) {
			return ((CollectionType)type).getElementType();
		} 
		return type;
	}
	
	/**
	 * Checks whethere given UML operation is some collection operation prepared as iterator.
	 * 
	 * @param collOper
	 * @return
	 */
	public static boolean isCollectionIterator(Operation collOper) {
		if (collOper == null) return false;
		// Operations marked as iterators carry an "iterator" key in this annotation; its value is
		// not read.
		EAnnotation anno = collOper.getEAnnotation("http://www.eclipse.org/uml2/2.0.0/UML");
		
		if (anno != null) {
			EMap<String,String> details = anno.getDetails();
			if (details != null) {
				return details.containsKey("iterator");
		    } else
		    	return false;
		} else 
			return false;
	}
}
