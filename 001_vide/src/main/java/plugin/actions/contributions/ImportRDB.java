/*
 * View action that opens the relational database import wizard for the model loaded in the
 * repository browser. If no model is loaded, it shows an error dialog instead. The browser is
 * captured in init, and run requires it.
 */
package plugin.actions.contributions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

import plugin.views.RepositoryBrowser;
import plugin.wizards.ImportRDBWizard;

public class ImportRDB implements IViewActionDelegate {

	/**
	 * Set only when init receives a RepositoryBrowser, and run dereferences it without a check.
	 */
	private RepositoryBrowser respositoryBrowser;
	
	public void init(IViewPart view) {
		if (view instanceof RepositoryBrowser)
			respositoryBrowser = (RepositoryBrowser) view;
	}
	
	public void run(IAction action) {
		if (respositoryBrowser.getModel()!=null) {
			ImportRDBWizard wizard = new ImportRDBWizard();
			// The wizard gets the import target through a selection that holds just the browser's
			// current model.
			wizard.init(PlatformUI.getWorkbench(), 
					new StructuredSelection(
							respositoryBrowser.getModel()));
			WizardDialog dialog = new WizardDialog(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getShell(), wizard);
			// A wizard dialog blocks on open, so this returns only once the wizard is finished or
			// cancelled.
			dialog.open();
		} else {
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Error",
				"No UML model loaded in the Repository.");
		}
	}

	/**
	 * Selection is ignored because the import target always comes from the browser's model.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		
	}

}
