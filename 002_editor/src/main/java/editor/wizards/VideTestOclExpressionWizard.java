/*
 * Parses an OCL expression text against a chosen UML element to test it. The dialog page supplies
 * the expression and its context. performFinish runs doFinish in a forked progress operation,
 * which passes both to the repository's TextualCodeImporter and prints the converted expression. A
 * parse error is shown in an error dialog and keeps the wizard open through the shared result
 * flag; other exceptions are only printed.
 */
package editor.wizards;

import editor.dialogs.VideTestOclExpressionDialog;

import java.lang.reflect.InvocationTargetException;

import model.importers.textual.TextualCodeImporter;
import model.repository.Repository;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ocl.uml.OCLExpression;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.StructuredActivityNode;

import vide.exceptions.ParserException;

public class VideTestOclExpressionWizard extends Wizard implements IImportWizard {

	private VideTestOclExpressionDialog dialog;
	private boolean result = true;
	
	public boolean performFinish() {
		
		final String expression = dialog.getExpression();
		final NamedElement context = dialog.context;
		IRunnableWithProgress op = new IRunnableWithProgress() {
			// run executes on a worker thread, so the dialog is posted to the UI thread with
			// asyncExec.
			protected void showErrorMessage(final String message){
				getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
		        			MessageDialog.openError(getShell(), "Error parsing expression", message);
					}
				});	
			}
			
			public void run(IProgressMonitor monitor) {
				try {
					doFinish(expression,
							context, monitor);
				} catch (ParserException e) {
					showErrorMessage(e.getMessage());
					// performFinish returns result after the container's run completes, so false
					// here keeps the wizard open.
					result = false;
					return;
				} catch (Exception e) {
					e.printStackTrace();
					// Other exceptions are printed but leave result true, so the wizard closes.
					return;
				} finally {
					monitor.done();
				}
			}
		};
		
		// result is reset before each run so that a failure from an earlier attempt does not carry
		// over.
		result = true;
		

		try {
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error", realException.getMessage());
			return false;
		}
		
		return result;
	}
	
	private void doFinish(String expression, NamedElement context, IProgressMonitor monitor) throws Exception {
		monitor.setTaskName("Testing expression...");
		
		TextualCodeImporter listener = Repository.getTextualCodeImporter();
		// The context is cast to StructuredActivityNode; a context of any other type throws
		// ClassCastException, which the generic catch in run only prints.
		OCLExpression result = listener.convertOCLExpression(expression, (StructuredActivityNode) context, null);
		
		System.out.println("Wynik:" + result);
		monitor.worked(2);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {
		super.addPages();	
		dialog = new VideTestOclExpressionDialog();
		addPage(dialog);
	}
	
}
