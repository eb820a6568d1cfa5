/*
 * Shows the macros found in the active editor's text in a popup list and inserts the one the user
 * picks. createDialogArea fills the list from MacroPreprocessor.getMacroList and wires both Enter
 * and mouse-up to doInsertMacro. That method writes "@" plus the macro name at the caret and then
 * closes the popup.
 */
package editor.dialogs;

import editor.plugin.textual.VideTextualEditor;
import editor.source.preprocessor.MacroPreprocessor;

import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

public class MacroPopupDialog extends PopupDialog{
	private IEditorPart editorPart;
	private org.eclipse.swt.widgets.List macroList;
	
	public MacroPopupDialog(Shell parent, String titleText, String infoText,IEditorPart e){
		// The true after the style bits makes the popup take focus when it opens, which the list
		// needs to receive the Enter key.
		super(parent, SWT.NO_FOCUS | SWT.ON_TOP | SWT.TOOL, true, false, false, false, false, titleText, infoText);
		this.editorPart = e;
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		macroList = new org.eclipse.swt.widgets.List(parent, SWT.V_SCROLL+SWT.H_SCROLL+SWT.SINGLE);

		// The editor part must be a VideTextualEditor for this cast. The list is filled only once,
		// when the popup is built.
		for(String macro : MacroPreprocessor.getMacroList(((VideTextualEditor)editorPart).getText())){
			macroList.add(macro);
		}
		macroList.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e) {
				if(e.character == '\r') doInsertMacro();
			}
		});
		macroList.addMouseListener(new MouseAdapter(){
			public void mouseUp(MouseEvent e){
				doInsertMacro();
			}
		});
		
		return macroList;
	}
	
	private void doInsertMacro(){
		// Returns with nothing inserted when no entry is selected, for example after a click on
		// empty list space.
		if(macroList.getSelection().length == 0) return;
		StyledText styledText = (StyledText)editorPart.getAdapter(Control.class);
		styledText.insert("@"+macroList.getSelection()[0]);
		// Moves the caret past the inserted text by the name length plus one for the "@", so "FOO"
		// moves it by 4.
		styledText.setCaretOffset(styledText.getCaretOffset()+macroList.getSelection()[0].length()+1);
		close();
	}

}
