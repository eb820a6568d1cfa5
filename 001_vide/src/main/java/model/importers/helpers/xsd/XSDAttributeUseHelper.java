/*
 * Handles an XSD attribute use by passing its attribute declaration to a factory-made helper, with
 * the same parent class, parent helper and model. Whatever that helper emits is returned
 * unchanged.
 */
package model.importers.helpers.xsd;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.XSDHelpersFactory;
import model.importers.helpers.GenericHelper;

import org.eclipse.xsd.XSDAttributeUse;

public class XSDAttributeUseHelper extends
		GenericHelper<XSDAttributeUse, org.eclipse.uml2.uml.Class> {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		// delegate to the helper for the underlying attribute declaration
		return ((XSDHelpersFactory) factory).createHelper(
				element.getAttributeDeclaration(), parentUmlElement,
				parentHelper, model).doEmitting();
	}

}
