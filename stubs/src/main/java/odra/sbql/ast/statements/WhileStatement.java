/*
 * Stand-in for the ODRA server's SBQL loop statement (the server's classes can't be had):
 * "while (q) { ... }".
 */
package odra.sbql.ast.statements;

import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.expressions.Expression;

public class WhileStatement extends Statement {

	public final Expression condition;
	public final Statement body;

	public WhileStatement(Expression condition, Statement body) {
		this.condition = condition;
		this.body = body;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append("while (");
		condition.dump(out);
		out.append(")");
		out.body(body);
	}
}
