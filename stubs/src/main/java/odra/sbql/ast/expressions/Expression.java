/*
 * Stand-in for the ODRA server's SBQL query node base (the server's classes can't be had).
 */
package odra.sbql.ast.expressions;

import odra.sbql.ast.ASTNode;

public abstract class Expression extends ASTNode {

	/**
	 * True when the query needs no parentheses as an operand (names, literals, calls, paths).
	 */
	public boolean isAtomic() {
		return true;
	}
}
