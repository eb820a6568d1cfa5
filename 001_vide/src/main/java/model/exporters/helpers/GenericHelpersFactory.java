/*
 * Base factory for GenericHelper classes. After the inherited lookup by element class, it gives
 * the helper the target model and the parent element.
 */
package model.exporters.helpers;

import model.exporters.Helper;
import model.importers.helpers.GenericHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Model;

public abstract class GenericHelpersFactory extends HelpersFactory {

	public GenericHelpersFactory(String helpersPackage) {
		super(helpersPackage);
	}

	@SuppressWarnings("unchecked")
	public <T extends EObject, U extends EObject> Helper createHelper(T element, U parentElement, Helper parentHelper, Model model) throws HelperCreationException, HelperNotFoundException
	{
		// The inherited lookup returns null only for a null element, which is then reported as not
		// found.
		GenericHelper<T,U> helper = (GenericHelper<T,U>)super.createHelper(element, parentHelper);
		if(helper != null) {
			helper.setModel(model);
			helper.setParentElement(parentElement);
		} else {
			throw new HelperNotFoundException(" No helper for: " + element + ". Parent helper:" + parentHelper);
		}

		return helper;
	}



}
