/*
 * Loads a WSDL document, imports the first XML schema embedded in it into the destination model
 * through the repository's XSD importer, and tags the resulting package with a "WS" annotation. It
 * then runs one service helper for each service in the definition, and each helper emits into that
 * schema package. The resource is unloaded in finally, whatever the outcome.
 */
package model.importers.textual.impl;

import java.util.List;

import javax.xml.namespace.QName;

import model.exporters.helpers.WSDLHelpersFactory;
import model.importers.helpers.wsdl.ServiceHelper;
import model.importers.textual.WSDLImporter;
import model.repository.Repository;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.xsd.XSDSchema;

import tools.LogWriter;

import vide.visitors.ModelCreatingVisitor;

public class WSDLImporterImpl implements WSDLImporter
{
	/**
	 * Shared by all instances and calls; because each import unloads its resource, importing the
	 * same URI again loads it from the source again.
	 */
	protected static final ResourceSet RESOURCE_SET = new ResourceSetImpl();

	@Override
	public Model importWebServiceDescription(URI wsdlSource, Profile videProfile, Model destinationModel) throws Exception
	{
		Resource resource = RESOURCE_SET.getResource(wsdlSource, true);
		try
		{
		
		// getObjectByType yields the first Definition among the contents or null, hence the check
		// below.
		Object root = EcoreUtil.getObjectByType(resource.getContents(), WSDLPackage.eINSTANCE.getDefinition());
		Definition def = (Definition) root;
		if (def == null)
			throw new Exception("WSDL Definition not loaded although the given resource exists.");
		Types types = def.getETypes();
		def.getEPortTypes();
		// If the Types section holds no schema, the get(0) below throws and the finally block
		// still unloads the resource.
		List schemas = types.getSchemas();
		
		// Only the first schema is imported
		XSDSchema schema = (XSDSchema) schemas.get(0);
		org.eclipse.uml2.uml.Package schemaPackage = Repository.getXSDforWSDLImporter().importXSDSchema(schema, destinationModel, videProfile, null);
		
		
		ModelCreatingVisitor.createAnnotation(schemaPackage, "WS", "WSPackage");
		// The services map is keyed by QName, and each key is used to fetch its Service.
		for (Object s : def.getServices().keySet())
		{
			// The factory's static state is reset before each service and removed after it, so no
			// helper state carries from one service to the next.
			WSDLHelpersFactory.reset();
			WSDLHelpersFactory factory = new WSDLHelpersFactory(videProfile);
			ServiceHelper helper = (ServiceHelper) factory.createHelper((Service)def.getService((QName) s), schemaPackage, null, destinationModel);
			org.eclipse.uml2.uml.Package p = (org.eclipse.uml2.uml.Package) helper.doEmitting();
			factory.removeNow();
		}
		LogWriter.flushConsole();
		}
		finally
		{
			resource.unload();
		}
		return null;
	}
}
