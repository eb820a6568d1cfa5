/*
 * Stand-in for the ODRA server's SBQL syntax tree root (the server's classes can't be had): the
 * base of the small SBQL tree that odra.compiler.SBQLMappingVisitor builds and AST2TextQueryDumper
 * prints.
 */
package odra.sbql.ast;

public abstract class ASTNode {

	/**
	 * Writes this node as SBQL text into the dumper.
	 */
	public abstract void dump(AST2TextQueryDumper out);
}
