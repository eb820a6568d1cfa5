/*
 * Looks up helpers in the instance package. When no class matches the element, it falls back to a
 * plain InstanceHelper for that element.
 */
package model.exporters.helpers;

import model.exporters.Helper;
import model.exporters.helpers.instance.InstanceHelper;

import org.eclipse.emf.ecore.EObject;

public class InstanceHelpersFactory extends HelpersFactory {

	public InstanceHelpersFactory() {
		super("model.exporters.helpers.instance");
	}

	@Override
	public <T extends EObject, S extends EObject> Helper<T> createHelper(T umlElement, Helper<S> parentHelper)
			throws HelperCreationException, HelperNotFoundException {
		Helper helper;
		try {
			helper = super.createHelper(umlElement, parentHelper);
		} catch (HelperNotFoundException e) {
			// The fallback helper is given no parent helper.
			helper = new InstanceHelper();
			helper.setElement(umlElement);
		}
		
		// The fallback needs its factory set here. For a found helper this repeats what the base
		// lookup already did.
		helper.setFactory(this);
		return helper;
	}
	
	

}
