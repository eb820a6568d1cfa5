/*
 * Stand-in for the ODRA server's SBQL return statement (the server's classes can't be had):
 * "return q;" or "return;".
 */
package odra.sbql.ast.statements;

import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.expressions.Expression;

public class ReturnStatement extends Statement {

	/** null for a bare return. */
	public final Expression expression;

	public ReturnStatement(Expression expression) {
		this.expression = expression;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append("return");
		if (expression != null) {
			out.append(" ");
			expression.dump(out);
		}
		out.append(";");
	}
}
