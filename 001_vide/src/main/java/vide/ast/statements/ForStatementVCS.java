/*
 * Extends the while loop with a variable declaration: the condition and body live in the parent,
 * and variableDecl is the extra child. updateChildPointers runs the parent's step before handling
 * the declaration. Printing shows the parent's fields nested one level deeper, then the
 * declaration.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.expressions.VideExpressionVCS;

public class ForStatementVCS extends WhileStatementVCS {

	public VariableDeclarationVCS variableDecl;

	public ForStatementVCS(VariableDeclarationVCS variableDecl, VideExpressionVCS whileExpression,
			StatementVCS statement) {
		super(whileExpression, statement);
		this.variableDecl = variableDecl;
		// Runs after variableDecl is assigned, so the declaration is included in the update.
		updateChildPointers();
	}

	public void updateChildPointers(boolean recursive) {
		super.updateChildPointers(recursive);
		updateChildPointers(variableDecl, recursive);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += "\n" + super.asStringImpl(indent + inhChar, options);
		result += attrAsString("variableDecl", variableDecl, indent, options);
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		return new ForStatementVCS(variableDecl == null ? null
				: (VariableDeclarationVCS) variableDecl.clone(),
				whileExpression == null ? null : (VideExpressionVCS) whileExpression.clone(),
				statement == null ? null : (StatementVCS) statement.clone());
	}
}
