package model.importers.textual;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;

/**
 * Interface used to parse XSD schema description, i.e. XML model type instance
 */
public interface RDBSchemaImporter
{
	/**
	 * Parses the XML based data schema description and converts it to UML model for the given
	 * host and port.
	 * @param xsdSource URI path to the file on the disk (original extension retained) or URI.
	 * @param model Top model package. The destination package is nested in it.
	 * @param videProfile
	 * @param destPackageName Name of the package to be created in the model.
	 * @param host
	 * @param port
	 * @return The created/modified model package (nested in model param) or null if nothing is created
	 * @throws Exception
	 */
	public org.eclipse.uml2.uml.Package importSchemaXML(URI xsdSource, Model model, Profile videProfile, String destPackageName, String host, int port) throws Exception;
}
