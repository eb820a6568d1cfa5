package vide.ast.expressions;

import vide.ast.statements.StatementVCS;

/**
 * Common class for OCL expressions and commands.
 */
public abstract class VideExpressionVCS extends StatementVCS {

	/** Declares whether the expression represents associative structure element or not. */
	public boolean isAssoc = false;

	/** Declares whether the value is multivalued or not. */
	public boolean isMultival = false;
	
	/** Declares whether attribute is class level property or not. */
	public boolean isClassProperty = false;
	
	/** Fills clone's flags with flags values of this object. */
	public void cloneFlags(VideExpressionVCS newExpression) {
		// Call after building a clone; the constructors leave these flags false.
		newExpression.isAssoc = isAssoc;
		newExpression.isMultival = isMultival;
		newExpression.isClassProperty = isClassProperty;
	}
}
