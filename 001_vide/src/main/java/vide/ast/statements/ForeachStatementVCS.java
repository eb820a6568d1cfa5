/*
 * Models iteration over an expression's result, in two forms. Without a variable name the body may
 * be any statement; with a named variable the body must be a code block. The name field tells the
 * two forms apart, and clone uses it to choose the matching constructor. A semicolon follows only
 * when the body isn't a code block.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;

public class ForeachStatementVCS extends VideStatementVCS {

	public VideExpressionVCS expression;
	public SimpleNameCS name;
	public StatementVCS statements;

	public ForeachStatementVCS(VideExpressionVCS expression, StatementVCS statement) {
		this.expression = expression;
		this.name = null;
		this.statements = statement;
		updateChildPointers();
	}

	public ForeachStatementVCS(VideExpressionVCS expression, SimpleNameCS name, CodeBlockVCS statements) {
		this.expression = expression;
		this.name = name;
		this.statements = statements;
		updateChildPointers();
	}

	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression, recursive);
		updateChildPointers(name, recursive);
		updateChildPointers(statements, recursive);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("expression", expression, indent, options);
		result += attrAsString("name", name, indent, options);
		result += attrAsString("statements", statements, indent, options);
		return result;
	}

	/**
	 * A single-statement body gives true and a CodeBlockVCS body gives false. A null body is not
	 * an instance of CodeBlockVCS, so it also gives true.
	 */
	public boolean appendSemicolon() {
		return !(statements instanceof CodeBlockVCS);
	}

	public Object clone() throws CloneNotSupportedException {
		// A null name marks the first form. In the second form the body is cast back to
		// CodeBlockVCS to fit that constructor.
		if (name == null) {
			return new ForeachStatementVCS(expression == null ? null : (VideExpressionVCS) expression.clone(),
					statements == null ? null : (StatementVCS) statements.clone());
		}
		return new ForeachStatementVCS(expression == null ? null : (VideExpressionVCS) expression.clone(),
				(SimpleNameCS) name.clone(),
				statements == null ? null : (CodeBlockVCS) statements.clone());
	}

}
