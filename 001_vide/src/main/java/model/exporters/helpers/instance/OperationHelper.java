/*
 * Emits an operation as an instance and links it to one emitted instance for each owned parameter.
 * The two link ends are the ownedParameter feature of the operation's metaclass and the operation
 * feature of the Parameter metaclass.
 */
package model.exporters.helpers.instance;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.repository.Repository;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

public class OperationHelper extends InstanceHelper {

	@Override
	public Object doEmitting() throws HelperCreationException {
		InstanceSpecification instance = (InstanceSpecification) super.doEmitting();

		// element is cast to Operation below, so this helper must only be given operations.
		org.eclipse.uml2.uml.Class paramMetaclass = (org.eclipse.uml2.uml.Class) Repository.getMetaclass(UMLPackage.Literals.PARAMETER.getName());
		Property paramType = (Property) metaclass.getOwnedMember("ownedParameter");
		Property revParamType = (Property) paramMetaclass.getOwnedMember("operation");
		EList<Parameter> parameters = ((Operation)element).getOwnedParameters();
		
		// If a parameter has no helper, the trace is printed and the remaining parameters stay
		// unlinked, but the instance is still returned.
		try {
			createLinksForProperties(parameters, instance, metaclass, paramMetaclass, paramType, revParamType);
		} catch (HelperNotFoundException e) {
			e.printStackTrace();
		}

		return instance;
	}
}
