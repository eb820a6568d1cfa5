package vide.ast.statements.comments;

import vide.additional.ast.AsStringOptions;
import vide.ast.statements.StatementVCS;

/**
 * CS counterpart for a comment which is preserved in Concrete Syntax AST.
 * 
 * @see Comment
 * 
 */
public abstract class CommentVCS extends StatementVCS{
	
	/**
	 * Comment
	 */
	public String comment;
	
	/**
	 * Constructor for this
	 * 
	 * @param comment a string representing comment
	 */
	public CommentVCS(String comment){
		// Stored verbatim, including null; no trimming or validation happens here.
		this.comment=comment;
	}

	/**
	 * Updates pointers to children of this{@link CommentVCS}.
	 */
	@Override
	public void updateChildPointers(boolean clone){}

	/**
	 * Prints only the class header and the comment text, since a comment has no child nodes to
	 * recurse into.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		result+=this.attrAsString("comment", comment, indent);
		return result;
	}
}
