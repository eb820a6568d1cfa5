package vide.ast.statements.comments;

/**
 * CS counterpart for a multi-line comment which is preserved in Concrete Syntax AST.
 * 
 * @see BlockComment
 * 
 */
public class BlockCommentVCS extends CommentVCS{
	
	/**
	 * Constructor using parameters
	 * @param comment
	 */
	public BlockCommentVCS(String comment){
		// Passes the text through unchanged; null is stored as is.
		super(comment);
	}
	
	/**
	 * Clones this{@link BlockCommentVCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// The comment string is immutable, so sharing it keeps the clone independent of this node.
		return new BlockCommentVCS(this.comment);
	}
}
