/*
 * Emits SBQL for a model: its owned elements, then a newline, then the factory's shared
 * postCodeBuffer, so the web-service declarations gathered by class helpers follow every
 * definition.
 */
package model.exporters.helpers.sbql.classes;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.Model;

import tools.LogWriter;

public class ModelHelper extends SbqlClassesHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException {
		LogWriter.getLogger().fine("Emitting text code for: " + element);
		
		StringBuffer output = new StringBuffer();
        
        Model modelElem = (Model) element;
        output.append(emitElistContent(modelElem.getOwnedElements()));
		
		output.append(Tokens.newLine);
		
        // Must come after the children are emitted, because their emission is what fills this
        // buffer.
        output.append(((SbqlClassesHelpersFactory)this.factory).postCodeBuffer);
        
        return output;
	}
}
