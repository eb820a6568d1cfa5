/*
 * Code block whose constructor takes InitStatementVCS elements and builds them cons-style through
 * the parent constructor. It prints the block's output nested one inherited-indent level deeper.
 * Its clone copies every statement and does not filter out macro declarations.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;

public class InitStatementsVCS extends CodeBlockVCS {

	public InitStatementsVCS(InitStatementVCS statement, InitStatementsVCS statements) {
		super(statement, statements);
	}

	public InitStatementsVCS() {
	}
	
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += "\n" + super.asStringImpl(indent + inhChar, options);
		return result;
	}	

	public Object clone() throws CloneNotSupportedException {
		InitStatementsVCS result = new InitStatementsVCS();
		if (statements != null) {
			for (StatementVCS statement : statements) {
				result.statements.add((StatementVCS) statement.clone());
			}
		} else {
			result.statements = null;
		}
		return result;
	}

}
