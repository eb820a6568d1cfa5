package vide.ast.types;

/**
 * CS counterpart for a general type of model element which is preserved in Concrete Syntax AST.
 * 
 * @see ClassifierType
 * 
 */
public abstract class TypeCS extends TypeVCS{

	/**
	 * Returns a name (representation) of the type in a string form 
	 * (such as "Boolean", "Date", "SalesUnit::Status", "List<SalesUnit::Status>").
	 * 
	 * @return the name of the type
	 */
	public abstract String getName();
}
