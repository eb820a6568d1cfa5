/*
 * Static helpers for reading an Eclipse UML2 model: they resolve dotted package paths, list nested
 * packages, classes, associations, operations and parameters, find comments and the module class,
 * and add properties for binary associations. No state is shared; each method works only on the
 * elements passed to it. getPackage resolves dotted names for getClass and getClasses, and
 * getModuleClass recurses through nested packages. Lookups return null when nothing matches, and
 * defineMethodsBodies hands a parsed tree to a ModelCreatingVisitor that builds on the given
 * model.
 */
package model.repository.helpers.uml;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

import vide.ast.abstracts.AbstractNode;
import vide.visitors.ModelCreatingVisitor;

public class UmlHelper {
	
	/**
	 * Climbs the eContainer chain and prepends each name until the container is null or a Model,
	 * so package C inside B inside A under the model gives "A.B.C". Every container below the
	 * model must be a Package, or the cast fails.
	 */
	public static String getPackageName(Package pckg) {
		String result = pckg.getName();
		while ((pckg.eContainer() != null) && !(pckg.eContainer() instanceof Model)) {
			pckg = (Package) pckg.eContainer();
			result = pckg.getName() + "." + result;
		}
		return result;
	}
	
	/**
	 * Consumes one dotted segment per pass: "A.B" first takes "A" with rest "B", then takes "B"
	 * with rest "". The first segment is looked up on the model and later ones in the package
	 * found so far; an empty name returns null.
	 */
	public static Package getPackage(Model model, String packageName) {
		Package pckg = null;
		String nextPckg = "";
		while (!packageName.isEmpty()) {
			int i = packageName.indexOf(".");
			if (i != -1) {
				nextPckg = packageName.substring(0, i);
				packageName = packageName.substring(i + 1);
			} else {
				nextPckg = packageName;
				packageName = "";
			}
			if (pckg == null)
				pckg = (Package) model.getMember(nextPckg, false,
						UMLPackage.Literals.PACKAGE);
			else
				pckg = (Package) pckg.getPackagedElement(nextPckg, false,
						UMLPackage.Literals.PACKAGE, false);

		}

		return pckg;
	}
	
	/**
	 * A null package means the model's own top-level packages; only direct members are listed, not
	 * deeper descendants.
	 */
	public static EList<Package> getPackages(Model model, Package pckg) {
		EList<Package> result = new BasicEList<Package>();
		EList<NamedElement> members;
		if (pckg == null) {
			members = model.getOwnedMembers();
		} else {
			members = pckg.getOwnedMembers();
		}
		Iterator<NamedElement> i = members.iterator();
		while (i.hasNext()) {
			NamedElement element = i.next();
			if (element instanceof Package)
				result.add((Package) element);
		}
		return result;
	}
	
	/**
	 * The loop stops at the first Package member found.
	 */
	public static boolean hasSubPackages(Package pckg) {
		Iterator<NamedElement> i = pckg.getOwnedMembers().iterator();
		boolean result = false;
		while (i.hasNext() && !result) {
			NamedElement element = i.next();
			if (element instanceof Package) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Gets the package's full name: the names of all containing packages
	 * below the model followed by the package's own name, joined with dots,
	 * like: ContainingPackageName.PackageName
	 * 
	 * @param pckg
	 *            the package for which we want to get full name
	 * @return full name of the package
	 */
	public static String getFullName(Package pckg) {
		// Unlike getPackageName, this climbs getOwner and skips non-package owners, so a package
		// owned by some other element still gets its package path.
		String result = null;
		result = pckg.getName();
		Element element = pckg.getOwner();
		// Non-package owners are passed over while climbing.
		while (element != null) {
			if (element instanceof Package) {
				// Reaching the Model ends the climb, so the model's name is never part of the
				// result.
				if (element instanceof Model) {
					element = null;
				} else {
					String elementName = ((Package) element).getName();
					result = elementName + "." + result;
					element = element.getOwner();
				}
			} else {
				element = element.getOwner();
			}
		}
		return result;
	}
	
	public static boolean hasClasses(Package pckg) {
		Iterator<NamedElement> i = pckg.getOwnedMembers().iterator();
		boolean result = false;
		while (i.hasNext() && !result) {
			NamedElement element = i.next();
			if (element instanceof Class) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Returns null when either the package path or the class name does not resolve.
	 */
	public static Class getClass(Model model, String packageName,
			String className) {
		Package pckg = getPackage(model, packageName);
		if (pckg == null) {
			return null;
		} else {
			return (Class) pckg.getOwnedType(className, false,
					UMLPackage.Literals.CLASS, false);
		}
	}
	
	/**
	 * Keeps the order of the package's owned types and drops every non-Class type.
	 */
	public static EList<Class> getClasses(Package pckg) {
		EList<Type> types = pckg.getOwnedTypes();
		EList<Class> result = new BasicEList<Class>();
		Iterator<Type> i = types.iterator();
		while (i.hasNext()) {
			Type t = i.next();
			if (t instanceof Class)
				result.add((Class) t);
		}
		return result;
	}
	
	/**
	 * Null means the package was not found; an empty list means it exists but holds no classes.
	 */
	public static EList<Class> getClasses(Model model, String packageName) {
		Package pckg = getPackage(model, packageName);
		if (pckg != null) {
			return getClasses(pckg);
		} else {
			return null;
		}
	}

	
	public static boolean hasProperties(Class cl) {
		if (cl.getOwnedAttributes().size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public static EList<Property> getProperties(Class cl) {
		return cl.getOwnedAttributes();
	}
	
	public static EList<Association> getAssociations(Package pckg) {
		EList<Type> types = pckg.getOwnedTypes();
		EList<Association> result = new BasicEList<Association>();
		Iterator<Type> i = types.iterator();
		while (i.hasNext()) {
			Type t = i.next();
			if (t instanceof Association)
				result.add((Association) t);
		}
		return result;
	}
	
	
	/**
	 * getAllOperations includes inherited operations, so a class with no own operations can still
	 * return true.
	 */
	public static boolean hasOperations(Class cl) {
		if (cl.getAllOperations().size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public static EList<Operation> getOperations(Class cl) {
		return cl.getAllOperations();
	}
	
	/**
	 * Returns the first operation whose name matches exactly, in getAllOperations order, so with
	 * overloads only the first is found; null when none match.
	 */
	public static Operation getOperation(Class cl, String name) {
		Operation result = null;
		EList<Operation> operations = cl.getAllOperations();
		Iterator<Operation> it = operations.iterator();
		while (result == null && it.hasNext()) {
			Operation op = it.next();
			if (op.getName().equals(name)) {
				result = op;
			}
		}
		return result;
	}
	
	/**
	 * Searches only comments owned by the operation and returns the first one annotating the given
	 * element, or null.
	 */
	public static Comment getCommentForOperation(Operation op,
			Element annotatedTo) {
		Comment result = null;
		Iterator<Comment> i = op.getOwnedComments().iterator();
		while (result == null && i.hasNext()) {
			Comment comment = i.next();
			if (comment.getAnnotatedElements().indexOf(annotatedTo) != -1) {
				result = comment;
			}
		}
		return result;
	}

	/**
	 * Depth-first search over owned elements for a Class with the module stereotype; the loop ends
	 * as soon as result is set.
	 */
	public static Class getModuleClass(Package pckgOrModel) {
		Class result = null;
		if (pckgOrModel != null) {
			EList<Element> elements = pckgOrModel.getOwnedElements();
			for (int idx = 0; result==null && idx < elements.size(); idx++) {
				Element element = elements.get(idx);
				if (element instanceof Class) {
					Class cl = (Class) element;
					// check if the module stereotype is applied
					if (cl.getAppliedStereotype("videprofile::module") != null) {
						result = cl;
					}
				} else if (element instanceof Package) {
					// A nested package's answer is adopted; if it is null the loop goes on with
					// the next element, so an earlier match always wins.
					result = UmlHelper.getModuleClass((Package)element);
				}
			}
		}
		return result;
	}
	
	public static boolean hasParameters(Operation op) {
		boolean result = false;
		Iterator<Parameter> it = op.getOwnedParameters().iterator();
		while (!result && it.hasNext()) {
			Parameter param = it.next();
			// Anything not RETURN counts as a parameter, so in, out and inout all make this true.
			if (param.getDirection().getValue()!=ParameterDirectionKind.RETURN) {
				result = true;
			}
		}
		return result;
	}
	
	public static EList<Parameter> getParameters(Operation op) {
		EList<Parameter> result = new BasicEList<Parameter>();
		for (Parameter p : op.getOwnedParameters()) {
			if (p.getDirection().getValue()!=ParameterDirectionKind.RETURN) {
				result.add(p);
			}
		}
	    return result;
	}
	
	public static boolean hasResults(Operation op) {
		boolean result = false;
		Iterator<Parameter> it = op.getOwnedParameters().iterator();
		while (!result && it.hasNext()) {
			Parameter param = it.next();
			if (param.getDirection().getValue()==ParameterDirectionKind.RETURN) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Returns a new list each call, so adding to it does not change the operation.
	 */
	public static EList<Parameter> getResults(Operation op) {
		EList<Parameter> result = new BasicEList<Parameter>();
		for (Parameter p : op.getOwnedParameters()) {
			if (p.getDirection().getValue()==ParameterDirectionKind.RETURN) {
				result.add(p);
			}
		}
	    return result;
	}
	
	public static Comment getComment(Activity act, Element annotatedTo) {
		Comment result = null;
		Iterator<Comment> i = act.getOwnedComments().iterator();
		while (result == null && i.hasNext()) {
			Comment comment = i.next();
			if (comment.getAnnotatedElements().indexOf(annotatedTo) != -1) {
				result = comment;
			}
		}
		return result;
	}
	
	/**
	 * The visitor receives the model as its argument and its result is cast to Model; exceptions
	 * from the visit propagate to the caller.
	 */
	public static Model defineMethodsBodies(Model model, AbstractNode videCode) throws Exception {
		ModelCreatingVisitor visitor = new ModelCreatingVisitor();
		return (Model) videCode.accept(visitor, model, null);
	}
	
	
	/**
	 * Transforms model associations in order to make it easier to be processed.
	 * In case of binary association, a corresponding property is added to the classifier typing the opposite member end.
	 * 
	 * @param model
	 */
	public static void transformAssociations(Model model) {
		Association association;
		EList<Property> properties;
		// Only packages nested directly in the model are scanned; associations owned by the model
		// itself or by deeper packages are not visited.
		EList<Package> packages = model.getNestedPackages();
		EList<Association> associations;
		Class cls;
		for (Package p : packages) {
			associations = UmlHelper.getAssociations(p);
			for (java.util.Iterator<Association> i = associations.iterator(); i.hasNext(); ) {
				association = i.next();
				properties = association.getMemberEnds();
				for(java.util.Iterator<Property> j=properties.iterator(); j.hasNext(); ){
					Property end = j.next();
					// For each end of a binary association, a property named after this end and
					// typed by its type is added to the class typing the other end, so both ends
					// become navigable from the classes.
					if (association.isBinary()) {
						// The opposite end's type must be a Class, or this cast fails. getOwnedAttribute
						// with createOnDemand true adds a property of the end's name and type
						// unless one already exists, so repeated runs create no duplicates.
						cls = (Class)end.getOtherEnd().getType(); 
						cls.getOwnedAttribute(end.getName(), end.getType(), false, end.eClass(), true);
					}
				}
			}
		}
	}


}
