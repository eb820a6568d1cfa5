/*
 * Emits variable text for a UML package by concatenating the text emitted for its owned types;
 * unlike the model helper, it does not visit members that are not types, such as nested packages.
 */
package model.exporters.helpers.sbql.variables;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.TextHelper;

import tools.LogWriter;

public class PackageHelper extends TextHelper {
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException {
		LogWriter.getLogger().fine("Emitting variable text code for: " + element);
		org.eclipse.uml2.uml.Package packageElem = (org.eclipse.uml2.uml.Package)element;
		StringBuffer output = new StringBuffer();
		output.append(emitElistContent(packageElem.getOwnedTypes()));
		return output; 
	}
}
