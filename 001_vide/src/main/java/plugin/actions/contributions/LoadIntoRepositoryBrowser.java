/*
 * Context-menu action that loads a workspace file into the repository browser view. Eclipse
 * records the current selection through selectionChanged and the target part through
 * setActivePart. run then opens or activates the browser on that part's page and passes it the
 * file's file-system path. Anything other than a structured selection whose first element is a
 * file makes run do nothing.
 */
package plugin.actions.contributions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

import plugin.views.RepositoryBrowser;

/**
 *  Loads the selected model from the ProjectExplorer to the Repository Browser
 */
public class LoadIntoRepositoryBrowser implements IObjectActionDelegate {


	/**
	 * Never cleared between runs, so if showView fails the view found by an earlier run is still
	 * used.
	 */
	private RepositoryBrowser repositoryBrowser;
	
	private ISelection selection;
	
	private IWorkbenchPart part;
	
	public LoadIntoRepositoryBrowser() {
		super();
	}
	
	
	/**
	 * The part supplies the workbench page on which the browser view is shown.
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part=targetPart;
		
	}
	
	public void run(IAction action) {
		// Only the first element is used, so the other files in a multi-selection are ignored.
		if (selection instanceof IStructuredSelection && 
				((IStructuredSelection) selection).getFirstElement() instanceof IFile) {
			IFile file = (IFile) ((IStructuredSelection) selection).getFirstElement();
			try {
				// showView creates the view if it is not yet open and activates it, and the cast
				// relies on the id being registered for RepositoryBrowser.
				repositoryBrowser = (RepositoryBrowser) part.getSite().getPage().showView(
					RepositoryBrowser.id);
			} catch (PartInitException e) {
				//ignore it
			}
			if (repositoryBrowser!=null) {
				// getLocation turns the workspace file into an absolute file-system path, which
				// toOSString writes in the platform's separator form.
				repositoryBrowser.loadModel(file.getLocation().toOSString());
			} else {
				MessageDialog.openError(Display.getDefault().getActiveShell(), "Error",
				"The Repository Browser view could not be opened.");
			}
		
		}
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
	
	
}
