/*
 * Emits a parameter as an instance specification exactly as InstanceHelper does, with no links to
 * other instances.
 */
package model.exporters.helpers.instance;

import model.exporters.helpers.HelperCreationException;

import org.eclipse.uml2.uml.InstanceSpecification;

public class ParameterHelper extends InstanceHelper {

	@Override
	public Object doEmitting() throws HelperCreationException {
		InstanceSpecification instance = (InstanceSpecification) super.doEmitting();

		return instance;
	}
}
