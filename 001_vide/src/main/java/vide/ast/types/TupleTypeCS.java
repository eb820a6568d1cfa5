package vide.ast.types;

import vide.additional.ast.AsStringOptions;
import vide.ast.declarations.VariableDeclarationListCS;

/**
 * CS counterpart for a tuple type which is preserved in Concrete Syntax AST.
 * 
 * @see TupleType
 * 
 */
public class TupleTypeCS extends TypeCS{
	
	/**
	 * List of variable declarations forming structure of this tuple type
	 */
	public VariableDeclarationListCS varDeclList=new VariableDeclarationListCS();
	
	/**
	 * Constructor for this{@link TupleTypeCS}.
	 * 
	 * @param varDeclList
	 */
	public TupleTypeCS(VariableDeclarationListCS varDeclList){
		// A null argument keeps the default empty list, so varDeclList is never null after
		// construction.
		if(varDeclList!=null){
			this.varDeclList=varDeclList;
		}
		this.updateChildPointers();
	}
	
	/**
	 * Creates empty this{@link TupleTypeCS}.
	 */
	public TupleTypeCS() {
		// Delegates with an explicit empty declaration list instead of relying on the field
		// default.
		this(new VariableDeclarationListCS(null, null));
	}

	@Override
	public void updateChildPointers(boolean clone){
		this.updateChildPointers(this.varDeclList, clone);
	}
	
	@Override
	public String getName(){
		String result="TupleType";
		if(varDeclList!=null){
			result=result+"(TODO)";// TODO: add details of tuple declaration
		}
		return result;
	}
	
	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		result+=this.attrAsString("varDeclList", varDeclList, indent, options);
		return result;
	}
	
	/**
	 * Clones this{@link TupleTypeCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Clones the declaration list so the copy shares no declaration nodes.
		return new TupleTypeCS((this.varDeclList==null ? null : (VariableDeclarationListCS) this.varDeclList.clone()));
	}
}
