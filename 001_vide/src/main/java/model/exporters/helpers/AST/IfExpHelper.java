/*
 * Builds an if-then-else AST expression from an OCL IfExp by emitting its condition, then branch
 * and else branch in that order and attaching comments to the result.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.ocl.uml.IfExp;
import org.eclipse.uml2.uml.Element;

import vide.ast.expressions.IfThenElseExpressionCS;
import vide.ast.expressions.OclExpressionCS;

public class IfExpHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
		// getting the elements
		IfExp ifExp = (IfExp) element;
		
		// getting the elements representing the expression in proper order
		OclExpressionCS cond = (OclExpressionCS) reemit((Element) ifExp.getCondition());
		// Like the condition, each branch is emitted separately and must come back as an
		// OclExpressionCS, otherwise the cast throws ClassCastException.
		OclExpressionCS thenExp = (OclExpressionCS) reemit((Element) ifExp.getThenExpression());
		OclExpressionCS elseExp = (OclExpressionCS) reemit((Element) ifExp.getElseExpression());
		
		// creating the wrapper element
		IfThenElseExpressionCS result = new IfThenElseExpressionCS(cond, thenExp, elseExp);

		// processing comments
		processComments(result);

		return result;
	}

}
