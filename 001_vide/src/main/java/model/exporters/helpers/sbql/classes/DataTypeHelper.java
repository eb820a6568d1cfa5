/*
 * Emits a data type as an SBQL class whose instance block holds all its attributes, reusing
 * ClassHelper's header and footer. There is no association, operation, init or WS handling.
 */
package model.exporters.helpers.sbql.classes;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.Classifier;

import tools.LogWriter;

public class DataTypeHelper extends ClassHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException {
		LogWriter.getLogger().fine("Emitting text code for: " + element);

		StringBuffer output = new StringBuffer();
		output = beginClassDefinitionCode(output, (Classifier) element);

		output.append(emitElistContent(((Classifier) element).getAttributes()));
		// Closes the instance block. The decrease undoes the increase from the header before the
		// class brace is written.
		output.append(produceLine("}"));
		decreaseIndent();
		endClassDefinitionCode(output);
		return output;
	}
}
