package vide.ast.types;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.literals.IntegerLiteralExpCS;

/**
 * CS counterpart for the end value of a range for a collection type which is preserved in Concrete Syntax AST.
 * 
 * @see CollectionType
 * 
 */
public class EndOfCollectionRangeVCS extends AbstractNode{
	
	/**
	 * Ending value. If null, the collection is considered as "many" (i.e. [0..*]).
	 */
	public IntegerLiteralExpCS value;
	
	/**
	 * Creates this{@link EndOfCollectionRangeVCS} using parameters.
	 * 
	 * @param value
	 */
	public EndOfCollectionRangeVCS(IntegerLiteralExpCS value){
		this.value=value;
		this.updateChildPointers();
	}
	
	/**
	 * Creates empty this{@link EndOfCollectionRangeVCS} (to represent "many" range).
	 */
	public EndOfCollectionRangeVCS(){
		// No child to re-parent, so updateChildPointers is skipped here.
		this.value=null;
	}
	
	/**
	 * Creates this{@link EndOfCollectionRangeVCS} using an integer value.
	 * 
	 * @param i
	 */
	public EndOfCollectionRangeVCS(Integer i){
		// Wraps the integer in a literal node; e.g. 5 gives an end bound of 5.
		this(new IntegerLiteralExpCS(i));
	}

	/**
	 * Updates pointers to children of this{@link EndOfCollectionRangeVCS}.
	 */
	@Override
	public void updateChildPointers(boolean clone){
		this.updateChildPointers(this.value, clone);
	}
	
	/**
	 * Returns a flag indicating whether this end of range expresses many values (i.e. optional value).
	 * 
	 * @return true if this end of range is many (optional) one
	 */
	public boolean many(){
		// A null value means an open end, printed as "*".
		if(this.value==null)
			return true;
		else
			return false;
	}
	
	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		if(this.value==null){
			result+=this.attrAsString("value", "*", indent);
		}
		else{
			result+=this.attrAsString("value", value, indent, options);
		}
		return result;
	}
	
	/**
	 * Clones this{@link EndOfCollectionRangeVCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// A null value is kept null, so an open end stays open in the copy.
		return new EndOfCollectionRangeVCS(this.value==null ? null : (IntegerLiteralExpCS) this.value.clone());
	}

}
