/*
 * Conditional holding one condition expression and one statement as its branch. The branch
 * statement's own appendSemicolon decides whether a semicolon follows. So an if that wraps a block
 * needs none, and one that wraps any other statement follows that statement's rule. clone rebuilds
 * a deep copy through the constructor.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;

public class IfStatementVCS extends VideStatementVCS {

	public OclExpressionCS expression;
	public StatementVCS statement;

	public IfStatementVCS(OclExpressionCS expression, StatementVCS statement) {
		this.expression = expression;
		this.statement = statement;
		updateChildPointers();
	}

	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression, recursive);
		updateChildPointers(statement, recursive);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("expression", expression, indent, options);
		result += attrAsString("statement", statement, indent, options);
		return result;
	}

	public boolean appendSemicolon() {
		return statement.appendSemicolon();
	}

	public Object clone() throws CloneNotSupportedException {
		return new IfStatementVCS(expression == null ? null : (OclExpressionCS) expression.clone(), statement == null ? null : (StatementVCS) statement.clone());
	}
}
