/*
 * Turns an XSD attribute declaration into a UML property on the owning class. The attribute's type
 * is first looked up by name among the owned types of the class's nearest package. If it is not
 * found, the factory builds a helper for the type definition and that helper emits the type. The
 * property then takes its bounds from the maxOccurs and minOccurs attributes of the DOM element,
 * and the property is returned.
 */
package model.importers.helpers.xsd;

import model.exporters.helpers.GenericHelpersFactory;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.XSDHelpersFactory;
import model.importers.helpers.GenericHelper;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDAttributeDeclarationHelper extends
		GenericHelper<XSDAttributeDeclaration, org.eclipse.uml2.uml.Class> {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		Property attribute = null;
		XSDTypeDefinition typeDef = element.getType();
		// Reassigning element matters below: the property's name and its occurs attributes are
		// then read from the resolved declaration, not from the referring one.
		if (typeDef == null) {
			// No type given here: use the resolved (referenced global) attribute declaration
			element = element.getResolvedAttributeDeclaration();
			typeDef = element.getType();
		}
		Type type = null;
		org.eclipse.uml2.uml.Package pkg = parentUmlElement.getNearestPackage();
		// check whether the type has already been imported
		if (typeDef.getName() != null)
			type = (Type) pkg.getOwnedType(typeDef.getName());
		if (type == null) { // type does not exist yet
			// The new type is emitted into pkg with this helper as its parent, so an unnamed type
			// definition is created anew on every use.
			type = (Type) ((GenericHelpersFactory) factory).createHelper(
					typeDef, pkg, this, model).doEmitting();
		}
		// create attribute for owner class
		if (parentUmlElement != null) {
			attribute = (Property) parentUmlElement.createOwnedAttribute(
					element.getName(), type);
			String max = element.getElement().getAttribute("maxOccurs");
			String min = element.getElement().getAttribute("minOccurs");
			// A missing or empty attribute leaves the property's default multiplicity in place.
			if (max != null && max.length()>0)
				attribute.setUpper(XSDHelpersFactory.convertOccurs(max));
			if (min != null && min.length()>0)
				attribute.setLower(XSDHelpersFactory.convertOccurs(min));
		}
		return attribute;
	}

}
