package vide.ast.types;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.identifiers.CollectionTypeIdentifierCS;

/**
 * CS counterpart for a collection type which is preserved in Concrete Syntax AST.
 * 
 * @see CollectionType
 * 
 */
public class CollectionTypeCS extends TypeCS{
	
	/**
	 * Name of a collection type
	 */
	public CollectionTypeIdentifierCS collTypeIdentifier;
	
	/**
	 * Type of collection items.
	 */
	public TypeCS type;
	
	/**
	 * Constructor for this{@link CollectionTypeCS}.
	 * 
	 * @param collTypeIdentifier
	 * @param type
	 */
	public CollectionTypeCS(CollectionTypeIdentifierCS collTypeIdentifier, TypeCS type){
		this.collTypeIdentifier=collTypeIdentifier;
		this.type=type;
		// Re-parents the identifier and item type to this node.
		this.updateChildPointers();
	}
	
	@Override
	public void updateChildPointers(boolean clone){
		this.updateChildPointers(this.collTypeIdentifier, clone);
		this.updateChildPointers(this.type, clone);
	}

	@Override
	public String getName(){
		// Builds e.g. "List<Boolean>"; throws if the identifier or item type is null.
		return collTypeIdentifier.getName()+"<"+type.getName()+">";
	}
	
	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		result+=this.attrAsString("collTypeIdentifier", collTypeIdentifier, indent, options);
		result+=this.attrAsString("type", type, indent, options);
		return result;
	}
	
	/**
	 * Clones this{@link CollectionTypeCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Each child is cloned only if present, so null parts stay null in the copy.
		return new CollectionTypeCS((this.collTypeIdentifier==null ? null : (CollectionTypeIdentifierCS) this.collTypeIdentifier.clone()), (this.type==null ? null : (TypeCS) this.type.clone()));
	}
}
