/*
 * Stand-in for the ODRA server's SBQL statement node base (the server's classes can't be had).
 */
package odra.sbql.ast.statements;

import odra.sbql.ast.ASTNode;

public abstract class Statement extends ASTNode {
}
