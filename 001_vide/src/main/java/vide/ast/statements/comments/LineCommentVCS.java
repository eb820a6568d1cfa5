package vide.ast.statements.comments;

/**
 * CS counterpart for a single-line comment which is preserved in Concrete Syntax AST.
 * 
 * @see LineComment
 * 
 */
public class LineCommentVCS extends CommentVCS{
	
	/**
	 * Constructor using parameters
	 * @param comment
	 */
	public LineCommentVCS(String comment){
		// Passes the text through unchanged; null is stored as is.
		super(comment);
	}
	
	/**
	 * Clones this{@link LineCommentVCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// The comment string is immutable, so sharing it keeps the clone independent of this node.
		return new LineCommentVCS(this.comment);
	}

}
