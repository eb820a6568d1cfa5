/*
 * Emits a declaration for either a UML variable or an OCL variable. Both paths check that a type
 * is set, raise the class-as-data-type flag and re-emit the type. The UML path first stores the
 * variable's multiplicity, ordering and uniqueness in context.collParams, then declares the
 * variable without an initializer. The OCL path emits its init expression when one is present.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.AST.additional.CollectionParams;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Variable;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.types.TypeCS;
import vide.ast.types.TypeVCS;

public class VariableHelper extends ASTHelper{
	
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		AbstractNode result;
		
		// The branch is chosen by the first interface of the element's runtime class. Elements
		// whose first interface is not the UML Variable interface go down the OCL path.
		if(element.getClass().getInterfaces()[0] == Variable.class) {
			// UML variable
			Variable var = (Variable)element;
			
			checkIfEmpty(var.getType(), 
					String.format("Type not assigned!\n(Variable '%1$s')", var.getName()));
			
			SimpleNameCS name = new SimpleNameCS(var.getName()); 
			
			context.classAsDataType.setFlag();
			
			// Set before the type is re-emitted. For example, a variable with multiplicity 0..*
			// that is ordered and unique passes lower 0, upper -1 (UML2's value for unlimited),
			// true and true.
			context.collParams = new CollectionParams(var.getLower(), var.getUpper(), 
					var.isOrdered(), var.isUnique());
			
			TypeVCS type = (TypeVCS)reemit(var.getType());
			
			// value init in value assignment declaration
			VideExpressionVCS initValue = null;
			
			// initValue is still null here, so a UML variable is always declared without an
			// initializer.
			result = new VariableDeclarationVCS(name, type, initValue);
		} else {
			// OCL variable
			org.eclipse.ocl.uml.Variable var = (org.eclipse.ocl.uml.Variable)element;
			
			SimpleNameCS name = new SimpleNameCS(var.getName());
			
			checkIfEmpty(var.getType(), 
					String.format("Type not assigned!\n(Variable '%1$s')", var.getName()));
			
			context.classAsDataType.setFlag();
			TypeCS type = (TypeCS)reemit((Element)var.getType());
			OclExpressionCS initValue = null;
			// Only this path carries an initializer, and only when the variable has an init
			// expression.
			if(var.getInitExpression() != null) {
				initValue = (OclExpressionCS)reemit((Element)var.getInitExpression());
			}
			
			result = new VariableDeclarationCS(name, type, initValue);
		}
		
		processComments(result);
		
		return result;
	}
	
}
