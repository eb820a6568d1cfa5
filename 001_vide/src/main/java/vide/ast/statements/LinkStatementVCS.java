/*
 * Statement with three children: an expression, a name, and a second expression, in that order.
 * Pointer updates, printing and cloning all visit them in that same order. clone deep-copies each
 * child through the constructor and keeps nulls as null. Unlike InsertStatementVCS, it prints no
 * extra flags.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;

public class LinkStatementVCS extends StatementVCS {

	public VideExpressionVCS expression1;
	public SimpleNameCS name;
	public VideExpressionVCS expression2;

	/**
	 * The name sits between the two expressions, matching the order in which they are printed and
	 * updated.
	 */
	public LinkStatementVCS(VideExpressionVCS expression1, SimpleNameCS name, VideExpressionVCS expression2) {
		this.expression1 = expression1;
		this.name = name;
		this.expression2 = expression2;
		updateChildPointers();
	}

	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression1, recursive);
		updateChildPointers(name, recursive);
		updateChildPointers(expression2, recursive);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("expression1", expression1, indent, options);
		result += attrAsString("name", name, indent, options);
		result += attrAsString("expression2", expression2, indent, options);
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		return new LinkStatementVCS(expression1 == null ? null : (VideExpressionVCS) expression1.clone(),
				name == null ? null : (SimpleNameCS) name.clone(),
				expression2 == null ? null : (VideExpressionVCS) expression2.clone());
	}
}
