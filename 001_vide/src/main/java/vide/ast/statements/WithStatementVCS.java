/*
 * Models a with statement on top of ForeachStatementVCS, either with a plain body statement or
 * with a name and a code block. Whether name is present picks both the semicolon rule and the
 * constructor used when cloning.
 */
package vide.ast.statements;

import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;

/** 
 * generated AST model class
 */
public class WithStatementVCS extends ForeachStatementVCS {

	public WithStatementVCS(VideExpressionVCS expression, StatementVCS statement) {
		super(expression, statement);
	}

	public WithStatementVCS(VideExpressionVCS expression, SimpleNameCS name, CodeBlockVCS statements) {
		super(expression, name, statements);
	}

	@Override
	public boolean appendSemicolon() {
		// Without a name the body decides; with a name no semicolon is added.
		if(name == null) {
			return statements.appendSemicolon();
		} else {
			return false;
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Without a name the body may be any statement, as the constructor chosen here allows.
		if (name == null) {
			return new WithStatementVCS((expression == null) ? null : (VideExpressionVCS) expression.clone(),
					(statements == null) ? null : (StatementVCS) statements.clone());
		}
		// Here name is non-null, so its check always takes the clone branch.
		WithStatementVCS result = new WithStatementVCS(
				(expression == null) ? null : (VideExpressionVCS) expression.clone(), 
				(name == null) ? null : (SimpleNameCS) name.clone(), 
				(statements == null) ? null : (CodeBlockVCS) statements.clone());
		return result;
	}

}
