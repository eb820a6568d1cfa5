/*
 * Maps an XSD schema onto a UML package of the model and fills it. The package name comes from the
 * factory if it sets one, otherwise from the target namespace, otherwise it is "default". An
 * existing nested package with that name is reused, and a newly created one gets the profile from
 * getVideProfile. Type definitions, element declarations and identity constraints are then emitted
 * in that order.
 */
package model.importers.helpers.xsd;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.XSDHelpersFactory;
import model.importers.helpers.GenericHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.xsd.XSDSchema;

import tools.LogWriter;

public class XSDSchemaHelper extends GenericHelper<XSDSchema, Model> {

	private org.eclipse.uml2.uml.Package pkg;
	
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		LogWriter.getLogger().fine(
				"Target namespace: " + element.getTargetNamespace());
		String name;
		// For a namespace whose authority is "a.b.c", the name becomes "c_b_a".
		if (((XSDHelpersFactory)factory).getPackageName() != null)
			name = ((XSDHelpersFactory)factory).getPackageName();
		else if (element.getTargetNamespace() == null)
			name = "default";
		else
			// standardize package name 
			name = URI2PackageName(URI.createURI(element.getTargetNamespace())).replaceAll("\\.", "_");
		
		pkg = model.getNestedPackage(name);
		if (pkg == null) {
			pkg = (org.eclipse.uml2.uml.Package) model.createPackagedElement(
					name, 
					UMLPackage.Literals.PACKAGE);
			// add VIDE profile
			pkg.applyProfile(((XSDHelpersFactory)factory).getVideProfile());
		}
		try {
			// Types are emitted first, so element declarations can find them by name among the
			// package's owned types.
			emitElistContent(element.getTypeDefinitions(), pkg, model);
			// Global element declarations get no parent class; their helper then reads the package
			// through getPackage, so pkg must already be set at this point.
			emitElistContent(element.getElementDeclarations(), null, model);
			emitElistContent(element.getIdentityConstraintDefinitions(), pkg, model);
		} catch (Error e) {
			// An Error is printed and not rethrown, so the package is returned even if emission
			// stopped partway.
			System.out.println(e.getMessage());
			e.printStackTrace();
			System.out.flush();
		}
		return pkg;
	}
	
	/** Builds a package name from the URI authority with its parts in reverse order, or "default" without one. */
	protected static String URI2PackageName(URI uri) {
		StringBuffer result = new StringBuffer();
		String authority = uri.authority();
		if (authority == null)
			return "default";
		String[] parts = authority.split("\\.");
		for (String part : parts) {
			// Each part is put at the front, so "a.b.c" builds "c.b.a." and the last dot is then
			// cut off.
			result.insert(0, part + ".");
		}
		return result.substring(0, result.length()-1).toString();
	}

	public org.eclipse.uml2.uml.Package getPackage() {
		return this.pkg;
	}
}
