package vide.visitors;

import vide.ast.abstracts.AbstractNode;

/**
 * class for printing out a string expression of the visited AST structures 
 */
public class PrintingVisitor extends AbstractVisitor {
	
	@Override
	public Object visit(AbstractNode abstractNode, Object parentInfo, Object nodeId)  {		
		// Appends this node's text to the string passed in as parentInfo, which must be a String.
		return (String) parentInfo + abstractNode.asString();
	}
}
