package vide.ast.types;

import vide.additional.ast.AsStringOptions;
import vide.ast.names.PathNameCS;
import vide.ast.names.SimpleNameCS;

/**
 * CS counterpart for simple types (such as primitive types, enumeration types). Enumeration types are prefixed by path (their fully qualified name, actually)
 * 
 * This type is preserved in Concrete Syntax AST.
 * 
 * @see PrimitiveType
 * @see EnumerationType
 * 
 */
public class SimpleTypeCS extends TypeCS {

	/**
	 * Structured name.
	 */
	public SimpleNameCS name;
	
	/**
	 * Structured path. Can be null for top-level types (such as primitive types).
	 */
	public PathNameCS path;
	
	/**
	 * Creates this{@link SimpleTypeCS} for simple case. The path is set to null for the top level types (such as primitive types).
	 * 
	 * @param name
	 */
	public SimpleTypeCS(SimpleNameCS name){
		this.name=name;
		this.path=null;
		this.updateChildPointers();
	}
	
	/**
	 * Creates this{@link SimpleTypeCS} for enumeration type. 
	 * 
	 * @param path
	 */
	public SimpleTypeCS(PathNameCS path){
		this.name=null;
		this.path=path;
		this.updateChildPointers();
	}
	
	/**
	 * Updates pointers to children of this{@link SimpleTypeCS}.
	 */
	@Override
	public void updateChildPointers(boolean clone){
		this.updateChildPointers(this.name, clone);
		this.updateChildPointers(this.path, clone);
	}
	
	@Override
	public String getName(){
		String result=null;
		// Builds the path first, then appends the name; e.g. path "A::B" and name "C" give
		// "A::B.C".
		if(this.path!=null){
			result=this.path.nameAsString();
		}
		if(this.name!=null){
			if(result!=null){
				result=result+".";
			}
			else{
				// With no path the name stands alone, e.g. "Boolean".
				result="";
			}
			result=result+this.name.value;
		}
		
		// Returns null when both path and name are null.
		return result;		
	}
	
	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		result+=this.attrAsString("name", name, indent, options);
		result+=this.attrAsString("path", path, indent, options);
		return result;
	}
	
	/**
	 * Clones this{@link SimpleTypeCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Only one of name and path is carried over; a node holding both loses its path, and one
		// holding neither throws.
		if(name!=null)
			return new SimpleTypeCS((SimpleNameCS) this.name.clone());
		else
			return new SimpleTypeCS((PathNameCS) this.path.clone());
	}
	
}
