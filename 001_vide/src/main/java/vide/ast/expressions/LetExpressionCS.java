/*
 * A node for a let binding, pairing one variable declaration with the expression in which it is
 * used. Both are linked as children when the node is built, and both are copied deeply when it is
 * cloned.
 */
package vide.ast.expressions;

import vide.additional.ast.AsStringOptions;
import vide.ast.declarations.VariableDeclarationCS;

public class LetExpressionCS extends OclExpressionCS {

	/** Variable declaration. */
	public VariableDeclarationCS variableDeclaration;
	/** Expression. */
	public OclExpressionCS expression;
	
	/** Constructor. */
	public LetExpressionCS(VariableDeclarationCS variableDeclaration, OclExpressionCS expression) {
		this.variableDeclaration = variableDeclaration;
		this.expression = expression;
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(variableDeclaration, recursive);
		updateChildPointers(expression, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("variableDeclaration", variableDeclaration, indent, options);
		result += attrAsString("expression", expression, indent, options);
		return result;
	}


	@Override
	public Object clone() throws CloneNotSupportedException {
		return new LetExpressionCS(
			variableDeclaration == null ? null : (VariableDeclarationCS)variableDeclaration.clone(),
			expression == null ? null : (OclExpressionCS)expression.clone());
	}
}
