/*
 * Stand-in for the ODRA server's SBQL throw statement (the server's classes can't be had):
 * "throw q;".
 */
package odra.sbql.ast.statements;

import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.expressions.Expression;

public class ThrowStatement extends Statement {

	public final Expression expression;

	public ThrowStatement(Expression expression) {
		this.expression = expression;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append("throw ");
		expression.dump(out);
		out.append(";");
	}
}
