/*
 * Converts an OCL property call into an editor expression. The source is emitted first. The
 * property name then becomes an attribute-or-variable node whose flags come from the UML property.
 * The bare name is returned when the source is self and no parameter of the current method shares
 * the name, or when the source refers to an auto temp variable. Otherwise the name is wrapped in
 * an attribute call on the source expression.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.ocl.expressions.Variable;
import org.eclipse.ocl.uml.PropertyCallExp;
import org.eclipse.ocl.uml.VariableExp;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;

import vide.ast.expressions.AttributeCallCS;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;

public class PropertyCallExpHelper extends ASTHelper {

	@SuppressWarnings("unchecked")
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException 
	{
		PropertyCallExp propCall = (PropertyCallExp)element;
		
		// The source is emitted before the checks below, even in the cases where only the bare
		// name is returned.
		OclExpressionCS expr = (OclExpressionCS)reemit((Element)propCall.getSource());
		
		Property prop = (Property)propCall.getReferredProperty();
		String propName = prop.getName();
		
		AttributeOrVariableCS attr = new AttributeOrVariableCS(new SimpleNameCS(propName));
		updateFlags(attr, prop);
		
		
		VideExpressionVCS result = attr;
		
		boolean autoTempVar = isAutoTempVar();
		boolean ownAttr = isOwnAttr(expr);
		boolean paramExists = currentMethodParams().contains(propName);
		
		// For self.count inside a method that also has a parameter named count, ownAttr and
		// paramExists are both true. The call therefore stays self.count and is not read as the
		// parameter.
		if(!(ownAttr & !paramExists)) {
			if(!autoTempVar) {
				result = new AttributeCallCS(expr, attr);
				updateFlags(result, prop);
			}
		}
		
		processComments(result);
				
		return result;
	}
	
	/**
	 * Returns true only when the source is a variable expression and one of these holds: its
	 * variable is marked AutoTempVariable in context info; its matching UML variable is so marked
	 * or is listed in context.autoTempVars; or the variable itself is listed there. Any other
	 * source gives false.
	 */
	public boolean isAutoTempVar() {
		PropertyCallExp propCall = (PropertyCallExp)element;
		
		boolean result = false;
		
		// Is referred property assigned to auto-temp variable?
		if(propCall.getSource() instanceof VariableExp) {
			
			Variable<org.eclipse.uml2.uml.Classifier, org.eclipse.uml2.uml.Parameter> var 
				= ((VariableExp)propCall.getSource()).getReferredVariable();
			
			if(videContextInfo((Element)var, "AutoTempVariable")) {
				result = true;
			} else {
				// try it as a UML variable
				org.eclipse.uml2.uml.Variable umlVar = getUmlVar((Element) var);
				
				if(umlVar != null) {
					result = videContextInfo((Element) umlVar, "AutoTempVariable");
					
					if(!result) {
						result = context.autoTempVars.contains((Element) umlVar);
					}
				}
			}
				
			if(!result) {
				result = context.autoTempVars.contains((Element) var);
			}
			
			
		}
		
		return result;
	}
	
	/**
	 * True only for a source that is a plain attribute-or-variable name equal to self. Any other
	 * kind of expression gives false.
	 */
	public boolean isOwnAttr(OclExpressionCS expr)
	{
		boolean result = false;
		if(expr instanceof AttributeOrVariableCS) {
			AttributeOrVariableCS expAttr = (AttributeOrVariableCS)expr;
			result = expAttr.name.value.equals("self");
		}
		
		return result;
	}

}
