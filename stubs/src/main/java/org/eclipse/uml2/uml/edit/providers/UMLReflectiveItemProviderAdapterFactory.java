/*
 * Stand-in for UMLReflectiveItemProviderAdapterFactory of the UML2 edit plug-in (org.eclipse.uml2.uml.edit),
 * which no package registry serves: EMF edit's reflective adapter factory, for the objects no other factory
 * adapts (stereotype applications and other instances of dynamic packages).
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

public class UMLReflectiveItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {
}
