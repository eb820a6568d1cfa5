/*
 * Models an empty statement node that holds no child nodes of its own.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;

/** 
 * generated AST model class
 */
public class NopStatementVCS extends StatementVCS {

	@Override
	public void updateChildPointers(boolean recursive) {
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = super.classAsString(indent, options);
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy needs no arguments because this class declares no fields.
		NopStatementVCS result = new NopStatementVCS();
		return result;
	}

}
