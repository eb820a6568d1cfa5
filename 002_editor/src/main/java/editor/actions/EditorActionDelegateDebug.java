/*
 * Variant of the execute action that supplies the editor's selected text and an AST built with
 * macro resolution flag true; run is inherited unchanged.
 */
package editor.actions;

import editor.plugin.textual.VideTextualEditor;

import vide.ast.abstracts.AbstractNode;

public class EditorActionDelegateDebug extends EditorActionDelegateExecute {

	@Override
	protected String getCommandText() {
		return ((VideTextualEditor)editor).getSelectionText();
	}

	@Override
	protected AbstractNode getCommandAST() throws Exception {
		return ((VideTextualEditor)editor).getASTResolveMacros(true);
	}

}
