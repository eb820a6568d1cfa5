/*
 * Stand-in for the ODRA server's SBQL unary operators (the server's classes can't be had):
 * "not", "-", "ref" (a reference instead of its value), "create", "delete" and the coercion
 * "(date)".
 */
package odra.sbql.ast.expressions;

import odra.sbql.ast.AST2TextQueryDumper;

public class UnaryExpression extends Expression {

	public final String operator;
	public final Expression operand;

	public UnaryExpression(String operator, Expression operand) {
		this.operator = operator;
		this.operand = operand;
	}

	@Override
	public boolean isAtomic() {
		return false;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append(operator);
		if (Character.isLetter(operator.charAt(operator.length() - 1)))
			out.append(" ");
		out.operand(operand, null);
	}
}
