package model.importers.helpers.wsdl;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.WSDLHelpersFactory;
import model.importers.helpers.GenericHelper;

import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.PortType;

/**
 * <code>BindingHelper</code> emits the port type referenced by a binding.
 * 
 * <ul>
 * Table of xmi emitters within this visitor :
 * <li>{@link BindingHelper} : element = {@link Binding}, xmiElement =
 * {@link org.eclipse.uml2.uml.Package}</li>
 * </ul>
 */
public class BindingHelper extends GenericHelper<Binding, org.eclipse.uml2.uml.Package> {

	/**
	 * Passes parentHelper through unchanged, so the port type helper still sees the ServiceHelper
	 * as its parent and can read the current port and service from it.
	 */
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		WSDLHelpersFactory wsdlFactory = (WSDLHelpersFactory) factory;
		// The result of the port type helper is returned, which is the common class or null when
		// the port has no SOAP address.
		return wsdlFactory.createHelper((PortType) element.getPortType(),
				parentUmlElement, parentHelper, model).doEmitting();
	}
	
	/**
	 * @return Binding element of the generic helper.
	 */
	public Binding getBinding(){
		return element;
	}
}
