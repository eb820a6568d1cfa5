/*
 * A view action that writes method bodies from the open textual editor back into the loaded UML
 * model, saves the model and refreshes the workspace and the browser tree. run checks that the
 * browser has a model and that its editor is a VideTextualEditor, then runs doFinish in a forked
 * progress operation. An error from doFinish is shown in a dialog and skips the tree refresh.
 * doFinish resolves macros in the editor's AST, sets the bodies through UmlHelper, saves the model
 * under the browser's model URI and refreshes the whole workspace.
 */
package editor.actions.contributions;

import editor.plugin.textual.VideTextualEditor;

import java.lang.reflect.InvocationTargetException;

import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;
import org.eclipse.uml2.uml.Model;

import plugin.views.RepositoryBrowser;

import vide.ast.abstracts.AbstractNode;

public class UpdateRepositoryMethods implements IViewActionDelegate {
	private RepositoryBrowser respositoryBrowser;

	public void init(IViewPart view) {
		if (view instanceof RepositoryBrowser) {
			respositoryBrowser = (RepositoryBrowser) view;
		}
	}

	public void run(IAction action) {
		// The editor and model are read here and kept as finals so the forked runnable can use
		// them without going back to the browser.
		final IEditorPart editorPart = respositoryBrowser.getEditor();
		final Model model = respositoryBrowser.getModel();

		if (editorPart instanceof VideTextualEditor && model != null) {
			IRunnableWithProgress op = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException {
					try {
						doFinish(editorPart, model, monitor);
					} catch (CoreException e) {
						throw new InvocationTargetException(e);
					} catch (Exception e) {
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			};
			IProgressService service = PlatformUI.getWorkbench()
					.getProgressService();
			try {
				// With fork set to true, doFinish runs outside the UI thread. Its failures come
				// back wrapped and are shown here with the message of the underlying exception.
				service.run(true, false, op);
			} catch (InterruptedException e) {
			} catch (InvocationTargetException e) {
				Throwable realException = e.getTargetException();
				MessageDialog.openError(Display.getDefault().getActiveShell(),
						"Error", realException.getMessage());
				return;
			}
			// This is also reached after an InterruptedException, because that catch does not
			// return.
			respositoryBrowser.refreshTree();
		} else if (model == null) {
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					"Error", "No UML model loaded in the Repository.");
		} else if (!(editorPart instanceof VideTextualEditor)) {
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					"Error", "No method implementations opened in the editor.");
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	private void doFinish(IEditorPart editorPart, Model model,
			IProgressMonitor monitor) throws Exception {
		// Get AST without the macros embeded
		AbstractNode node = ((VideTextualEditor) editorPart)
				.getASTResolveMacros();

		String modelUriString = respositoryBrowser.getModelUriString();

		monitor.beginTask("Updating the model", 3);
		monitor.setTaskName("Updating method bodies...");
		try {
			// The exception is printed and rethrown, so run's wrapper turns it into the error
			// dialog and no save or refresh happens.
			UmlHelper.defineMethodsBodies(model, node);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		monitor.worked(1);
		monitor.setTaskName("Saving model...");
		Repository.saveModelFromUriString(model, modelUriString);
		monitor.worked(2);
		monitor.setTaskName("Refreshing model...");
		// A refresh at infinite depth from the workspace root lets the workspace see any resource
		// changes made by the save.
		ResourcesPlugin.getWorkspace().getRoot()
				.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		monitor.worked(3);
	}
}
