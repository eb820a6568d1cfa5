/*
 * Turns a UML destroy object action into a delete statement whose operand is emitted from the
 * value of the action's first input pin.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.DestroyObjectAction;
import org.eclipse.uml2.uml.ValuePin;

import vide.ast.expressions.OclExpressionCS;
import vide.ast.statements.DeleteStatementVCS;

public class DestroyObjectActionHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
		DestroyObjectAction action = (DestroyObjectAction) element;

		// getting the AST element that is to be deleted
		ValuePin pin = (ValuePin) getFirst(action.getInputs(), "Destroy object action without input pin!");
		// The first input must be a ValuePin for the cast to succeed; its value specification, not
		// the pin itself, is emitted as the deleted expression.
		OclExpressionCS exp = (OclExpressionCS) reemit(pin.getValue());

		// creating the AST element
		DeleteStatementVCS result = new DeleteStatementVCS(exp);

		// processing comments
		processComments(result);

		return result;
	}

}
