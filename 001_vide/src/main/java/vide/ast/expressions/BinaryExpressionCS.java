/*
 * A node for an infix operation, holding left and right operand expressions and an Operator. The
 * Operator is linked like the other children, but Operator.clone returns the same shared instance.
 */
package vide.ast.expressions;

import vide.additional.ast.AsStringOptions;

public class BinaryExpressionCS extends OclExpressionCS {
	public OclExpressionCS expression1;
	public OclExpressionCS expression2;
	public Operator operator;
	
	/**
	 * expression1 is the left operand and expression2 is the right one. The arguments are stored
	 * before updateChildPointers runs so that the call sees all three.
	 */
	public BinaryExpressionCS(OclExpressionCS expression1, OclExpressionCS expression2, Operator operator) {
		this.expression1 = expression1;
		this.expression2 = expression2;
		this.operator = operator;
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression1, recursive);
		updateChildPointers(expression2, recursive);
		updateChildPointers(operator, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("expression1", expression1, indent, options);
		result += attrAsString("expression2", expression2, indent, options);
		result += attrAsString("operator", operator, indent, options);
		return result;
	}

	/**
	 * The operand subtrees are copied deeply, but the operator stays the shared singleton that
	 * Operator.clone returns.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return new BinaryExpressionCS(
				expression1 == null ? null : (OclExpressionCS)expression1.clone(),
				expression2 == null ? null : (OclExpressionCS)expression2.clone(),
				operator == null ? null : (Operator)operator.clone());
	}
}
