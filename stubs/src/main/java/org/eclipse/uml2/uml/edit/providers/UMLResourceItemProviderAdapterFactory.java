/*
 * Stand-in for UMLResourceItemProviderAdapterFactory of the UML2 edit plug-in (org.eclipse.uml2.uml.edit),
 * which no package registry serves: EMF edit's adapter factory for resources and resource sets.
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;

public class UMLResourceItemProviderAdapterFactory extends ResourceItemProviderAdapterFactory {
}
