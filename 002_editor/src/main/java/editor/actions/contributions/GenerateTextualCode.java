/*
 * A workbench view action that opens a TextualCodeWizard for the UML model loaded in the
 * repository browser view, or shows an error dialog when no model is loaded. init keeps the view,
 * selectionChanged keeps the latest selection, and run hands the model, its file name and that
 * selection to the wizard before opening it in a dialog.
 */
package editor.actions.contributions;

import editor.wizards.TextualCodeWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

import plugin.views.RepositoryBrowser;

public class GenerateTextualCode implements IViewActionDelegate {
	private RepositoryBrowser respositoryBrowser;
	private ISelection selection;

	public void init(IViewPart view) {
		// Only a RepositoryBrowser view is kept, and run relies on it having been set here.
		if (view instanceof RepositoryBrowser) {
			respositoryBrowser = (RepositoryBrowser) view;
		}
	}

	public void run(IAction action) {
		if (respositoryBrowser.getModel() != null) {
			// Open wizard
			TextualCodeWizard wizard = new TextualCodeWizard(
					respositoryBrowser.getModel(),
					respositoryBrowser.getFileName());
			wizard.init(PlatformUI.getWorkbench(),
					(IStructuredSelection) selection);
			WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), wizard);
			dialog.open();
		} else {
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					"Error", "No UML model loaded in the Repository.");
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
}
