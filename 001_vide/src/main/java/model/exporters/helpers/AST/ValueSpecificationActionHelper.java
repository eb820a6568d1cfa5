/*
 * Emits a value specification action as the re-emitted body of its OCL expression, after passing
 * the expression to rememberMacro. When the value is not an ExpressionInOCL the result stays null,
 * and that null still goes to processComments.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.ocl.expressions.OCLExpression;
import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.ValueSpecificationAction;

import vide.ast.expressions.OclExpressionCS;

public class ValueSpecificationActionHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		
		OclExpressionCS result = null;
		
		ValueSpecificationAction action = (ValueSpecificationAction)element;
		ValueSpecification value =  action.getValue();
		
		if(value != null && value instanceof ExpressionInOCL) {
			ExpressionInOCL oclExp = (ExpressionInOCL)value;
			
			rememberMacro(oclExp);
			
			OCLExpression body = oclExp.getBodyExpression();
			
			// Names starting with CollectionOperationCall- set the collection-operation flag
			// before the body is emitted. Both branches emit the body the same way, so the flag is
			// the only difference.
			if(action.getName() != null && 
					action.getName().startsWith("CollectionOperationCall-")) {
				context.collOperation.setFlag();
				result = (OclExpressionCS) reemit((Element)body);
			} else {
				result = (OclExpressionCS)reemit((Element)body);
			}
			
		}
		
		processComments(result);
		
		return result;
	}

}
