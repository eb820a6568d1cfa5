/*
 * Emits OCL text for a whole UML model by joining, in owned-element order, the output of a
 * factory-made helper for each owned element. Elements with no helper are skipped.
 */
package model.exporters.helpers.ocl;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.TextHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;

import tools.LogWriter;

public class ModelHelper extends TextHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException {
		LogWriter.getLogger().fine("Emitting ocl text code for: " + element);
		
		StringBuffer output = new StringBuffer();
        
        Model modelElem = (Model) element;
        
        EList<Element> owned = modelElem.getOwnedElements();
        for (Element element : owned) {
			try {
				// A null parent is passed, so top-level helpers have no parent helper.
				output.append(factory.createHelper(element, null).doEmitting());
			} catch (HelperNotFoundException e) {
				continue;
			}
		}
        
        return output;
	}

}
