package model.importers.helpers.wsdl;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.WSDLHelpersFactory;
import model.importers.helpers.GenericHelper;

import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.Service;

import tools.LogWriter;

/**
 * <code>ServiceHelper</code> is the starting point of emitting a service: for
 * each port of the service the binding of the port is emitted.
 * 
 * <ul>
 * Table of xmi emitters within this visitor :
 * <li>{@link ServiceHelper} : element = {@link Service}, xmiElement =
 * {@link org.eclipse.uml2.uml.Package}</li>
 * </ul>
 */
public class ServiceHelper extends GenericHelper<Service, org.eclipse.uml2.uml.Package> {

	/**
	 * Hold the port and binding being emitted, so child helpers can read them through the getters
	 * during the nested doEmitting call.
	 */
	public Port p;
	public Binding b;

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
		//A port defines an individual endpoint by specifying a single address for a binding.
		for(Object pn: element.getPorts().keySet()){
			// These fields are overwritten on every pass, so after the loop they keep the last
			// port's values.
			p = (Port) element.getPort((String) pn);
			b = (Binding) p.getBinding();
			// A port with an unresolved binding is logged and skipped, and the remaining ports are
			// still emitted.
			if(b == null){
				LogWriter.getLogger().severe("No binding loaded for port: "+p);
				continue;
			}
			((WSDLHelpersFactory) factory).createHelper(b, parentUmlElement, this, model).doEmitting();
		}
		// Always null; the emitted classes are attached to parentUmlElement instead.
		return null;
	}
	
	/**
	 * @return the port currently being emitted.
	 */
	public Port getPort(){
		return p;
	}
	/**
	 * @return the binding of the port currently being emitted.
	 */
	public Binding getBinding(){
		return b;
	}
	/**
	 * @return Service element of the generic helper.
	 */
	public Service getService(){
		return element;
	}
}
