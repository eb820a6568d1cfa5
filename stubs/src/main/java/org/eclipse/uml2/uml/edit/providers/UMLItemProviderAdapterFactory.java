/*
 * Stand-in for UMLItemProviderAdapterFactory of the UML2 edit plug-in (org.eclipse.uml2.uml.edit), which no
 * package registry serves. It adapts the elements of the UML metamodel to item providers built on EMF edit's
 * reflective item provider: classes, operations, properties and packages get theirs from createXAdapter(),
 * which subclasses override, and every other UML element a shared ElementItemProvider.
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class UMLItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {

	protected ClassItemProvider classItemProvider;

	protected OperationItemProvider operationItemProvider;

	protected PropertyItemProvider propertyItemProvider;

	protected PackageItemProvider packageItemProvider;

	protected ElementItemProvider elementItemProvider;

	/**
	 * Only the UML metamodel and the item provider interfaces, so that a composed adapter factory
	 * asks this factory for UML elements before any reflective one.
	 */
	@Override
	public boolean isFactoryForType(Object type) {
		return type == UMLPackage.eINSTANCE || supportedTypes.contains(type);
	}

	@Override
	public Adapter createAdapter(Notifier target) {
		EClass eClass = ((EObject) target).eClass();
		if (eClass == UMLPackage.Literals.CLASS) {
			return createClassAdapter();
		}
		if (eClass == UMLPackage.Literals.OPERATION) {
			return createOperationAdapter();
		}
		if (eClass == UMLPackage.Literals.PROPERTY) {
			return createPropertyAdapter();
		}
		if (eClass == UMLPackage.Literals.PACKAGE) {
			return createPackageAdapter();
		}
		// Only these four metaclasses get providers of their own; every other metaclass shares one
		// ElementItemProvider, unlike the UML2 edit plug-in, which has one per metaclass.
		if (elementItemProvider == null) {
			elementItemProvider = new ElementItemProvider(this);
		}
		return elementItemProvider;
	}

	public Adapter createClassAdapter() {
		if (classItemProvider == null) {
			classItemProvider = new ClassItemProvider(this);
		}
		return classItemProvider;
	}

	public Adapter createOperationAdapter() {
		if (operationItemProvider == null) {
			operationItemProvider = new OperationItemProvider(this);
		}
		return operationItemProvider;
	}

	public Adapter createPropertyAdapter() {
		if (propertyItemProvider == null) {
			propertyItemProvider = new PropertyItemProvider(this);
		}
		return propertyItemProvider;
	}

	public Adapter createPackageAdapter() {
		if (packageItemProvider == null) {
			packageItemProvider = new PackageItemProvider(this);
		}
		return packageItemProvider;
	}
}
