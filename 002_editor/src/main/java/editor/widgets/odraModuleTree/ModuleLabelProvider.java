/*
 * Gives each element of the module tree its icon and label text. Icons are registered once, at
 * class load, in the plugin's image registry under fixed keys, and each lookup fetches them from
 * there, so this provider creates and disposes no images itself. Anything that is not a Module,
 * such as the error string from the content provider, gets the error icon and error text.
 */
package editor.widgets.odraModuleTree;

import editor.plugin.TextualEditorActivator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ModuleLabelProvider implements ILabelProvider {
	
	protected final static String IMG_MODULE_ID     			= "MLP_MODULE";
	protected final static String IMG_MODULE_FILE   			= "images/dialogs/changeModule/OdraModule.gif";
	protected final static String IMG_INV_MODULE_ID 			= "MLP_INV_MODULE";
	protected final static String IMG_INV_MODULE_FILE			= "images/dialogs/changeModule/OdraModuleInvalid.gif";
	protected final static String IMG_ERROR_ID             		= "MLP_ERROR";
	protected final static String IMG_ERROR_FILE           		= "images/dialogs/changeModule/error.gif";
	protected final static String IMG_MODULE_ROOT_ID    		= "MLP_MODULE_ROOT";
	protected final static String IMG_MODULE_ROOT_FILE    		= "images/dialogs/changeModule/OdraModuleRoot2.gif";
	
	static {
		// Runs once per class load; these registry keys are what getImage looks up later.
		TextualEditorActivator plugin = TextualEditorActivator.getDefault();
		ImageRegistry imageReg = plugin.getImageRegistry();
		imageReg.put(IMG_MODULE_ID, ImageDescriptor.createFromURL(plugin.getBundle().getResource(IMG_MODULE_FILE)));
		imageReg.put(IMG_INV_MODULE_ID,ImageDescriptor.createFromURL(plugin.getBundle().getResource(IMG_INV_MODULE_FILE)));
		imageReg.put(IMG_ERROR_ID, ImageDescriptor.createFromURL(plugin.getBundle().getResource(IMG_ERROR_FILE)));
		imageReg.put(IMG_MODULE_ROOT_ID, ImageDescriptor.createFromURL(plugin.getBundle().getResource(IMG_MODULE_ROOT_FILE)));
	}

	@Override
	public Image getImage(Object element) {
		// Root is checked before invalid, so the root always gets the root icon.
		String imageId = null;
		if (!(element instanceof Module)) {
			imageId = IMG_ERROR_ID;
		} else {
			Module module = (Module) element;
			if (module.rootModule()) {
				imageId = IMG_MODULE_ROOT_ID;
			} else {
				if (((Module) element).invalid) {
					imageId = IMG_INV_MODULE_ID;
				} else {
					imageId = IMG_MODULE_ID;
				}
			}	
		}
		return TextualEditorActivator.getDefault().getImageRegistry().get(imageId);
	}

	@Override
	public String getText(Object element) {
		// Shows only the module's own name, so "b" under "a" reads "b"; the root reads ". (root
		// module)".
		if (element instanceof Module) {
			Module module = (Module) element;
			String result = module.getName();
			if (module.rootModule()) {
				result += " (root module)";
			}
			return result;
		}
		return "Error getting module list!";
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void dispose() {
	}

	/**
	 * No property change makes the viewer refresh a label.
	 */
	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

}
