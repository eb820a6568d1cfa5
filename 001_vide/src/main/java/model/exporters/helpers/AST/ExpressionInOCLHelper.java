/*
 * Unwraps an OCL ExpressionInOCL by emitting its body expression and returning that node as it is;
 * a missing body raises an error, and no comments are processed here.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.uml2.uml.Element;

public class ExpressionInOCLHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {

		ExpressionInOCL exp = (ExpressionInOCL) element;

		if (exp.getBodyExpression() == null) {
			throwException("Expression in OCL without body expression!");
		}

		return reemit((Element) exp.getBodyExpression());
	}
}
