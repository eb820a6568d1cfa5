package vide.ast.types;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.identifiers.CollectionTypeIdentifierCS;

/**
 * CS counterpart for a collection type which is preserved in Concrete Syntax AST.
 * 
 * @see CollectionType
 * 
 */
public class CollectionTypeVCS extends TypeVCS{
	
	/**
	 * Name of a collection type
	 */
	public CollectionTypeIdentifierCS collTypeIdentifier;
	
	/**
	 * Type of collection items.
	 */
	public TypeCS type;
	
	/**
	 * Range of cardinality of collection. 
	 * <p/>Null value represents the "many" (i.e. [0..*]) range (which is the default range, for example for List type).
	 */
	public CollectionRangeVCS range;
	
	/**
	 * Creates empty this{@link CollectionTypeVCS}.
	 */
	public CollectionTypeVCS(){
	}
	
	/**
	 * Creates this{@link CollectionTypeVCS} using parameters.
	 * 
	 * @param collTypeIdentifier	name of collection type to be created
	 * @param range					range of this collection type
	 * @param type					type of items for this collection type
	 */
	public CollectionTypeVCS(CollectionTypeIdentifierCS collTypeIdentifier, CollectionRangeVCS range, TypeCS type){
		this.collTypeIdentifier=collTypeIdentifier;
		this.type=type;
		this.range=range;
		// Re-parents identifier, item type and range; a null range means the default many range.
		this.updateChildPointers();	}
	
	@Override
	public void updateChildPointers(boolean clone){
		this.updateChildPointers(this.collTypeIdentifier, clone);
		this.updateChildPointers(this.type, clone);
		this.updateChildPointers(this.range, clone);
	}
	
	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		result+=this.attrAsString("collTypeIdentifier", collTypeIdentifier, indent, options);
		result+=this.attrAsString("type", type, indent, options);
		// The range is printed last, after the item type.
		result+=this.attrAsString("range", range, indent, options);
		return result;
	}
	
	/**
	 * Clones this{@link CollectionTypeVCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Arguments follow the constructor order (identifier, range, type), not the field order.
		return new CollectionTypeVCS((this.collTypeIdentifier==null ? null : (CollectionTypeIdentifierCS) this.collTypeIdentifier.clone()), (this.range==null ? null : (CollectionRangeVCS) this.range.clone()), (this.type==null ? null : (TypeCS) this.type.clone()));
	}
}
