/*
 * Base of the statement nodes, adding two insert-target flags that start false.
 */
package vide.ast.statements;

import vide.ast.abstracts.VideCodeVCS;

/** 
 * generated AST model class
 */
public abstract class StatementVCS extends VideCodeVCS {

	public boolean insertTargetIsVariable;
	public boolean insertTargetIsPrimitive;

}
