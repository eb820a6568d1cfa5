/*
 * Reuses WhileStatementVCS to store the condition and body, but swaps the argument order: the
 * constructor takes the body first and passes the condition and then the body to the parent.
 * Printing nests the parent's output one inherited-indent level deeper. No semicolon follows.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;

public class DoWhileStatementVCS extends WhileStatementVCS {

	public DoWhileStatementVCS(StatementVCS statement, VideExpressionVCS whileExpression) {
		super(whileExpression, statement);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += "\n" + super.asStringImpl(indent + inhChar, options);
		return result;
	}

	public boolean appendSemicolon() {
		return false;
	}

	public Object clone() throws CloneNotSupportedException {
		return new DoWhileStatementVCS(statement == null ? null : (StatementVCS) statement.clone()
				, whileExpression == null ? null : (VideExpressionVCS) whileExpression.clone());
	}
}
