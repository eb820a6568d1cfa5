/*
 * Stand-in for OperationItemProvider of the UML2 edit plug-in (org.eclipse.uml2.uml.edit), which no package registry
 * serves: the item provider of UML operations, an ElementItemProvider whose icon is EMF Ecore edit's EOperation icon.
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.provider.EcoreEditPlugin;

public class OperationItemProvider extends ElementItemProvider {

	public OperationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, EcoreEditPlugin.INSTANCE.getImage("full/obj16/EOperation"));
	}
}
