/*
 * Builds an unlink statement from a UML destroy link action, using the first link end's name and
 * the values of both ends as the two operand expressions.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.DestroyLinkAction;
import org.eclipse.uml2.uml.LinkEndData;
import org.eclipse.uml2.uml.ValuePin;

import vide.ast.expressions.OclExpressionCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.names.SimpleNamesListVCS;
import vide.ast.statements.UnlinkStatementVCS;

public class DestroyLinkActionHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {

		DestroyLinkAction action = (DestroyLinkAction) element;

		//  getting the "owner" (source value) and "other" (target value) end of the link
		EList<LinkEndData> links = action.getEndData();
		// Needs at least two end data entries, since get throws IndexOutOfBoundsException
		// otherwise; ends after the second are ignored.
		LinkEndData firstLinkEnd = links.get(0);
		LinkEndData secondLinkEnd = links.get(1);

		SimpleNameCS name = new SimpleNameCS(firstLinkEnd.getEnd().getName());
		SimpleNamesListVCS names = new SimpleNamesListVCS(name, null);

		// Both end values must be ValuePins; their value specifications, not the pins, are
		// emitted.
		ValuePin firstValuePin = (ValuePin) firstLinkEnd.getValue();
		OclExpressionCS exp1 = (OclExpressionCS) reemit(firstValuePin.getValue());
		ValuePin secondValuePin = (ValuePin) secondLinkEnd.getValue();
		OclExpressionCS exp2 = (OclExpressionCS) reemit(secondValuePin.getValue());

		// The first end's value goes before the name and the second end's value after it.
		UnlinkStatementVCS result = new UnlinkStatementVCS(exp1, names, exp2);

		// updating comments
		processComments(result);

		return result;
	}

}
