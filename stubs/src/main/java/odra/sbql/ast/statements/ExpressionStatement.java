/*
 * Stand-in for the ODRA server's SBQL expression statement (the server's classes can't be had):
 * a query or an imperative operator (":=", ":<<", "delete", "create", a call) run for its
 * effect, "q;".
 */
package odra.sbql.ast.statements;

import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.expressions.Expression;

public class ExpressionStatement extends Statement {

	public final Expression expression;

	public ExpressionStatement(Expression expression) {
		this.expression = expression;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		expression.dump(out);
		out.append(";");
	}
}
