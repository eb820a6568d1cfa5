/*
 * Name and expression pair that prints two inherited flags beyond the parent's fields when
 * showAddInfo is set. insertTargetIsVariable appears under the label insertTargetIsLocalVar, and
 * insertTargetIsPrimitive under its own name. clone passes only name and expression to the
 * constructor.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;

public class InsertInitStatementVCS extends InitStatementVCS {

	public InsertInitStatementVCS(SimpleNameCS name, VideExpressionVCS expression) {
		super(name, expression);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = super.asStringImpl(indent, options);
		if (options.showAddInfo) {
			result += attrAsString("insertTargetIsLocalVar", insertTargetIsVariable ? "true" : "false",
					indent);
			result += attrAsString("insertTargetIsPrimitive", insertTargetIsPrimitive ? "true" : "false",
					indent);
		}
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		return new InsertInitStatementVCS(name == null ? null : (SimpleNameCS) name.clone(),
				expression == null ? null : (VideExpressionVCS) expression.clone());
	}
}
