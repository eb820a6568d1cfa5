/*
 * Opens a macro chooser popup positioned at the text caret of the active editor when the macro key
 * binding fires. The dialog is given the editor so it can act on it, and the popup's screen
 * location is computed from the caret before the dialog is opened.
 */
package editor.actions;

import editor.dialogs.MacroPopupDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

/**
 * Action after pressing macro key binding
 *
 */
public class InsertMacro implements IEditorActionDelegate {
	private IEditorPart editor;
	
	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.editor = targetEditor;
	}
	
	@Override
	public void run(IAction action) {
		MacroPopupDialog macroPopupDialog = 
				new MacroPopupDialog(editor.getEditorSite().getShell(), "Insert macro",
						"Select macro and press ENTER",	this.editor);
        // create() must come before getShell(), because the shell does not exist until then and
        // positioning would fail.
        macroPopupDialog.create();
        // Assumes the editor adapts Control to a StyledText; another control type would make this
        // cast fail.
        StyledText styledText = (StyledText) editor.getAdapter(Control.class);
        // Converts the caret position from its parent control's coordinates to display
        // coordinates, since a null target in map means the display.
        Point p = editor.getEditorSite().getShell().getDisplay().map(styledText.getCaret().getParent(), 
        													null, styledText.getCaret().getLocation());
        macroPopupDialog.getShell().setLocation(p);
		macroPopupDialog.open();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

	}

}
