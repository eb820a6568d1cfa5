/*
 * Models a proceed statement that carries one argument list, printed under the name arguments and
 * deep-copied on clone.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.ArgumentsCS;

/** 
 * generated AST model class
 */
public class ProceedStatementVCS extends VideStatementVCS {

	/**
	 * Starts as an empty list, so a node built with null still has a non-null arguments value.
	 */
	public ArgumentsCS arguments = new ArgumentsCS();
	
	public ProceedStatementVCS(ArgumentsCS arguments) {	
		if (arguments != null) 
			this.arguments = arguments;
	}

	@Override
	public void updateChildPointers(boolean recursive) {
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = super.classAsString(indent, options);
		result += super.attrAsString("arguments", this.arguments, indent, options);
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// A null here reaches the constructor, which then keeps its fresh empty list.
		ProceedStatementVCS result = new ProceedStatementVCS((arguments == null) ? null : (ArgumentsCS) arguments.clone());
		return result;
	}

}
