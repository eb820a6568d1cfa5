/*
 * Models an assignment with a left side, a right side and an operator. The two-argument
 * constructor fixes the operator to Operator.opAssign. All three parts are child nodes and go to
 * updateChildPointers and the printer in that same order.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.Operator;
import vide.ast.expressions.VideExpressionVCS;

public class AssignmentStatementVCS extends VideStatementVCS {

	public VideExpressionVCS lValue;
	public VideExpressionVCS rValue;
	public Operator operator;

	public AssignmentStatementVCS(VideExpressionVCS lValue, VideExpressionVCS rValue) {
		this.lValue = lValue;
		this.rValue = rValue;
		this.operator = Operator.opAssign;
		updateChildPointers();
	}

	/**
	 * The right side is declared as OclExpressionCS but stored in a VideExpressionVCS field. This
	 * compiles only because OclExpressionCS is assignable to VideExpressionVCS.
	 */
	public AssignmentStatementVCS(VideExpressionVCS lValue, OclExpressionCS rValue, Operator operator) {
		this.lValue = lValue;
		this.rValue = rValue;
		this.operator = operator;
		updateChildPointers();
	}

	public void updateChildPointers(boolean recursive) {
		updateChildPointers(lValue, recursive);
		updateChildPointers(rValue, recursive);
		updateChildPointers(operator, recursive);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("lValue", lValue, indent, options);
		result += attrAsString("rValue", rValue, indent, options);
		result += attrAsString("operator", operator, indent, options);
		return result;
	}

	/**
	 * Builds the copy through the two-argument constructor, which sets opAssign, then overwrites
	 * the operator with a clone of the original. This keeps any other operator through copying.
	 */
	public Object clone() throws CloneNotSupportedException {
		AssignmentStatementVCS result = new AssignmentStatementVCS(lValue == null ? null : (VideExpressionVCS) lValue.clone(), rValue == null ? null : (VideExpressionVCS) rValue.clone());
		result.operator = (Operator) operator.clone();
		return result;
	}
}
