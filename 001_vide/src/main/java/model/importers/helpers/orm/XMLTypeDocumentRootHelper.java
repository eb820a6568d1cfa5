/*
 * Starts the import of an XML document. Each EObject in the root's mixed content gets a helper
 * from the factory, with the target UML package as its parent element and this helper as its
 * parent helper, which is what makes an AnyTypeHelper start at package level.
 */
package model.importers.helpers.orm;

import model.exporters.helpers.GenericHelpersFactory;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.importers.helpers.GenericHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.XMLTypeDocumentRoot;

public class XMLTypeDocumentRootHelper extends GenericHelper<XMLTypeDocumentRoot, org.eclipse.uml2.uml.Package> {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		System.out.println("HELPER"+element.toString());
		FeatureMap.ValueListIterator<Object> iterator = element.getMixed().valueListIterator();
		Object value;
		while (iterator.hasNext()) {
			value = iterator.next();
			// Text and other values that are not EObjects are skipped; a HelperNotFoundException
			// from the factory is not caught here and ends the loop.
			if (value instanceof EObject) {
				((GenericHelpersFactory)factory).createHelper((EObject)value, parentUmlElement, this, model).doEmitting();
			}
		}
	    return null;
	}
}
