/*
 * Stand-in for ClassItemProvider of the UML2 edit plug-in (org.eclipse.uml2.uml.edit), which no package registry
 * serves: the item provider of UML classes, an ElementItemProvider whose icon is EMF Ecore edit's EClass icon.
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.provider.EcoreEditPlugin;

public class ClassItemProvider extends ElementItemProvider {

	public ClassItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, EcoreEditPlugin.INSTANCE.getImage("full/obj16/EClass"));
	}
}
