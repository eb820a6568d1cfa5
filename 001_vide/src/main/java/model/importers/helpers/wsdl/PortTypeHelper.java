package model.importers.helpers.wsdl;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.WSDLHelpersFactory;
import model.importers.helpers.GenericHelper;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;

import vide.visitors.ModelCreatingVisitor;

/**
 * Builds one common class per port type reached through a SOAP port, and has its operations
 * emitted into it.
 */
public class PortTypeHelper extends GenericHelper<PortType, org.eclipse.uml2.uml.Package> {

	//Common class of the portType. Used by the OperationHelper to create the operations
	//of the consumed service.
	public org.eclipse.uml2.uml.Class commonClass;
	
	/**
	 * Returns the common class for the first SOAP address with a non-empty location, or null when
	 * there is none.
	 */
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
		
		//Ports are grouped under a service and have an address (connection point) defining
		//where the service can be reached. The portType groups the operations offered through the port.
		
		//Get the port
		Port p = ((ServiceHelper) this.parentHelper).getPort();
		
		//Only ports with a SOAP address are handled
		for(Object ee : p.getEExtensibilityElements()){
			if(ee instanceof SOAPAddress){
				//Get the location of the SOAP service from which WSDL describes it
				String uri = ((SOAPAddress) ee).getLocationURI();
				Service s = ((ServiceHelper) this.parentHelper).getService();
				Profile videProfile = ((WSDLHelpersFactory) factory).getVideProfile();
				//Do something only in case the endpoint is set
				if(uri != null && uri.length() > 0){
					// The class name is the port type's local name with underscores removed plus
					// "Common", e.g. "Stock_Quote" gives "StockQuoteCommon".
					org.eclipse.uml2.uml.Class commonClass = parentUmlElement.createOwnedClass(element.getQName()
							.getLocalPart()
							.replaceAll("_", "") + "Common", false);
					//Mark it with the <<ConsumedService>>
					Stereotype consumed = videProfile.getOwnedStereotype("ConsumedService");
					org.eclipse.uml2.uml.Package owner = commonClass.getNearestPackage();
					// The profile has to be applied to the owning package before the stereotype
					// can be applied and its values set.
					owner.applyProfile(videProfile);
					commonClass.applyStereotype(consumed);
					// "?WSDL" is appended to the endpoint location to form the stored url.
					commonClass.setValue(consumed, "url", uri+"?WSDL");
					commonClass.setValue(consumed, "service", s.getQName().getLocalPart());
					commonClass.setValue(consumed, "port", p.getName());
					// Must be assigned before the operations are emitted, because OperationHelper
					// reads commonClass from this helper.
					this.commonClass = commonClass;
					ModelCreatingVisitor.createAnnotation(commonClass, "WSClassName", element.getQName().getLocalPart().replaceAll("_", ""));
					emitElistContent(new BasicEList(element.getOperations()), commonClass, model);
					return commonClass;
				}
			}
		}
		return null;
	}

}
