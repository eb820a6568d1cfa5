/*
 * Builds a VIDE syntax tree for a UML element: the ASTHelpersFactory picks the helper for the
 * element, which emits either one statement or a code block. A lone statement is wrapped so the
 * caller gets a VideEditorCode. When asked, macro declarations gathered in the factory's shared
 * context are appended to that block.
 */
package model.exporters;

import java.util.ArrayList;

import model.exporters.helpers.AST.ASTHelper;
import model.exporters.helpers.ASTHelpersFactory;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.HelpersFactory;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.Element;

import vide.ast.abstracts.AbstractNode;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.editor.statements.VideEditorStatement;
import vide.ast.veb.MacroDeclaration;

public class ASTExporter {

	protected HelpersFactory helpersFactory = new ASTHelpersFactory();
	protected boolean appendMacroDecls;
	
	public ASTExporter(boolean foldMacros, boolean appendMacroDecls)
	{
		// The cast holds because the field starts as an ASTHelpersFactory, and the factory hands
		// this context to every helper it creates.
		ASTHelpersFactory astHelpersFactory = (ASTHelpersFactory)helpersFactory; 
		astHelpersFactory.getContext().foldMacros = foldMacros;
		
		this.appendMacroDecls = appendMacroDecls;
	}
	
	public AbstractNode getAST(Element element) throws HelperCreationException, HelperNotFoundException, ModelException
	{
		// A null parent marks this helper as the root of the emitting.
		ASTHelper helper = (ASTHelper) helpersFactory.createHelper(element, null);
		AbstractNode node = (AbstractNode)helper.doEmitting();
		assert node instanceof VideEditorStatement || node instanceof VideEditorCode; 
		if(!(node instanceof VideEditorCode)) {
			node =  new VideEditorCode((VideEditorStatement)node, null);
		}
		
		if(appendMacroDecls && ((ASTHelpersFactory)helpersFactory).getContext().macroDecls.size() > 0) {
			ArrayList<MacroDeclaration> macroDecls = ((ASTHelpersFactory)helpersFactory).getContext().macroDecls;
			// Appends in reverse: a context list of A, B, C adds C, B, A after the existing
			// statements.
			for(int idx=macroDecls.size()-1; idx >=0;idx--) {
				((VideEditorCode)node).statements.add(macroDecls.get(idx));
			}
			
			// Runs only after the statement list has changed.
			node.updateChildPointers(false);
		}

		
		return node;
	}
}
