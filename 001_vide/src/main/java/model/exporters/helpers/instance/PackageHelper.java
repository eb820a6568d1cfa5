/*
 * Emits the package as an instance, then emits each owned element through a factory helper that
 * has this helper as parent, into the same destination model. Owned elements with no helper are
 * skipped, and the nested instances are not linked to this one.
 */
package model.exporters.helpers.instance;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;

public class PackageHelper extends InstanceHelper {

	@Override
	public Object doEmitting() throws HelperCreationException {
		
		InstanceSpecification instance = (InstanceSpecification) super.doEmitting();
		
		EList<Element> nested = element.getOwnedElements();
		for (Element e: nested)	{
			try {
				InstanceHelper helper = (InstanceHelper) factory.createHelper(e,this);	// this helper will be parent for each emitted model element
				helper.setDestModel(destModel);
				helper.doEmitting();
			}
			catch (HelperNotFoundException ex) {}
		}
		
		
		return instance;
	}
}
