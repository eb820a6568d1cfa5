/*
 * Emits OCL text for a package by joining the helper output for each owned element. Elements with
 * no helper are skipped.
 */
package model.exporters.helpers.ocl;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.TextHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Element;

import tools.LogWriter;

public class PackageHelper extends TextHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException {
		LogWriter.getLogger().fine("Emitting ocl text code for: " + element);
		
		org.eclipse.uml2.uml.Package packageElem = (org.eclipse.uml2.uml.Package) element;
		StringBuffer output = new StringBuffer();
        
        EList<Element> owned = packageElem.getOwnedElements();
        for (Element element : owned) {
			try {
				// Unlike the model helper, this one passes itself as parent to the helpers of
				// nested elements.
				output.append(factory.createHelper(element, this).doEmitting());
			} catch (HelperNotFoundException e) {
				continue; //zignoruj te elementy z ktoryms HelperNotFoundException
			}
		}
        
        return output;
	}

}
