/*
 * Models a switch statement made of a selector expression, case parts and an optional default
 * statement. The constructor stores all three and then links them as children; printing and
 * cloning visit them in the same order: expression, caseParts, defaultStatement.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.statements.parts.CasePartsVCS;

/** 
 * generated AST model class
 */
public class SwitchStatementVCS extends VideStatementVCS {

	public VideExpressionVCS expression;
	public CasePartsVCS caseParts;
	public StatementVCS defaultStatement;

	public SwitchStatementVCS(VideExpressionVCS expression, CasePartsVCS caseParts, StatementVCS defaultStatement) {
		this.expression = expression;
		this.caseParts = caseParts;
		this.defaultStatement = defaultStatement;
		// Called only after all three fields are set, so linking sees the final children.
		updateChildPointers();
	}

	/**
	 * Leaves the default statement null; clone then keeps it null.
	 */
	public SwitchStatementVCS(VideExpressionVCS expression, CasePartsVCS caseParts) {
		this(expression, caseParts, null);
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression, recursive);
		updateChildPointers(caseParts, recursive);
		updateChildPointers(defaultStatement, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = super.classAsString(indent, options);
		result += super.attrAsString("expression", this.expression, indent, options);
		result += super.attrAsString("caseParts", this.caseParts, indent, options);
		result += super.attrAsString("defaultStatement", this.defaultStatement, indent, options);
		return result;
	}

	@Override
	public boolean appendSemicolon() {
		return false;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Each part that is present is cloned on its own.
		SwitchStatementVCS result = new SwitchStatementVCS(
			(expression == null) ? null : (VideExpressionVCS) expression.clone(),
			(caseParts == null) ? null : (CasePartsVCS) caseParts.clone(),
			(defaultStatement == null) ? null : (StatementVCS) defaultStatement.clone()		);
		return result;
	}

}
