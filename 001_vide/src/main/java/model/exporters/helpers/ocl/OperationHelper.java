/*
 * Emits one operation's OCL text: its name and "body", then the body of its first owned comment,
 * or an empty brace block when it has no comments.
 */
package model.exporters.helpers.ocl;

import model.exporters.helpers.TextHelper;

import org.eclipse.uml2.uml.Operation;

import tools.LogWriter;

public class OperationHelper extends TextHelper {

	@Override
	public Object doEmitting(){
		LogWriter.getLogger().fine("Emitting ocl text code for: " + element);
		
		Operation operationElem = (Operation) element;
		
		StringBuffer output = new StringBuffer(operationElem.getName()).append(Tokens.whitespace).append(Tokens.body);
		
		if(!operationElem.getOwnedComments().isEmpty()) {
			// If the first comment is null, only "name body" is emitted, with no newline after it.
			if(operationElem.getOwnedComments().get(0) != null) {
				output.append(Tokens.newLine);
				output.append(operationElem.getOwnedComments().get(0).getBody());
			}
		} else {
			// The result is "name body", then "{", a blank line and "}", each on its own line.
			output.append(Tokens.newLine).append(Tokens.scopeOpenToken).append(Tokens.newLine);
			output.append(Tokens.newLine).append(Tokens.scopeCloseToken);
		}
        
        return output;
	}

}
