/*
 * Turns a reply action into a return statement. Its value is the r-value of the first reply value
 * pin. A reply with no value pin is reported with the given message, and comments are attached to
 * the statement.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.ReplyAction;

import vide.ast.expressions.VideExpressionVCS;
import vide.ast.statements.ReturnStatementVCS;

public class ReplyActionHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		
		ReplyAction action = (ReplyAction)element;
		
		// Only the first pin is used. Any further reply values are not read here.
		InputPin inputPin = getFirst(action.getReplyValues(),
				"Reply action without value pin!");
		
		VideExpressionVCS exp = getRValue(inputPin);
		
		ReturnStatementVCS result = new ReturnStatementVCS(exp);
		
		processComments(result);
		
		return result;
	}

}
