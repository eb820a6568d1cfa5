/*
 * Models a throw statement holding one expression; it extends StatementVCS directly rather than
 * VideStatementVCS, and links, prints and deep-copies that single child.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;

/** 
 * generated AST model class
 */
public class ThrowStatementVCS extends StatementVCS {

	public VideExpressionVCS expression;
	
	public ThrowStatementVCS(VideExpressionVCS expression) {
		this.expression = expression;
		// Linking runs after the expression is stored so the child is the one just passed.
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
		// A null expression stays null in the copy.
		ThrowStatementVCS result = new ThrowStatementVCS(
			(expression == null) ? null : (VideExpressionVCS) expression.clone()		);
		return result;
	}

}
