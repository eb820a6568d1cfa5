/*
 * An object-contribution action that makes the first selected UML element the repository browser's
 * context. selectionChanged stores the selection, setActivePart fetches the shared browser
 * instance, and run passes the element to the browser.
 */
package editor.actions.contributions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.uml.Element;

import plugin.views.RepositoryBrowser;

public class SetContext implements IObjectActionDelegate {
	private RepositoryBrowser repositoryBrowser;
	private ISelection selection;

	public SetContext() {
		super();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		repositoryBrowser = RepositoryBrowser.getInstance();
	}

	public void run(IAction action) {
		// Only the first element counts; if the selection is not structured or that element is not
		// a UML Element, run does nothing.
		if (selection instanceof IStructuredSelection
				&& ((IStructuredSelection) selection).getFirstElement() instanceof Element) {
			repositoryBrowser
					.setContext((Element) ((IStructuredSelection) selection)
							.getFirstElement());
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
}
