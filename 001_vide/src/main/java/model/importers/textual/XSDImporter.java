package model.importers.textual;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.xsd.XSDSchema;

/**
 * Interface used to parse XML schema description, i.e. XSD
 */
public interface XSDImporter
{
	/**
	 * Parses the XML schema source, i.e. XSD.
	 * @param schemaToParse XSD schema model instance (will be modified to UML model)
	 * @param targetSchemaContainer Top model package. To be persisted.
	 * @param videProfile
	 * @param packageName
	 * @return The created/modified package (nested in model param) or null if nothing is created
	 * @throws Exception
	 */
	org.eclipse.uml2.uml.Package importXSDSchema(XSDSchema schemaToParse, Model targetSchemaContainer, Profile videProfile, String packageName) throws Exception;

	/**
	 * Parses the XML schema source, i.e. XSD.
	 * @param xsdSource URI path to the file on the disk (original extension retained) or URI.
	 * @param model Top model package. To be persisted.
	 * @param videProfile
	 * @param packageName
	 * @return The created/modified package (nested in model param) or null if nothing is created
	 * @throws Exception
	 */
	org.eclipse.uml2.uml.Package importXSDSchema(URI xsdSource, Model model, Profile videProfile, String packageName) throws Exception;
}
