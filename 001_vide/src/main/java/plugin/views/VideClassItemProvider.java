/*
 * Tree item provider for UML classes that removes the type name and keywords from labels. It picks
 * an icon from the profile stereotypes applied to the class, and falls back to the standard class
 * icon when none of them match.
 */
package plugin.views;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.edit.providers.ClassItemProvider;

/**
 * This supports nicer labels and stereotype icons for classes.
 */
public class VideClassItemProvider extends ClassItemProvider {
	
	  public VideClassItemProvider(AdapterFactory adapterFactory) {
		    super(adapterFactory);
	  }
	  
	  /**
	   * Returning the buffer unchanged leaves the element type name out of the label.
	   */
	  protected StringBuffer appendType(StringBuffer text, String key) {
		    return text;
	 }

	  /**
	   * Likewise leaves keyword text out of the label.
	   */
	  protected StringBuffer appendKeywords(StringBuffer text, Object object) {
		    return text;
	 }
	  
	  @Override
	  public Object getImage(Object object) {
		  // The combined case must be tested first, otherwise a class with both module and
		  // PublishedService would take the plain module icon. The casts assume only Class objects
		  // reach this provider.
		  if (((Class) object).getAppliedStereotype("videprofile::module")!=null &&
				  ((Class) object).getAppliedStereotype("videprofile::PublishedService")!=null) {
				return VideImageRegistry.getImage(VideImageRegistry.UMLMODEL_PUBLISHED_MODULE);
			} else if (((Class) object).getAppliedStereotype("videprofile::module")!=null) {
				return VideImageRegistry.getImage(VideImageRegistry.UMLMODEL_MODULE);
			} else if (((Class) object).getAppliedStereotype("videprofile::PublishedService")!=null) {
				return VideImageRegistry.getImage(VideImageRegistry.UMLMODEL_PUBLISHED);
			} else if (((Class) object).getAppliedStereotype("videprofile::ConsumedService")!=null) {
				return VideImageRegistry.getImage(VideImageRegistry.UMLMODEL_CONSUMED_SERVICE);
			} 
		  
		  return super.getImage(object);
	  }

}
