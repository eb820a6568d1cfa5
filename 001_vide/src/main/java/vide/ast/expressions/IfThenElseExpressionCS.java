/*
 * A node for a conditional expression with three child expressions: condition, then-branch and
 * else-branch. The constructor stores all three and links them as children, and both printing and
 * cloning visit them in the same order.
 */
package vide.ast.expressions;

import vide.additional.ast.AsStringOptions;

public class IfThenElseExpressionCS extends OclExpressionCS {

	/** Condition. */
	public OclExpressionCS condition;
	/** Expression given if the condition is true. */
	public OclExpressionCS thenExpression;
	/** Expression given if the condition is false. */
	public OclExpressionCS elseExpression;
	
	/** Constructor. */
	public IfThenElseExpressionCS(OclExpressionCS condition, OclExpressionCS thenExpression, OclExpressionCS elseExpression) {
		this.condition = condition;
		this.thenExpression = thenExpression;
		this.elseExpression = elseExpression;
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(condition, recursive);
		updateChildPointers(thenExpression, recursive);
		updateChildPointers(elseExpression, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("condition", condition, indent, options);
		result += attrAsString("thenExpression", thenExpression, indent, options);
		result += attrAsString("elseExpression", elseExpression, indent, options);
		return result;
	}


	/**
	 * A branch that is null stays null in the copy, and every non-null child is cloned. The new
	 * constructor then links the copied children to the new node.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return new IfThenElseExpressionCS( 
			condition == null ? null : (OclExpressionCS)condition.clone(),
			thenExpression == null ? null : (OclExpressionCS)thenExpression.clone(),
			elseExpression == null ? null : (OclExpressionCS)elseExpression.clone());
	}
}
