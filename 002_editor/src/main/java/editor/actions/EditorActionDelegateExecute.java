/*
 * Runs the active textual editor's contents against an ODRA database, either as a command-line
 * batch of the editor's file or by building an AST and executing it in a UML class context picked
 * in the Repository Browser. Enablement follows DBConnChanged events, so the action is enabled
 * exactly when the event's new value is true. Subclasses swap the AST source through
 * getCommandAST.
 */
package editor.actions;

import editor.plugin.TextualEditorActivator;
import editor.plugin.textual.VideTextualEditor;
import editor.small.Events;

import odra.execution.InvalidContextException;
import odra.execution.OdraDB;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Element;

import plugin.views.RepositoryBrowser;

import vide.ast.abstracts.AbstractNode;

public class EditorActionDelegateExecute extends AbstractVideActionDelegate {
	@Override
	public void run(IAction action) {
		if(editor instanceof VideTextualEditor) {
			if(TextualEditorActivator.getDefault().useCliExecution()) {
				// The file is read from the workbench's active editor rather than the stored
				// editor field; the cast assumes that editor's input is backed by a workspace
				// file.
				IFileEditorInput input = (IFileEditorInput) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput();
				TextualEditorActivator.getDefault().executeBatch(input.getFile().getLocation().toString());
			} else {
				try {
					AbstractNode ast = getCommandAST();
					OdraDB db = TextualEditorActivator.getDefault().getOdraDB();
					org.eclipse.uml2.uml.Class contextClass = getExecutionContext();
					// The context may be null when nothing suitable is selected.
					db.executeCode(contextClass, ast);
				} catch (InvalidContextException e) {
					// Shows the browser so the user can pick a context; a failure to open it is
					// ignored so the error message still appears.
					try {
						editor.getEditorSite().getPage().showView(RepositoryBrowser.id);
					} catch (PartInitException e1) {}
					showErrMsg("Invalid context!\n\nSelect context class in Repository Browser View.");
				} catch (Exception e) {
					showErrMsg("Error executing query or statement!\n\n" + e.getMessage());
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	protected boolean getActionStatus(PropertyChangeEvent e) {
		// Assumes the DBConnChanged new value is a Boolean; a null value would fail on unboxing.
		return (Boolean)e.getNewValue();
	}

	@Override
	protected void registerEvents() {
		events.add(Events.DBConnChanged);
	}
	
	/**
	 * Returns null when the Repository Browser has no instance or its selected element is not a
	 * UML Class.
	 */
	protected org.eclipse.uml2.uml.Class getExecutionContext() {
		RepositoryBrowser repBrowser = RepositoryBrowser.getInstance();
		org.eclipse.uml2.uml.Class result = null;
		if(repBrowser != null) {
			Element selectedElement = repBrowser.getContext();
			if(selectedElement instanceof org.eclipse.uml2.uml.Class) {
				result = (org.eclipse.uml2.uml.Class) selectedElement;
			}
		}
		return result;
	}
	
	/**
	 * Not called by run in this class; only getCommandAST feeds execution.
	 */
	protected String getCommandText() {
		return ((VideTextualEditor)editor).getText();
	}
	
	protected AbstractNode getCommandAST() throws Exception {
		return ((VideTextualEditor)editor).getASTResolveMacros(false);
	}
	
	protected void showErrMsg(String message) {
		MessageDialog.openError(editor.getSite().getShell(), "Error", message);
	}
}
