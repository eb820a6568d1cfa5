/*
 * Models an init statement whose target is a simple name; storing and printing the name and
 * expression are inherited from InitStatementVCS.
 */
package vide.ast.statements;

import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;

/**
 * generated AST model class
 */
public class SimpleInitStatementVCS extends InitStatementVCS {

	public SimpleInitStatementVCS(SimpleNameCS name, VideExpressionVCS expression) {
		super(name, expression);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Name and expression are each cloned when present, giving an independent copy.
		SimpleInitStatementVCS result = new SimpleInitStatementVCS(
			(name == null) 		? null : (SimpleNameCS) name.clone(), 
			(expression == null) ? null : (VideExpressionVCS) expression.clone()		);
		return result;
	}

}
