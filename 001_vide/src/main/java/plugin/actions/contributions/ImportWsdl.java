/*
 * View action that opens the WSDL import wizard for the repository browser's loaded model, or
 * shows an error dialog when no model is loaded. The browser view is captured in init and used
 * later by run.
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
import plugin.wizards.ImportWsdlWizard;

public class ImportWsdl implements IViewActionDelegate {

	/**
	 * Holds the view only if init got a RepositoryBrowser, and run reads it without a null check.
	 */
	private RepositoryBrowser respositoryBrowser;
	
	public void init(IViewPart view) {
		if (view instanceof RepositoryBrowser)
			respositoryBrowser = (RepositoryBrowser) view;
	}
	
	public void run(IAction action) {
		if (respositoryBrowser.getModel()!=null) {
			ImportWsdlWizard wizard = new ImportWsdlWizard();
			// The only thing the wizard is handed is a one-element selection containing the loaded
			// model.
			wizard.init(PlatformUI.getWorkbench(), 
					new StructuredSelection(
							respositoryBrowser.getModel()));
			WizardDialog dialog = new WizardDialog(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getShell(), wizard);
			// Blocks until the user completes or cancels the wizard, because dialogs block on open
			// by default.
			dialog.open();
		} else {
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Error",
				"No UML model loaded in the Repository.");
		}
	}

	/**
	 * Selection is not needed because the wizard always targets the model held by the browser.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		
	}

}
