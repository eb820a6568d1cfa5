package vide.ast.types;

import vide.ast.abstracts.AbstractNode;

/**
 * Shared base of named types and collection forms that carry an extra range.
 */
public abstract class TypeVCS extends AbstractNode{
	
	/**
	 * True for predefined primitive database types (Collection, List etc.)
	 */
	public boolean rdbWrapperType=false;

}
