package plugin.listeners;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

import plugin.views.RepositoryBrowser;

/**
 * Notifies changes in resources to workspace. 
 */
public class RepositoryBrowserDeltaVisitor implements
		IResourceDeltaVisitor {
	
	/**
	 * Reloads the browser model when a file with the uml_diagram extension changes. Returning true
	 * lets the visit continue into child deltas. Deltas come off the UI thread, so the reload is
	 * handed to it; it is skipped when no workbench window is active or the view is closed or holds
	 * no model.
	 */
	public boolean visit(IResourceDelta delta) {
		  IResource resource = delta.getResource();
		   switch (delta.getKind()) {
			case IResourceDelta.CHANGED :
				if (resource.getFileExtension() != null
						&& resource.getFileExtension().equals("uml_diagram")) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null) {
								return;
							}
							RepositoryBrowser browser = RepositoryBrowser.getInstance();
							if (browser != null && browser.getFileName() != null) {
								browser.reloadModel();
							}
						}
					});
				}
		  
				break;
	  }
	  return true;
 }
}
