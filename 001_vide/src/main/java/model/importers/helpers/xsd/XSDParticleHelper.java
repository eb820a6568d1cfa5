/*
 * Expands an XSD particle into content of the owning UML class, choosing by the local name of the
 * particle's DOM element. For "sequence", each member of the model group is emitted against the
 * same class. For "element", a factory helper for the content runs with this particle's parent
 * helper. Other names produce nothing, and null is returned in every case.
 */
package model.importers.helpers.xsd;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.XSDHelpersFactory;
import model.importers.helpers.GenericHelper;

import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public class XSDParticleHelper extends
		GenericHelper<XSDParticle, org.eclipse.uml2.uml.Class> {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		String elementName = getElementName();
		if (elementName.equals("sequence")) {
			emitElistContent(
					((XSDModelGroup) element.getContent()).getContents(),
					parentUmlElement, model);
		} else if (elementName.equals("element")) {
			// delegate to XSD helper for XSD Elements
			// -> create a helper for new element
			GenericHelper helper = (GenericHelper) ((XSDHelpersFactory) factory)
					.createHelper(element.getContent(), parentUmlElement, parentHelper, model);
			helper.doEmitting();
		}
		return null;
	}

	/**
	 * A particle without a DOM element makes doEmitting fail here, before any branch is taken.
	 */
	private String getElementName() throws HelperCreationException {
		if (element.getElement() != null)
			return element.getElement().getLocalName();
		else
			throw new HelperCreationException("Particle getElement empty.");
	}
}
