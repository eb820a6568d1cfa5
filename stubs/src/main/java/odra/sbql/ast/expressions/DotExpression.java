/*
 * Stand-in for the ODRA server's SBQL navigation (the server's classes can't be had): "q1.q2",
 * q2 evaluated in the environment of each element of q1.
 */
package odra.sbql.ast.expressions;

import odra.sbql.ast.AST2TextQueryDumper;

public class DotExpression extends Expression {

	public final Expression left;
	public final Expression right;

	public DotExpression(Expression left, Expression right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.operand(left, null);
		out.append(".");
		out.operand(right, null);
	}
}
