/*
 * Abstract base for statements that pair a name with an expression. It stores both as children,
 * updates them in that order and prints them. The shown subclasses InsertInitStatementVCS and
 * LinkInitStatementVCS each supply a clone that keeps their concrete type.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;

public abstract class InitStatementVCS extends StatementVCS {
	
	public SimpleNameCS name;
	public VideExpressionVCS expression;

	public InitStatementVCS(SimpleNameCS name, VideExpressionVCS expression) {
		this.name = name;
		this.expression = expression;
		updateChildPointers();
	}

	public void updateChildPointers(boolean recursive) {
		updateChildPointers(name, recursive);
		updateChildPointers(expression, recursive);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("name", name, indent, options);
		result += attrAsString("expression", expression, indent, options);
		return result;
	}
}
