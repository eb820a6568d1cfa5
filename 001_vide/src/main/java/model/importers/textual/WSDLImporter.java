package model.importers.textual;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;

/**
 * Interface used to parse web service description, i.e. WSDL
 */
public interface WSDLImporter
{
	/**
	 * Parses the WSDL based web service description.
	 * @param wsdlSource URI path to the file on the disk (original extension retained) or URI.
	 * @param videProfile
	 * @param destinationModel Top model package. Will be persisted.
	 * @return The created/modified package (nested in model param) or null if nothing is created
	 * @throws Exception
	 */
	Model importWebServiceDescription(URI wsdlSource, Profile videProfile, Model destinationModel) throws Exception;
}
