/*
 * Statement that wraps a single expression child. Printing, pointer updates and cloning deal only
 * with that expression. clone builds a deep copy through the constructor, and a null expression
 * stays null.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;

public class DeleteStatementVCS extends StatementVCS {
	public OclExpressionCS expression;

	public DeleteStatementVCS(OclExpressionCS expression) {
		this.expression = expression;
		updateChildPointers();
	}

	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression, recursive);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("expression", expression, indent, options);
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		return new DeleteStatementVCS(expression == null ? null : (OclExpressionCS) expression.clone());
	}
}
