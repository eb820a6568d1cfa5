/*
 * Turns an XSD schema model into a UML package by running the root helper of the XSD helper
 * factory. It then resolves, by name, the typed elements that the factory recorded as having no
 * type yet. The URI variant loads the schema through a resource set shared by all instances,
 * delegates to the schema variant, and unloads the resource whether the import succeeds or fails.
 */
package model.importers.textual.impl;

import java.util.HashMap;
import java.util.Vector;

import model.exporters.Helper;
import model.exporters.helpers.XSDHelpersFactory;
import model.importers.textual.XSDImporter;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;

public class XSDImporterImpl implements XSDImporter
{
	protected static final ResourceSet RESOURCE_SET = new ResourceSetImpl();

	@Override
	public org.eclipse.uml2.uml.Package importXSDSchema(XSDSchema schemaToParse, org.eclipse.uml2.uml.Model targetContainerSchema, Profile videProfile, String name) throws Exception
	{
		// Static factory state is reset before a new factory is built; the unresolved-type map
		// read below is also reached statically, so it relates to this import's emission.
		XSDHelpersFactory.reset();
		XSDHelpersFactory factory = new XSDHelpersFactory(videProfile);
		factory.setPackageName(name);
		Helper helper = factory.createHelper(schemaToParse, null, null, targetContainerSchema);
		org.eclipse.uml2.uml.Package p = (org.eclipse.uml2.uml.Package) helper.doEmitting();
		
		//This section is for the unknown type resolution to primitive types
		HashMap<String, Vector<TypedElement>> unknownTypes = XSDHelpersFactory.getLaterTypeResolution();
		Type t;
		// For each name the lookup tries a type owned by the new package, then the same name with
		// "Type" appended, then the factory default. For example, "address" tries "address" and
		// then "addressType". If none is found, the recorded elements keep their current type.
		for (String un : unknownTypes.keySet())
		{
			t = p.getOwnedType(un);
			if (t == null)
				t = p.getOwnedType(un +"Type");
			if (t == null)
				t = XSDHelpersFactory.getDefaultType(un);
			if (t != null)
				for (TypedElement element : unknownTypes.get(un))
					element.setType(t);
		}
		return p;
	}

	@Override
	public org.eclipse.uml2.uml.Package importXSDSchema(URI xsdSource, org.eclipse.uml2.uml.Model model, Profile videProfile, String packageName) throws Exception
	{
		// Loads through the static resource set; a load failure propagates unwrapped, outside the
		// catch below.
		Resource resource = RESOURCE_SET.getResource(xsdSource, true);
		try
		{
			// retrieve a XSD object
			Object schema = EcoreUtil.getObjectByType(resource.getContents(), XSDPackage.Literals.XSD_SCHEMA);
			org.eclipse.uml2.uml.Package result = this.importXSDSchema((XSDSchema) schema, model, videProfile, packageName);
			resource.unload();
			return result;
		} catch (Exception e)
		{
			// The resource is unloaded on failure too, and the printed exception is rethrown as
			// the cause of a new one.
			resource.unload();
			e.printStackTrace();
			throw new Exception(e);
		}
	}
}
