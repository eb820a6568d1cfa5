/*
 * Holds a sequence of statements and is itself a statement, so blocks nest. The two-argument
 * constructor builds cons-style: the given statement first, then the statements of an existing
 * block. addStatement appends at the end and puts any attached comment statement just before its
 * statement. A block never gets a trailing semicolon.
 */
package vide.ast.statements;

import java.util.ArrayList;

import vide.additional.ast.AsStringOptions;

public class CodeBlockVCS extends StatementVCS {

	public ArrayList<StatementVCS> statements = new ArrayList<>();

	/**
	 * A null statement is skipped, so passing (null, null) gives an empty block. The inner
	 * statements are shared with the given block, not copied.
	 */
	public CodeBlockVCS(StatementVCS statement, CodeBlockVCS statements) {
		if (statement != null) {
			this.statements.add(statement);
		}
		if (statements != null) {
			for (StatementVCS st : statements.statements) {
				this.statements.add(st);
			}
		}
		updateChildPointers();
	}

	public CodeBlockVCS() {
		updateChildPointers();
	}

	/**
	 * The attached comment is moved rather than copied: it is added to the list and then cleared
	 * on the statement. Adding the same statement again does not repeat the comment.
	 */
	public void addStatement(StatementVCS statement) {
		if (statement.comment != null) {
			statements.add(statement.comment);
			statement.comment = null;
		}
		statements.add(statement);
	}

	public void updateChildPointers(boolean recursive) {
		for (StatementVCS statement : statements) {
			updateChildPointers(statement, recursive);
		}
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrNameAsString("statements", indent);
		for (StatementVCS statement : statements) {
			result += attrValueAsString(statement, indent + indentChar, options);
		}
		return result;
	}

	public boolean appendSemicolon() {
		return false;
	}

	public Object clone() throws CloneNotSupportedException {
		CodeBlockVCS result = new CodeBlockVCS();
		if (statements != null) {
			for (StatementVCS statement : statements) {
				// When ignoreMacroDeclOnClone is set, statements that are macro declarations are
				// left out of the copy.
				if (ignoreMacroDeclOnClone && !statement.isNotMacroDeclaration())
					continue;
				result.statements.add((StatementVCS) statement.clone());
			}
		} else {
			result.statements = null;
		}
		return result;
	}
}
