/*
 * Statement with two expression children, printed in order. When showAddInfo is on it also prints
 * the same two inherited flags as InsertInitStatementVCS, with the variable flag under the label
 * insertTargetIsLocalVar. clone builds a deep copy of both expressions through the constructor,
 * keeps null fields null, and does not pass the flags.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;

public class InsertStatementVCS extends StatementVCS {

	public VideExpressionVCS expression1;
	public VideExpressionVCS expression2;

	public InsertStatementVCS(VideExpressionVCS expression1, VideExpressionVCS expression2) {
		this.expression1 = expression1;
		this.expression2 = expression2;
		updateChildPointers();
	}

	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression1, recursive);
		updateChildPointers(expression2, recursive);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("expression1", expression1, indent, options);
		result += attrAsString("expression2", expression2, indent, options);
		// The flags are printed as the strings "true" or "false", and only when showAddInfo is
		// set, so the default output leaves them out.
		if (options.showAddInfo) {
			result += attrAsString("insertTargetIsLocalVar", insertTargetIsVariable ? "true" : "false",
					indent);
			result += attrAsString("insertTargetIsPrimitive", insertTargetIsPrimitive ? "true" : "false",
					indent);
		}
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		return new InsertStatementVCS(expression1 == null ? null : (VideExpressionVCS) expression1.clone(),
				expression2 == null ? null : (VideExpressionVCS) expression2.clone());
	}

}
