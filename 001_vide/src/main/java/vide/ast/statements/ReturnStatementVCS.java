/*
 * Models a return statement with an optional expression, which is linked as a child when given,
 * printed by attribute and deep-copied on clone.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;

public class ReturnStatementVCS extends VideStatementVCS {

	public VideExpressionVCS expression;

	/**
	 * Builds a bare return; expression stays null and no child pointers are updated.
	 */
	public ReturnStatementVCS() {
		this.expression = null;
	}

	public ReturnStatementVCS(VideExpressionVCS expression) {
		this.expression = expression;
		// Runs after the field is set so the linking step sees the new child.
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = super.classAsString(indent, options);
		result += super.attrAsString("expression", this.expression, indent, options);
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		ReturnStatementVCS result = new ReturnStatementVCS(
			(expression == null) ? null : (VideExpressionVCS) expression.clone()		);		
		return result;
	}

}
