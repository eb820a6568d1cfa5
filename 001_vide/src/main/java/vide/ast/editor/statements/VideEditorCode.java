package vide.ast.editor.statements;

import java.util.ArrayList;

import vide.additional.ast.AsStringOptions;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements::VideEditorCode ::= vide.ast.editor.statements::VideEditorStatement
 * vide.ast.editor.statements::VideEditorCode{<br/>
 *   statements *:  vide.ast.editor.statements::VideEditorStatement<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements::VideEditorCode ::= vide.ast.editor.statements::VideEditorStatement;<br/>
 * <br/>
 * vide.ast.editor.statements::VideEditorCode ::= ;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public class VideEditorCode extends VideEditorStatement {
	// auto-gen-start [attributes]
	public ArrayList<VideEditorStatement> statements = new ArrayList<VideEditorStatement>();
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public VideEditorCode(VideEditorStatement statement, VideEditorCode statements) {
		// auto-gen-start [constructor]
		// auto-gen-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		// constructor-assignments-end [constructor-assignments]
		
		// base code for concatenation
		if (statement != null) {
		    // A null head statement is skipped, so the result holds only the statements of the
		    // tail list.
		    this.statements.add(statement);
		}
		// The tail's statements are copied one by one into a new list, so the passed
		// VideEditorCode itself is not kept as a child. For example, one head and a tail of two
		// give a flat list of three, with the head first.
		if (statements != null) {
		    for (VideEditorStatement st : statements.statements) {
		        this.statements.add(st);
		    }
		}
		// Runs after both copies so that every statement gathered from either source has its
		// parent pointer set to this node.
		updateChildPointers();
	}
	
	/**
	 * Leaves the statement list empty and sets no parent pointers. clone relies on this before it
	 * fills the list.
	 */
	public VideEditorCode() {
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public void updateChildPointers(boolean recursive) {
		// Each listed statement is visited in list order. An empty list does nothing.
		for (VideEditorStatement statement : statements) {
			updateChildPointers(statement, recursive);
		}
	}
	
	/**
	 * Renders the "statements" attribute name once and then each statement one indent step deeper,
	 * in list order.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		
		result += attrNameAsString("statements", indent);
		for (VideEditorStatement statement : statements) {
			result += attrValueAsString(statement, indent + indentChar, options);
		}
		
		return result;
	}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	@Override
	public boolean appendSemicolon() {
	    // A code block is a group of statements, so no semicolon is appended after it.
	    return false;
	}
	
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	@Override
	public Object clone() throws CloneNotSupportedException {
		VideEditorCode result = new VideEditorCode();
		
		if (this.statements != null) {
			for (VideEditorStatement statement : statements) {
				// When ignoreMacroDeclOnClone is set, macro declarations are dropped, so the clone
				// can hold fewer statements than the original.
				if (ignoreMacroDeclOnClone && !statement.isNotMacroDeclaration()) continue;
				
				result.statements.add((VideEditorStatement) statement.clone());
			}
		} else {
			// A null list stays null in the clone instead of becoming an empty list.
			result.statements = null;
		}
		
		return result;
	}
	// auto-gen-end [cloning]
}
