package plugin.listeners;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;

import plugin.views.RepositoryBrowser;

/**
 * Notifies changes in resources to workspace. 
 */
public class RepositoryBrowserDeltaVisitor implements
		IResourceDeltaVisitor {
	
	/**
	 * Reloads the browser model when a file with the uml_diagram extension changes. Returning true
	 * lets the visit continue into child deltas.
	 */
	public boolean visit(IResourceDelta delta) {
		  IResource resource = delta.getResource();
		   switch (delta.getKind()) {
			case IResourceDelta.CHANGED :
				if (resource.getFileExtension() != null
						&& resource.getFileExtension().equals("uml_diagram")) {
					RepositoryBrowser.getInstance().reloadModel();
				}
		  
				break;
	  }
	  return true;
 }
}
