/*
 * Item provider for UML packages that keeps the default behaviour but leaves the element type name
 * out of package labels.
 */
package plugin.views;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.uml.edit.providers.PackageItemProvider;

public class VidePackageItemProvider extends PackageItemProvider {
	
	  public VidePackageItemProvider(AdapterFactory adapterFactory) {
		    super(adapterFactory);
	  }
	  
	  protected StringBuffer appendType(StringBuffer text, String key) {
		    return text;
	 }

}
