/*
 * Stand-in for the ODRA server's SBQL binary operators (the server's classes can't be had):
 * arithmetic, comparison and logic ("+", "=", "and", ...), the non-algebraic "where", "order by",
 * the naming "as", bag operators ("union", "intersect", "minus", "in"), the struct comma, and the
 * imperative ":=" (assign) and ":<<" (insert a copy).
 */
package odra.sbql.ast.expressions;

import odra.sbql.ast.AST2TextQueryDumper;

public class BinaryExpression extends Expression {

	public final Expression left;
	public final String operator;
	public final Expression right;

	public BinaryExpression(Expression left, String operator, Expression right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	/**
	 * The operators binding looser than every other one: the assignment and the struct comma.
	 */
	public static boolean isLoose(String operator) {
		return operator.equals(":=") || operator.equals(",");
	}

	@Override
	public boolean isAtomic() {
		return false;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.operand(left, operator);
		out.append(operator.equals(",") ? ", " : " " + operator + " ");
		out.operand(right, operator);
	}
}
