/*
 * An object-contribution action that turns each selected UML operation, class or package into
 * textual code and opens it in an editor. run wraps the work in a progress runnable. For each
 * qualifying element, doOpenTextualEditor converts it to an AST and then to code text, writes it
 * through saveToFile, and asks the repository browser to open the file. saveToFile builds a path
 * from model, package and class levels, creating each folder with createFolder, and names the file
 * after the element with a vide extension. The browser's always-overwrite flag is shared, so a
 * "Yes to all" answer carries over to later elements.
 */
package editor.actions.contributions;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;

import plugin.views.RepositoryBrowser;

import vide.ast.abstracts.AbstractNode;
import vide.converters.ASTToVideCode;
import vide.converters.UmlToAST;

public class OpenTextualEditor implements IObjectActionDelegate {
	private RepositoryBrowser repositoryBrowser;
	private ISelection selection;

	public OpenTextualEditor() {
		super();
	}

	/**
	 * The target part is ignored; the shared RepositoryBrowser instance is taken instead, and run
	 * and saveToFile depend on it being set here.
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		repositoryBrowser = RepositoryBrowser.getInstance();
	}

	public void run(IAction action) {
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException {
				try {
					// A selection that is not structured does nothing, and elements of other types
					// are skipped, so a mixed selection generates code only for the qualifying
					// ones.
					if (selection instanceof IStructuredSelection) {
						Iterator<?> it = ((IStructuredSelection) selection)
								.toList().iterator();
						while (it.hasNext()) {
							Object that = it.next();
							if (that instanceof Operation
									|| that instanceof org.eclipse.uml2.uml.Class
									|| that instanceof org.eclipse.uml2.uml.Package) {
								// Each element restarts the task on the same monitor with its own
								// beginTask.
								doOpenTextualEditor((Element) that, monitor);
							}
						}
					}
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
			// With fork set to false the operation runs in the UI thread, so the overwrite and
			// error dialogs inside it can open directly; with cancelable set to false the user
			// cannot cancel. Wrapped exceptions end here, because doOpenTextualEditor already
			// reports its own failures.
			service.run(false, false, op);
		} catch (InterruptedException e) {
		} catch (InvocationTargetException e) {
		}
	}

	private void doOpenTextualEditor(Element element, IProgressMonitor monitor)
			throws Exception {
		try {
			monitor.beginTask("Generate code.", 4);

			// Convert to AST
			monitor.setTaskName("Creating AST...");
			AbstractNode astNode = UmlToAST.convert(element,
					true, true);
			monitor.worked(1);

			// Convert frow AST to code
			monitor.setTaskName("Converting to textual code...");
			String code = ASTToVideCode.convert(astNode);
			monitor.worked(2);

			// Output to file
			monitor.setTaskName("Saving to file...");
			IFile file = saveToFile(element, code);
			monitor.worked(3);

			// Open editor
			monitor.setTaskName("Opening file for editing...");
			// When the user answers No at the overwrite prompt, saveToFile still returns the
			// existing file, so it is opened unchanged.
			if (file != null) {
				repositoryBrowser.openFile(file);
			}
			monitor.worked(4);
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					"Error generating method", "Error generating method:\n\n"
							+ e.getMessage());
		}
	}

	/**
	 * The location is built level by level: the model folder, then the element's package folder
	 * path, then its folder name, then its file name plus ".vide". Each folder is created before
	 * the next level is appended.
	 */
	private IFile saveToFile(Element element, String content) throws Exception {
		IPath path;
		IFile file;

		// Model level
		path = repositoryBrowser.getModelFolderPath(
				repositoryBrowser.getModelName(),
				repositoryBrowser.getFileName());
		createFolder(path);

		// Package level
		path = path.append(repositoryBrowser.getPackageFolderPath(element));
		createFolder(path);

		// Class level
		path = path.append(repositoryBrowser.getFolderName(element));
		createFolder(path);

		// Operation level
		path = path.append(repositoryBrowser.getFileName(element));
		path = path.addFileExtension("vide");

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// findFilesForLocation maps a file-system location to workspace files; an empty result
		// means the location lies in no workspace project and is reported as an invalid path.
		IFile[] files = root.findFilesForLocation(path);
		if (files.length > 0) {
			file = files[0];
			boolean fileExists = file.exists();
			boolean overwriteOnce = false;

			// The prompt is skipped once always-overwrite is set; the default button index 1 is
			// "Yes to all".
			if (fileExists && !repositoryBrowser.isAlwaysOverwrite()) {
				MessageDialog dialog = new MessageDialog(Display.getDefault()
						.getActiveShell(), "Confirm overwirte", null,
						"File already exists!\nDo you want to overwrite it?",
						MessageDialog.QUESTION, new String[] { "Yes",
								"Yes to all", "No" }, 1);

				int dialogChoice = dialog.open();
				// Button indices map to choices: 0 ("Yes") overwrites only this file, and 1 ("Yes
				// to all") sets the browser-wide flag that later elements and later runs also see.
				// Any other result leaves the existing file untouched.
				if (dialogChoice == 1) {
					repositoryBrowser.setAlwaysOverwrite(true);
				} else if (dialogChoice == 0) {
					overwriteOnce = true;
				}
			}
			if (!fileExists || overwriteOnce
					|| repositoryBrowser.isAlwaysOverwrite()) {
				// getBytes without an argument encodes with the platform default charset.
				InputStream stream = new ByteArrayInputStream(
						content.getBytes());
				if (fileExists) {
					file.setContents(stream, true, true, null);
				} else {
					file.create(stream, true, null);
				}
				stream.close();
			}
		} else {
			throw new Exception("Invalid file path!");
		}
		return file;
	}

	private void createFolder(IPath path) throws Exception {
		IFolder folder;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The first container is cast to IFolder, so the location must map to a folder and not a
		// project. Creating a folder needs its parent to exist, which is why saveToFile calls this
		// once per level, from the top down.
		IContainer[] containers = root.findContainersForLocation(path);
		if (containers.length > 0) {
			folder = (IFolder) containers[0];
			if (!folder.exists()) {
				folder.create(true, true, null);
			}
		} else {
			throw new Exception("Invalid file path!");
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
}
