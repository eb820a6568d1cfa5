/*
 * Writes the VIDE code from the active textual editor back into a UML model file. init records the
 * active editor only if it is a VideTextualEditor. performFinish resolves macros in that editor's
 * AST on the UI thread, then has the wizard container run doFinish in the background. doFinish
 * loads the model from the file name chosen on the page, defines method bodies from the AST, saves
 * the model and refreshes the workspace. Any failure in doFinish is wrapped in an
 * InvocationTargetException, unwrapped by performFinish and shown in an error box.
 */
package editor.wizards;

import editor.dialogs.VideUpdateUmlModelDialog;
import editor.plugin.textual.VideTextualEditor;

import java.lang.reflect.InvocationTargetException;

import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Model;

import vide.ast.abstracts.AbstractNode;

public class VideUpdateUmlModelWizard extends Wizard implements IImportWizard {
	private VideUpdateUmlModelDialog dialog;
	private VideTextualEditor editor;

	
	@Override
	public boolean performFinish() {
		// If macro resolution fails, the error is shown here and the model update is skipped, but
		// performFinish still returns true.
		boolean error = false;
		AbstractNode tmpVideCode = null;
		
		if (editor == null) {
			MessageDialog.openError(getShell(), "Error", "No VIDE textual editor is active.");
			return false;
		}
		
		try {
			// This runs on the UI thread before the background run starts, so the error box can be
			// opened directly.
			tmpVideCode = editor.getASTResolveMacros();
		} catch (Exception e) {
			error = true;
			MessageDialog.openError(getShell(), "Error resolving macros", e.getMessage());
		}
		
		if (!error) {
			final String fileName = dialog.getFileName();
			// This is a final copy so that the anonymous runnable can capture it.
			final AbstractNode videCode = tmpVideCode;
			
			IRunnableWithProgress op = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException {
					try {
						doFinish(fileName, videCode, monitor);
					} catch (CoreException e) {
						// Both catch blocks wrap the cause, so performFinish can recover it with
						// getTargetException and show its message.
						throw new InvocationTargetException(e);
					} catch (Exception e) {
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			};
			
			try {
				getContainer().run(true, false, op);
			} catch (InterruptedException e) {
				return false;
			} catch (InvocationTargetException e) {
				Throwable realException = e.getTargetException();
				MessageDialog.openError(getShell(), "Error", realException.getMessage());
				return false;
			}
		}
		
		return true;
	}
	
	private void doFinish(String fileName, AbstractNode videCode, IProgressMonitor monitor) throws Exception {
		// There are four units of work, one each for loading, updating, saving and refreshing.
		monitor.beginTask("Updating " + fileName, 4);
		
		monitor.setTaskName("Loading model...");
		Model model = Repository.loadModelFromFilePathString(fileName);
		monitor.worked(1);
		
		monitor.setTaskName("Updating method bodies...");
		// The bodies change only in memory here; the save that follows writes them back to the
		// same fileName.
		UmlHelper.defineMethodsBodies(model, videCode);
		monitor.worked(2);
		
		monitor.setTaskName("Saving model...");
		Repository.saveModelFromFilePathString(model, fileName);
		monitor.worked(3);
		
		monitor.setTaskName("Refreshing model...");
		// Refreshes from the workspace root to full depth, so the workspace reflects the rewritten
		// model file.
		ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, monitor);
		monitor.worked(4);
	}
	
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		
		setNeedsProgressMonitor(true);
		
		// Uses the active editor only if it is a VideTextualEditor; otherwise editor stays null.
		IEditorPart activeEditor = workbench.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		editor = activeEditor instanceof VideTextualEditor ? (VideTextualEditor)activeEditor : null;
	}
	
	@Override
	public void addPages() {
		super.addPages();
		
		dialog = new VideUpdateUmlModelDialog();
		
		addPage(dialog);
	}

}
