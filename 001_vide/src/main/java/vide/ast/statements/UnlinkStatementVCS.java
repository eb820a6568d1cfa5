/*
 * Models an unlink statement made of two OCL expressions joined by a list of link names. The
 * constructor stores the three parts and then links them as children; printing and cloning handle
 * them in the order expression1, linkNames, expression2.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.names.SimpleNamesListVCS;

/** 
 * generated AST model class
 */
public class UnlinkStatementVCS extends StatementVCS {

	/**
	 * Unlike most statements here, both ends are typed OclExpressionCS, not VideExpressionVCS.
	 */
	public OclExpressionCS expression1;
	public SimpleNamesListVCS linkNames;
	public OclExpressionCS expression2;

	public UnlinkStatementVCS(OclExpressionCS expression1, SimpleNamesListVCS linkNames, OclExpressionCS expression2) {
		this.expression1 = expression1;
		this.linkNames = linkNames;
		this.expression2 = expression2;
		// Runs after all three fields are set so linking sees the final children.
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression1, recursive);
		updateChildPointers(linkNames, recursive);
		updateChildPointers(expression2, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = super.classAsString(indent, options);
		result += super.attrAsString("expression1", this.expression1, indent, options);
		result += super.attrAsString("linkNames", this.linkNames, indent, options);
		result += super.attrAsString("expression2", this.expression2, indent, options);
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Each part is cloned only when present, keeping its declared type.
		UnlinkStatementVCS result = new UnlinkStatementVCS(
			(expression1 == null) ? null : (OclExpressionCS) expression1.clone(),
			(linkNames == null) ? null : (SimpleNamesListVCS) linkNames.clone(),
			(expression2 == null) ? null : (OclExpressionCS) expression2.clone()		);
		return result;
	}

}
