/*
 * Emits an association as an instance specification exactly as InstanceHelper does, adding nothing
 * more.
 */
package model.exporters.helpers.instance;

import model.exporters.helpers.HelperCreationException;

import org.eclipse.uml2.uml.InstanceSpecification;

public class AssociationHelper extends InstanceHelper {

	@Override
	public Object doEmitting() throws HelperCreationException {
		InstanceSpecification instance = (InstanceSpecification) super.doEmitting();

		return instance;
	}
}
