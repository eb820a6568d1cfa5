/*
 * Loads an XML document describing a relational database schema, creates a nested package in the
 * given model that carries the profile's rdbWrapper stereotype with the host and port as values,
 * and hands the document root to an ORM helper that emits the UML content into that package. The
 * resource set is local to each call. The loaded resource is unloaded on both the success and the
 * failure path, and a failure is printed and rethrown wrapped in a new Exception.
 */
package model.importers.textual.impl;

import model.exporters.helpers.ORMHelpersFactory;
import model.importers.helpers.orm.XMLTypeDocumentRootHelper;
import model.importers.textual.RDBSchemaImporter;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.GenericXMLResourceFactoryImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypeDocumentRoot;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

public class RDBSchemaImporterImpl implements RDBSchemaImporter
{
	@Override
	public org.eclipse.uml2.uml.Package importSchemaXML(URI xsdSource, Model model, Profile videProfile, String destPackageName, String host, int port) throws Exception
	{
		new XSDEcoreBuilder();
		ResourceSet resourceSet = new ResourceSetImpl();
		// Registers the generic XML factory for the "xml" extension in this resource set only, so
		// a .xml source is read as generic XML content without any registered metamodel.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new GenericXMLResourceFactoryImpl());

		// Loading happens before the try, so a load failure propagates unwrapped and nothing needs
		// unloading.
		Resource resource = resourceSet.getResource(xsdSource, true);

		try
		{
			XMLTypeDocumentRoot schema = (XMLTypeDocumentRoot) EcoreUtil.getObjectByType(resource.getContents(), XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT);
			org.eclipse.uml2.uml.Package container = model.createNestedPackage(destPackageName);
			container.applyProfile(videProfile);
			// The stereotype is found by name among the profile's packaged elements; if it is
			// missing, the import stops before any helper runs, but the nested package has already
			// been created in the model.
			Stereotype consumed = (Stereotype) videProfile.getPackagedElement("rdbWrapper");
			if (consumed == null)
				throw new Exception("No RDB Wrapper stereotype found in profile! Are you using correct vide profile?");
			container.applyStereotype(consumed);
			container.setValue(consumed, "host", host);
			// The port is stored as its decimal string, e.g. 5432 becomes "5432".
			container.setValue(consumed, "port", new Integer(port).toString());
			
			//container should be the package
			XMLTypeDocumentRootHelper helper = (XMLTypeDocumentRootHelper) new ORMHelpersFactory(videProfile).createHelper(schema, container, null, model);
			org.eclipse.uml2.uml.Package p = (org.eclipse.uml2.uml.Package) helper.doEmitting();
			resource.unload();
			return null;
		} catch (Exception e)
		{
			// The resource is unloaded on failure as well, and the caught exception becomes the
			// cause of the rethrown one.
			resource.unload();
			e.printStackTrace();
			throw new Exception(e);
		}
	}
}
