/*
 * Adds an else branch to IfStatementVCS, which holds the condition and the then branch. Pointer
 * updates and printing handle the parent's fields first and the else branch last. The semicolon
 * decision follows the else branch alone.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;

public class IfElseStatementVCS extends IfStatementVCS {
	
	public StatementVCS elseStatement;

	public IfElseStatementVCS(OclExpressionCS expression, StatementVCS statement, StatementVCS elseStatement) {
		super(expression, statement);
		this.elseStatement = elseStatement;
		updateChildPointers();
	}	

	public void updateChildPointers(boolean recursive) {
		super.updateChildPointers(recursive);
		updateChildPointers(elseStatement, recursive);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += "\n" + super.asStringImpl(indent + inhChar, options);
		result += attrAsString("elseStatement", elseStatement, indent, options);
		return result;
	}

	public boolean appendSemicolon() {
		// With a CodeBlockVCS as the else branch this yields false, whatever the then branch is.
		return elseStatement.appendSemicolon();
	}

	public Object clone() throws CloneNotSupportedException {
		return new IfElseStatementVCS(expression == null ? null : (OclExpressionCS) expression.clone(),
				statement == null ? null : (StatementVCS) statement.clone(), 
						elseStatement == null ? null : (StatementVCS) elseStatement.clone());
	}
}
