/*
 * Stand-in for the ODRA server's SBQL iteration statement (the server's classes can't be had):
 * "for each (q) do { ... }", the body run once for each element of q.
 */
package odra.sbql.ast.statements;

import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.expressions.Expression;

public class ForEachStatement extends Statement {

	public final Expression domain;
	public final Statement body;

	public ForEachStatement(Expression domain, Statement body) {
		this.domain = domain;
		this.body = body;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append("for each (");
		domain.dump(out);
		out.append(") do");
		out.body(body);
	}
}
