/*
 * Emits a reference to an OCL variable as a simple name node with flags taken from the variable.
 * The name comes from the represented parameter if there is one. Otherwise it comes from the
 * matching UML variable found by getUmlVar, falling back to the OCL variable's own name.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.ocl.expressions.Variable;
import org.eclipse.ocl.uml.VariableExp;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Parameter;

import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.names.SimpleNameCS;

public class VariableExpHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		VariableExp varExp = (VariableExp)element;
		
		Variable<Classifier, Parameter> oclVar = varExp.getReferredVariable();
		
		// The referred variable must be present; otherwise the given message is reported.
		checkIfEmpty(oclVar, "VariableExp without referred variable!");
		
		String varName = null;
		
		// Parameter names win. For example, an OCL variable representing parameter amount is
		// emitted as amount, whatever its own name is.
		if(oclVar.getRepresentedParameter() != null) {
			varName = oclVar.getRepresentedParameter().getName();
		} else {
			varName = oclVar.getName();
			org.eclipse.uml2.uml.Variable umlVar = getUmlVar((Element) oclVar);
			if(umlVar != null) {
				varName = umlVar.getName();
			}
		}
		
		AttributeOrVariableCS result = new AttributeOrVariableCS(new SimpleNameCS(varName));
		updateFlags(result, (Element) oclVar);
		
		processComments(result);
		
		return result;
	}

}
