/*
 * Emits a property's initialization as a create expression of the property's type, with no
 * arguments.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.Property;

import vide.ast.expressions.CreateExpressionVCS;
import vide.ast.types.SimpleTypeCS;

public class PropertyHelper extends ASTHelper {


	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		Property prop = (Property)element;
		
		// Set immediately before the type is re-emitted, so that the following reemit sees the
		// flag.
		context.classAsDataType.setFlag(); // property is in initialization => class name is indeed data type name 
		SimpleTypeCS type = (SimpleTypeCS)reemit(prop.getType());
		
		CreateExpressionVCS exp = new CreateExpressionVCS(type, null); 
		
		return exp;
	}

}
