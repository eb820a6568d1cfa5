/*
 * Concrete name and expression initializer that adds nothing to InitStatementVCS except a clone.
 * That clone rebuilds the same type with deep copies of both children.
 */
package vide.ast.statements;

import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;

public class LinkInitStatementVCS extends InitStatementVCS {

	public LinkInitStatementVCS(SimpleNameCS name, VideExpressionVCS expression) {
		super(name, expression);
	}

	public Object clone() throws CloneNotSupportedException {
		return new LinkInitStatementVCS(name == null ? null : (SimpleNameCS) name.clone(),
				expression == null ? null : (VideExpressionVCS) expression.clone());
	}
}
