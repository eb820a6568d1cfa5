package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.RaiseExceptionAction;

import vide.ast.statements.ThrowStatementVCS;

/**
 * Emits a throw statement whose value comes from the exception pin.
 */
public class RaiseExceptionActionHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		RaiseExceptionAction action = (RaiseExceptionAction)element;
		
		// The thrown value is the expression of the exception value pin, or, for a created object,
		// the action whose result flows into that pin.
		ThrowStatementVCS result = new ThrowStatementVCS(getRValue(action.getException()));
		
		processComments(result);
		
		return result;
	}

}
