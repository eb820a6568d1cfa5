/*
 * Builds a let expression AST node from an OCL LetExp: the let variable is emitted as a
 * declaration, the in part as the body expression, and comments are attached to the result.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.ocl.uml.LetExp;
import org.eclipse.uml2.uml.Element;

import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.expressions.LetExpressionCS;
import vide.ast.expressions.OclExpressionCS;

public class LetExpHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
		// getting elements
		LetExp letExp = (LetExp) element;

		// getting elements
		VariableDeclarationCS varDecl = (VariableDeclarationCS) reemit((Element) letExp.getVariable());
		// The in part must emit as an OclExpressionCS, just as the variable above must emit as a
		// VariableDeclarationCS, or the casts fail.
		OclExpressionCS exp = (OclExpressionCS) reemit((Element) letExp.getIn());

		// creating wrapper element
		LetExpressionCS result = new LetExpressionCS(varDecl, exp);

		// processing comments
		processComments(result);

		return result;
	}

}
