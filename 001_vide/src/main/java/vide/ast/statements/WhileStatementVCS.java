/*
 * Models a while loop made of a condition and a body statement, which are linked as children after
 * construction and printed and cloned in that order. Its body decides whether it ends with a
 * semicolon.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;

/** 
 * generated AST model class
 */
public class WhileStatementVCS extends VideStatementVCS {

	public VideExpressionVCS whileExpression;
	public StatementVCS statement;

	public WhileStatementVCS(VideExpressionVCS whileExpression, StatementVCS statement) {
		this.whileExpression = whileExpression;
		this.statement = statement;
		// Called once both fields are set.
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(whileExpression, recursive);
		updateChildPointers(statement, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = super.classAsString(indent, options);
		result += super.attrAsString("whileExpression", this.whileExpression, indent, options);
		result += super.attrAsString("statement", this.statement, indent, options);
		return result;
	}

	@Override
	public boolean appendSemicolon() {
		// Requires a non-null body; the loop takes on the body's answer, so a body that needs a
		// semicolon gives the whole loop one.
		return statement.appendSemicolon();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		WhileStatementVCS result = new WhileStatementVCS(
			(whileExpression == null) ? null : (VideExpressionVCS) whileExpression.clone(),
			(statement == null) ? null : (StatementVCS) statement.clone()		);
		return result;
	}

}
