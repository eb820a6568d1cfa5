package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.RaiseExceptionAction;

import vide.ast.expressions.VideExpressionVCS;
import vide.ast.statements.ThrowStatementVCS;

/**
 * Emits a throw statement whose value comes from the action that feeds the exception pin.
 */
public class RaiseExceptionActionHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		RaiseExceptionAction action = (RaiseExceptionAction)element;
		
		ActivityEdge edge = getFirst(action.getException().getIncomings(),
				"Raise exception action value pin without incoming object flow!");
		
		// The first incoming edge must be an object flow; any other edge kind is rejected.
		if(!(edge instanceof ObjectFlow))
			throwException("Raise exception action value pin without incoming object flow!");
		
		ObjectFlow objFlow = (ObjectFlow)edge;
		
		// The thrown expression is emitted from the action that owns the source pin, not from the
		// pin itself.
		ThrowStatementVCS result = new ThrowStatementVCS((VideExpressionVCS)reemit(objFlow.getSource().getOwner()));
		
		processComments(result);
		
		return result;
	}

}
