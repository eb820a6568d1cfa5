/*
 * Stand-in for the ODRA server's SBQL conditional statement (the server's classes can't be had):
 * "if (q) { ... } else { ... }"; an else branch that is itself a conditional is written
 * "else if".
 */
package odra.sbql.ast.statements;

import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.expressions.Expression;

public class IfStatement extends Statement {

	public final Expression condition;
	public final Statement thenStatement;
	/** null when there is no else branch. */
	public final Statement elseStatement;

	public IfStatement(Expression condition, Statement thenStatement, Statement elseStatement) {
		this.condition = condition;
		this.thenStatement = thenStatement;
		this.elseStatement = elseStatement;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append("if (");
		condition.dump(out);
		out.append(")");
		out.body(thenStatement);
		if (elseStatement instanceof IfStatement) {
			out.append(" else ");
			elseStatement.dump(out);
		} else if (elseStatement != null) {
			out.append(" else");
			out.body(elseStatement);
		}
	}
}
