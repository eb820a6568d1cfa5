package vide.ast.statements.parts;

import vide.additional.ast.AsStringOptions;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.VideStatementVCS;

/**
 * CS counterpart for a part of try-catch statement which is preserved in Concrete Syntax AST
 * 
 */
public class CatchPartVCS extends VideStatementVCS{
	
	/**
	 * Definition of discarded exception and its (user-defined) type
	 */
	public VariableDeclarationVCS variableDecl;
	
	/**
	 * Statement which is superimposed in the catch part. 
	 * The specific statement depends on what the exception actually represents.
	 */
	public StatementVCS statement;
	
	/**
	 * Constructor using parameters
	 * 
	 * @param variableDecl
	 * @param statement
	 */
	public CatchPartVCS(VariableDeclarationVCS variableDecl, StatementVCS statement){
		this.variableDecl=variableDecl;
		this.statement=statement;
		// Re-parents both children to this node; either may be null.
		this.updateChildPointers();
	}
	
	/**
	 * Updates pointers to children of this{@link CatchPartVCS}.
	 */
	@Override
	public void updateChildPointers(boolean clone){
		this.updateChildPointers(this.variableDecl, clone);
		this.updateChildPointers(this.statement, clone);
	}
	
	/**
	 * Prints the declaration before the body, matching source order.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		result+=this.attrAsString("variableDecl", variableDecl, indent, options);
		result+=this.attrAsString("statement", statement, indent, options);
		return result;
	}
	
	/**
	 * Clones this{@link CatchPartVCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Each child is cloned only if present, so a missing declaration or body stays null in the
		// copy.
		return new CatchPartVCS((this.variableDecl==null ? null : (VariableDeclarationVCS) this.variableDecl.clone()), (this.statement==null ? null : (StatementVCS) this.statement.clone()));
	}

}
