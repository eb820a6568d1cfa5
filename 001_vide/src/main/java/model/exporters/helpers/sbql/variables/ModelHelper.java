/*
 * Emits the variable text for a whole UML model: it casts the element to Model and concatenates
 * the text emitted for every element the model directly owns.
 */
package model.exporters.helpers.sbql.variables;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.TextHelper;

import org.eclipse.uml2.uml.Model;

import tools.LogWriter;

public class ModelHelper extends TextHelper {
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException {
		LogWriter.getLogger().fine("Emitting variable text code for: " + element);
		StringBuffer output = new StringBuffer();		
		Model model = (Model)element;
		output.append(emitElistContent(model.getOwnedElements()));
		return output;
	}
}
