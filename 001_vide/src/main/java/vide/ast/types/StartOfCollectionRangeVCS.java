package vide.ast.types;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.literals.IntegerLiteralExpCS;

/**
 * CS counterpart for the start value of a range for a collection type which is preserved in Concrete Syntax AST.
 * 
 * @see CollectionType
 * 
 */
public class StartOfCollectionRangeVCS extends AbstractNode{
	
	/**
	 * Starting value.
	 */
	public IntegerLiteralExpCS value;
	
	/**
	 * Creates this{@link StartOfCollectionRangeVCS} using parameters.
	 * 
	 * @param value
	 */
	public StartOfCollectionRangeVCS(IntegerLiteralExpCS value){
		this.value=value;
		this.updateChildPointers();
	}
	
	/**
	 * Creates this{@link StartOfCollectionRangeVCS} using an integer value.
	 * 
	 * @param i
	 */
	public StartOfCollectionRangeVCS(Integer i){
		// Wraps the integer in a literal node; e.g. 0 gives a start bound of 0.
		this(new IntegerLiteralExpCS(i));
	}
	
	/**
	 * Updates pointers to children of this{@link StartOfCollectionRangeVCS}.
	 */
	@Override
	public void updateChildPointers(boolean clone){
		this.updateChildPointers(this.value, clone);
	}
	
	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		result+=this.attrAsString("value", value, indent, options);
		return result;
	}
	
	/**
	 * Clones this{@link StartOfCollectionRangeVCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// A null value is kept null in the copy.
		return new StartOfCollectionRangeVCS(this.value==null ? null : (IntegerLiteralExpCS) this.value.clone());
	}

}
