/*
 * A node for a prefix operation, pairing an Operator with a single operand expression. Both are
 * linked as children on construction, and the printed output shows the operator before the
 * operand.
 */
package vide.ast.expressions;

import vide.additional.ast.AsStringOptions;

public class UnaryExpressionCS extends OclExpressionCS {

	public Operator operator;
	public OclExpressionCS expression;
	
	public UnaryExpressionCS(Operator operator, OclExpressionCS expression) {
		this.operator = operator;
		this.expression = expression;
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(operator, recursive);
		updateChildPointers(expression, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("operator", operator, indent, options);
		result += attrAsString("expression", expression, indent, options);
		return result;
	}

	/**
	 * The operand is deep-copied, while the operator stays the shared instance that Operator.clone
	 * returns.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return new UnaryExpressionCS( 
			operator == null ? null : (Operator)operator.clone(),
			expression == null ? null : (OclExpressionCS)expression.clone());
	}
}
