/*
 * UML item provider factory that substitutes the Vide providers for operations, classes,
 * properties and packages, and leaves every other element kind to the inherited factory.
 */
package plugin.views;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory;

public class VideUMLItemProviderAdapterFactory extends UMLItemProviderAdapterFactory {
	
	@Override
	public Adapter createOperationAdapter() {
		// Each provider is created lazily on first request and stored in the inherited field, so
		// one instance serves every element of that kind.
		if (operationItemProvider== null) {
			operationItemProvider = new VideOperationItemProvider(this);
			
		}
		return operationItemProvider;
	}

	@Override
	public Adapter createClassAdapter() {
		if (classItemProvider== null) {
			classItemProvider = new VideClassItemProvider(this);
			
		}
		return classItemProvider;
	}
	
	@Override
	public Adapter createPropertyAdapter() {
		if (propertyItemProvider== null) {
			propertyItemProvider = new VidePropertyItemProvider(this);
			
		}
		return propertyItemProvider;
	}
	
	@Override
	public Adapter createPackageAdapter() {
		if (packageItemProvider== null) {
			packageItemProvider = new VidePackageItemProvider(this);
			
		}
		return packageItemProvider;
	}	
	
	

}
