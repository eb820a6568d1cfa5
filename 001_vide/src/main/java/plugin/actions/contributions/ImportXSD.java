/*
 * View action that opens the XSD import wizard for the model in the repository browser. If that
 * browser has no model, it reports an error dialog instead. The view must be recorded by init
 * before run is invoked.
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
import plugin.wizards.ImportXSDWizard;

public class ImportXSD implements IViewActionDelegate {

	/**
	 * Assigned only when the hosting view is a RepositoryBrowser, and run assumes it is non-null.
	 */
	private RepositoryBrowser respositoryBrowser;
	
	public void init(IViewPart view) {
		if (view instanceof RepositoryBrowser)
			respositoryBrowser = (RepositoryBrowser) view;
	}
	
	public void run(IAction action) {
		if (respositoryBrowser.getModel()!=null) {
			ImportXSDWizard wizard = new ImportXSDWizard();
			// The loaded model travels to the wizard inside a structured selection with that
			// single element.
			wizard.init(PlatformUI.getWorkbench(), 
					new StructuredSelection(
							respositoryBrowser.getModel()));
			WizardDialog dialog = new WizardDialog(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getShell(), wizard);
			// Modal by default, so open returns only after the wizard closes.
			dialog.open();
		} else {
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Error",
				"No UML model loaded in the Repository.");
		}
	}

	/**
	 * Left empty because the import never depends on the current selection.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		
	}

}
