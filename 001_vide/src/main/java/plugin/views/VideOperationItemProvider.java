/*
 * Tree item provider for UML operations that shows only the operation's label and hides its
 * children. It picks one of four icons from two facts: whether the operation has implementing
 * behaviours, and whether the PublishedOperation stereotype is applied.
 */
package plugin.views;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.edit.providers.OperationItemProvider;

public class VideOperationItemProvider extends OperationItemProvider {
	public VideOperationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	protected StringBuffer appendType(StringBuffer text, String key) {
		return text; 
	}

	/**
	 * Objects that are not named elements leave the text unchanged, and shouldTranslate decides
	 * whether getLabel returns a localised name.
	 */
	protected StringBuffer appendLabel(StringBuffer text, Object object) {
		return 
			object instanceof NamedElement ?
				appendString(text, ((NamedElement) object).getLabel(shouldTranslate())) :
				text; 
	}
	protected StringBuffer appendKeywords(StringBuffer text, Object object) {
		return text; 
	}
	@Override
	public Object getImage(Object object) {
		if (object instanceof Operation) {
			Operation o = (Operation) object; 
			// Example: an operation with one method and PublishedOperation gets the
			// published-method icon, while one with no methods and no stereotype gets the second
			// method icon.
			if ((o).getMethods().size()>0) {
				if (o.getAppliedStereotype("videprofile::PublishedOperation")!=null) {
					// overlayImage lets the base provider decorate the chosen icon in the same way
					// it decorates its own.
					return overlayImage(object, VideImageRegistry.getImage(VideImageRegistry.UMLMODEL_PUBLISHED_METHOD));
				} else {
					return overlayImage(object, VideImageRegistry.getImage(VideImageRegistry.UMLMODEL_METHOD));
				}
			} else { 
				if (o.getAppliedStereotype("videprofile::PublishedOperation")!=null) {
					return overlayImage(object, VideImageRegistry.getImage(VideImageRegistry.UMLMODEL_PUBLISHED_METHOD2));
				} else {
					return overlayImage(object, VideImageRegistry.getImage(VideImageRegistry.UMLMODEL_METHOD2));
				}
			}
		} 
		// Any other object gets the inherited icon.
		return super.getImage(object);
	}	

		/**
		 * This returns false to override the hierarchical mode for methods
		 */
		public boolean hasChildren(Object object) {
			return false;
		}

}
