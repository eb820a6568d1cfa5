/*
 * Turns a UML package into one flat editor code block. Each directly owned class that has at least
 * one operation is re-emitted. Any nested editor code containers in that result are unwrapped, so
 * only leaf statements land in the block's list. Child pointers are refreshed once at the end,
 * after every statement has been added.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.Element;

import vide.ast.editor.statements.VideEditorCode;
import vide.ast.editor.statements.VideEditorStatement;

public class PackageHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
		org.eclipse.uml2.uml.Package pckg = (org.eclipse.uml2.uml.Package)element;
		
		VideEditorCode result = new VideEditorCode();
		
		// Only direct owned elements are visited. Classes without operations and elements that are
		// not classes contribute nothing.
		for(Element element : pckg.getOwnedElements()) {
			if(element instanceof org.eclipse.uml2.uml.Class) {
				org.eclipse.uml2.uml.Class cl = (org.eclipse.uml2.uml.Class)element;
				if(cl.getOperations().size() > 0) {
					VideEditorStatement statement = (VideEditorStatement)reemit(cl);
					appendCode(result, statement);
				}
			}
		}
		
		result.updateChildPointers();
		
		return result;
	}
	
	/**
	 * Recursively unwraps VideEditorCode containers. For example, a class emitted as code holding
	 * two method statements adds those two statements, not the wrapper itself.
	 */
	protected void appendCode(VideEditorCode editorCode, VideEditorStatement newCode) {
		if(newCode instanceof VideEditorCode) {
			for(vide.ast.editor.statements.VideEditorStatement statement : ((VideEditorCode)newCode).statements) {
				appendCode(editorCode, statement);
			}
		} else {
			editorCode.statements.add(newCode);
		}
	}
		
}
