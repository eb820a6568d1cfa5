/*
 * Stand-in for the ODRA server's SBQL conditional query (the server's classes can't be had):
 * "if q1 then q2 else q3".
 */
package odra.sbql.ast.expressions;

import odra.sbql.ast.AST2TextQueryDumper;

public class ConditionalExpression extends Expression {

	public final Expression condition;
	public final Expression thenExpression;
	public final Expression elseExpression;

	public ConditionalExpression(Expression condition, Expression thenExpression, Expression elseExpression) {
		this.condition = condition;
		this.thenExpression = thenExpression;
		this.elseExpression = elseExpression;
	}

	@Override
	public boolean isAtomic() {
		return false;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append("if ");
		out.operand(condition, null);
		out.append(" then ");
		out.operand(thenExpression, null);
		out.append(" else ");
		out.operand(elseExpression, null);
	}
}
