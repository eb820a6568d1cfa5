/*
 * Item provider for UML properties that drops the type name from labels and reports no children,
 * so properties show as leaves in the tree.
 */
package plugin.views;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.uml.edit.providers.PropertyItemProvider;

public class VidePropertyItemProvider extends PropertyItemProvider {
	
	  public VidePropertyItemProvider(AdapterFactory adapterFactory) {
		    super(adapterFactory);
	  }
	  
	  protected StringBuffer appendType(StringBuffer text, String key) {
		    return text;
	 }
	  
	  /**
	   * This returns false to override the hierarchical mode for properties
	   */
	  public boolean hasChildren(Object object) {
	    return false;
	  }
	  
}
