package vide.ast.types;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;

/**
 * CS counterpart for a range of values of a collection type which is preserved in Concrete Syntax AST.
 * 
 * @see CollectionType
 * 
 */
public class CollectionRangeVCS extends AbstractNode{
	
	/**
	 * Starting value. If null, the collection is considered as many/optional.
	 */
	public StartOfCollectionRangeVCS startingValue;
	
	/**
	 * Ending value
	 */
	public EndOfCollectionRangeVCS endingValue;
	
	/**
	 * Creates this{@link CollectionRangeVCS} using parameters. 
	 * 
	 * @param startingValue	starting value
	 * @param endingValue	ending value
	 */
	public CollectionRangeVCS(StartOfCollectionRangeVCS startingValue, EndOfCollectionRangeVCS endingValue){
		this.startingValue=startingValue;
		this.endingValue=endingValue;
		// Re-parents both bounds to this node; either may be null.
		this.updateChildPointers();
	}
	
	/**
	 * Creates empty this{@link CollectionRangeVCS}. 
	 * 
	 * The empty this represents the range of the form [0..*]
	 */
	public CollectionRangeVCS(){
		this.startingValue=null;
		this.endingValue=null;
		this.updateChildPointers();
	}

	/**
	 * Updates pointers to children of this{@link CollectionRangeVCS}.
	 */
	@Override
	public void updateChildPointers(boolean clone){
		this.updateChildPointers(this.startingValue, clone);
		this.updateChildPointers(this.endingValue, clone);
	}
	
	/**
	 * Returns a flag indicating whether this range expresses many values (i.e. optional).
	 * 
	 * @return true if this range is many (optional) one
	 */
	public boolean many(){
		// Only the start decides; a range with no start counts as many even when an end value is
		// set.
		if(this.startingValue==null)
			return true;
		else
			return false;
	}
	
	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		// A many range prints just a null start and omits the end, so an end value set alongside a
		// null start is never shown.
		if(this.many()){
			result+=this.attrAsString("startingValue", "null", indent);
		}
		else{
			result+=this.attrAsString("startingValue", startingValue, indent, options);
			result+=this.attrAsString("endingValue", endingValue, indent, options);
		}
		return result;
	}
	
	/**
	 * Clones this{@link CollectionRangeVCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Bounds are cloned only when present, so a many range stays many in the copy.
		return new CollectionRangeVCS((this.startingValue==null ? null : (StartOfCollectionRangeVCS) this.startingValue.clone()), (this.endingValue==null ? null : (EndOfCollectionRangeVCS) this.endingValue.clone()));
	}
}
