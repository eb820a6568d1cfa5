/*
 * Maps a structured activity node named exactly nop to a nop statement. Any other name is reported
 * as an invalid node type, with the name in the message.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.StructuredActivityNode;

import vide.ast.statements.NopStatementVCS;
import vide.ast.statements.StatementVCS;

public class StructuredActivityNodeHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		StructuredActivityNode node = (StructuredActivityNode)element; 
		
		StatementVCS result = null;
		
		// The node must have a name here. The comparison is exact and case sensitive.
		if(node.getName().equals("nop")) {
			result = new NopStatementVCS();
		} else {
			throwException("Invalid type of structured activity node! (%1$s)", new String[]{node.getName()});
		}
		
		processComments(result);
		
		return result;
	}

}
