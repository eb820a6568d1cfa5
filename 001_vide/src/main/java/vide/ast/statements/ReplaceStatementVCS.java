/*
 * Models a replace statement that reuses the two-expression shape of InsertStatementVCS and only
 * overrides copying.
 */
package vide.ast.statements;

import vide.ast.expressions.VideExpressionVCS;

/** 
 * generated AST model class
 */
public class ReplaceStatementVCS extends InsertStatementVCS {

	public ReplaceStatementVCS(VideExpressionVCS expression1, VideExpressionVCS expression2) {
		super(expression1, expression2);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Built as a ReplaceStatementVCS so the copy keeps this type; each expression is cloned
		// only when present.
		ReplaceStatementVCS result = new ReplaceStatementVCS(
			(expression1 == null) ? null : (VideExpressionVCS) expression1.clone(),
			(expression2 == null) ? null : (VideExpressionVCS) expression2.clone()		);
		return result;
	}

}
