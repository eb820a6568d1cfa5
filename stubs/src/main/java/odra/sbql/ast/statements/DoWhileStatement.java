/*
 * Stand-in for the ODRA server's SBQL do-while statement (the server's classes can't be had):
 * "do { ... } while (q);".
 */
package odra.sbql.ast.statements;

import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.expressions.Expression;

public class DoWhileStatement extends Statement {

	public final Statement body;
	public final Expression condition;

	public DoWhileStatement(Statement body, Expression condition) {
		this.body = body;
		this.condition = condition;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append("do");
		out.body(body);
		out.append(" while (");
		condition.dump(out);
		out.append(");");
	}
}
