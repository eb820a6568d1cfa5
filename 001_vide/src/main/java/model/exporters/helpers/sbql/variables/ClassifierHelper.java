/*
 * Emits one SBQL variable declaration line for a classifier, but emits nothing when the classifier
 * has the videprofile::module stereotype applied.
 */
package model.exporters.helpers.sbql.variables;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.TextHelper;
import model.repository.TypeNameMapper;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Stereotype;

import tools.LogWriter;

public class ClassifierHelper extends TextHelper {
    /** This Method emit text code for name of Classifier element 
     * @throws HelperCreationException */
	@Override
	public Object doEmitting() throws HelperCreationException {
		LogWriter.getLogger().fine("Emitting text code for: " + element);
		Classifier classElem = (Classifier)element;
		// The stereotype is looked up by its qualified profile name, and a null result means it is
		// not applied to this classifier.
		Stereotype moduleStereo = classElem.getAppliedStereotype("videprofile::module");
        if (moduleStereo == null) {
            // For a classifier named Person whose mapped type name is T, this builds indent +
            // "Person : T [0..*];" and then the platform line separator.
            StringBuffer output = new StringBuffer(indent).append(classElem.getName()).append(" : ")
            	.append(TypeNameMapper.getSbqlTypeNameFor(classElem.getName(), null) + " [0..*]").append(";").append(
                    System.getProperty("line.separator"));
            return output;
        } else {
        	return new StringBuffer("");
        }
	}
}
