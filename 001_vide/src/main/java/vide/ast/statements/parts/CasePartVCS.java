package vide.ast.statements.parts;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.literals.PrimitiveLiteralExpCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.VideStatementVCS;

/**
 * CS counterpart for a part of switch statement representing particular case which is preserved in Concrete Syntax AST.
 * 
 * @see CasePart
 * 
 */
public class CasePartVCS extends VideStatementVCS{
	
	/**
	 * Case label (literal value)
	 */
	public PrimitiveLiteralExpCS value;
	
	/**
	 * Statements which are executed in case the label matches.
	 */
	public StatementVCS statement;
	
	/**
	 * Constructor using parameters
	 * 
	 * @param value
	 * @param statement
	 */
	public CasePartVCS(PrimitiveLiteralExpCS value, StatementVCS statement){
		this.value=value;
		this.statement=statement;
		// Re-parents both children to this node; either may be null.
		this.updateChildPointers();
	}
	
	/**
	 * Updates pointers to children of this{@link CasePartVCS}.
	 */
	@Override
	public void updateChildPointers(boolean clone){
		this.updateChildPointers(this.value, clone);
		this.updateChildPointers(this.statement, clone);
	}
	
	/**
	 * Prints the label before the body, matching source order.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		result+=this.attrAsString("value", value, indent, options);
		result+=this.attrAsString("statement", statement, indent, options);
		return result;
	}
	
	/**
	 * Clones this{@link CasePartVCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Each child is cloned only if present, so a null label or body stays null in the copy.
		return new CasePartVCS((this.value==null ? null : (PrimitiveLiteralExpCS) this.value.clone()), (this.statement==null ? null: (StatementVCS) this.statement.clone()));
	}

}
