/*
 * Imports an XSD file by generating Ecore from it with the EMF XSD-to-Ecore builder. It converts
 * the generated EPackage to UML with UMLUtil's Ecore2UMLConverter and moves the result into a
 * named nested package of the model. On the way it makes association ends owned by their
 * associations and drops attributes and associations typed by Ecore map-entry types. ID, IDREF and
 * IDREFS attributes become OCL String, and other types named like standard library types are
 * retyped to those types. The DocumentRoot class becomes a "module"-stereotyped class named after
 * the package. The schema-object variant is refused with an exception.
 */
package model.importers.textual.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import model.exporters.helpers.ModelException;
import model.exporters.helpers.XSDHelpersFactory;
import model.importers.textual.XSDImporter;
import model.repository.Repository;
import model.repository.TypeNameMapper;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.util.UMLUtil;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

import vide.visitors.VisitorException;

public class XSDToEcoreImporterImpl implements XSDImporter
{
	/**
	 * Its package registry backs the extended metadata below, so packages registered by earlier
	 * imports stay in this static registry across calls.
	 */
	protected static final ResourceSet RESOURCE_SET = new ResourceSetImpl();

	@Override
	public org.eclipse.uml2.uml.Package importXSDSchema(URI xsdSource, org.eclipse.uml2.uml.Model model, Profile videProfile, String packageName) throws Exception
	{
		Resource resource = RESOURCE_SET.getResource(xsdSource, true);

		// Create a extended metadata registry with a package registry
		//
		ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(RESOURCE_SET.getPackageRegistry());

		// Create an Ecore builder that records generated packages in the extended metadata.
		//
		XSDEcoreBuilder xsdEcoreBuilder = new XSDEcoreBuilder(extendedMetaData);

		// Generates Ecore models from the schema, adding package URIs to the
		// registry in its extended metadata string to package map.
		//
		// this call is absolutely crucial
		// it also registers the EPackage for final usage
		xsdEcoreBuilder.generate(xsdSource);

		// The schema's target namespace is the key under which the builder registered the
		// generated EPackage.
		XSDSchema documentRoot = (XSDSchema) resource.getContents().get(0);
		String namespace = documentRoot.getTargetNamespace();

		/*
		 * Use the extended meta data namespace to package map to lookup the generated package
		 */

		EPackage ePackage = extendedMetaData.getPackage(namespace);
		return convertEcoreToUml(model, packageName, ePackage);
	}

	private org.eclipse.uml2.uml.Package convertEcoreToUml(org.eclipse.uml2.uml.Model model, String packageName, EPackage ePackage) throws Exception
	{
		UMLUtil.Ecore2UMLConverter converter = new UMLUtil.Ecore2UMLConverter();
		DiagnosticChain d = new BasicDiagnostic();
		Map<String, String> m = new HashMap<String, String>();
		Map<Object, Object> c = new HashMap<Object, Object>();
		Collection<EObject> input = new ArrayList<EObject>();
		// Only the generated package is converted, so the first output element below is its UML
		// counterpart.
		input.add(ePackage);
		Collection<? extends EObject> output = converter.convert(input, m, d, c);

		// An existing packaged element with this name is reused; if that element is not a Package,
		// the cast throws.
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) model.getPackagedElement(packageName);
		if (container == null)
			container = model.createNestedPackage(packageName);

		//Import the vide profile
		Profile videProfile = Repository.retrieveVideProfile(model);
		// The profile is looked up in the model itself, not taken from the caller's profile
		// argument.
		if (videProfile == null)
			throw new ModelException("Cannot find vide profile in the model.");

		container.applyProfile(videProfile);

		org.eclipse.uml2.uml.Package result = (org.eclipse.uml2.uml.Model) output.iterator().next();

		// Associations are collected here and removed only after the loop, not while the owned
		// elements are being iterated.
		EList<Element> elementsToBeRemoved = new BasicEList<Element>();
		org.eclipse.uml2.uml.Class rootClass = null;

		for (Element e : result.getOwnedElements())
		{
			if (e instanceof Association)
			{
				Association a = (Association) e;

				movePropertyToAssociation((Property) a.getMemberEnds().get(0), a);
				movePropertyToAssociation((Property) a.getMemberEnds().get(1), a);
				// An association with an end typed EStringToStringMapEntry is stripped of all its
				// ends and removed from the package after the loop.
				if (((Property) a.getMemberEnds().get(0)).getType().getName().equals("EStringToStringMapEntry")
						|| ((Property) a.getMemberEnds().get(1)).getType().getName().equals("EStringToStringMapEntry"))
				{
					elementsToBeRemoved.add(a);
					a.getMemberEnds().clear();
					a.getOwnedEnds().clear();
					a.getNavigableOwnedEnds().clear();
				}
			}
			if (e instanceof org.eclipse.uml2.uml.Class)
			{
				org.eclipse.uml2.uml.Class cl = (org.eclipse.uml2.uml.Class) e;
				EList<Property> toBeRemoved = new BasicEList<Property>();
				for (Property p : cl.getOwnedAttributes())
				{
					if (p.getType().getName().equals("EFeatureMapEntry") || p.getType().getName().equals("EStringToStringMapEntry"))
						toBeRemoved.add(p);
					else
					{
						// Schema identifier types have no standard library counterpart, so these
						// attributes are typed as the OCL String instead.
						if (p.getType().getName().equals("ID") || p.getType().getName().equals("IDREF") || p.getType().getName().equals("IDREFS"))
							p.setType((Type) Repository.getOCLStandardLibrary().getString());
						else
							changePrimitiveTypetoOCLType(p, container);
					}
				}
				cl.getOwnedAttributes().removeAll(toBeRemoved);
				// The builder's document root class is remembered so it can be renamed and
				// stereotyped once it has been moved.
				if (cl.getName().equals("DocumentRoot"))
					rootClass = cl;
			}
			if (e instanceof DataType)
			{
				DataType cl = (DataType) e;
				EList<Property> toBeRemoved = new BasicEList<Property>();
				for (Property p : cl.getOwnedAttributes())
				{
					if (p.getType().getName().equals("EFeatureMapEntry") || p.getType().getName().equals("EStringToStringMapEntry"))
						toBeRemoved.add(p);
					else
						changePrimitiveTypetoOCLType(p, container);
				}
				cl.getOwnedAttributes().removeAll(toBeRemoved);
			}
		}

		result.getPackagedElements().removeAll(elementsToBeRemoved);
		// Adding to the container's containment list moves each element out of the converted
		// model.
		container.getPackagedElements().addAll(result.getPackagedElements());

		if (rootClass != null)
		{
			rootClass.setName(packageName);
			Stereotype moduleStereo = videProfile.getOwnedStereotype("module");
			// The profile is applied to the class's nearest package, which is now the container,
			// before the stereotype is applied, because a stereotype can only be applied once its
			// profile is.
			rootClass.getNearestPackage().applyProfile(videProfile);
			rootClass.applyStereotype(moduleStereo);

			if (rootClass.getNearestPackage() != container)
				throw new ModelException("Moving not succesful!");
		}
		return container;
	}

	/**
	 * Change primitive type of the given property using standard OCL Library
	 * @param p
	 * @param c
	 * @throws VisitorException
	 */
	private void changePrimitiveTypetoOCLType(Property p, org.eclipse.uml2.uml.Package c) throws VisitorException
	{
		String typeName = p.getType().getName();
		// A schema built-in type comes from the Ecore builder under its schema name, capitalised (Int, Long,
		// Float...): it is looked up under the standard library name the XSD helpers map it to
		String stdLibName = XSDHelpersFactory.convertXSD2UMLSimpleTypeName(
				Character.toLowerCase(typeName.charAt(0)) + typeName.substring(1));
		// The original name wins when it is already a standard library type; otherwise the
		// converted name is used if it exists. If neither is known, the property keeps its type.
		if (!TypeNameMapper.isStdLibType(typeName) && stdLibName != null)
			typeName = stdLibName;
		if (TypeNameMapper.isStdLibType(typeName)) //Primitive type is a Type defined in standard OCL Library
			p.setType((Type) TypeNameMapper.getStdLibType(typeName, c));
	}

	private void movePropertyToAssociation(Property property, Association a)
	{
		// An end owned by a class is marked navigable and added to the association's navigable
		// owned ends, a subset of its owned ends, which moves it out of the class. An end the
		// association already owns stays among its owned ends.
		if (!a.getOwnedEnds().contains(property))
		{
			property.setIsNavigable(true);
			a.getNavigableOwnedEnds().add(property);
		} else
			a.getOwnedEnds().add(property);
	}
	@Override
	public org.eclipse.uml2.uml.Package importXSDSchema(XSDSchema schema, org.eclipse.uml2.uml.Model targetContainerSchema, Profile videProfile, String packageName) throws Exception
	{
		// This importer only works from a URI, because the Ecore builder generates from the source
		// location.
		throw new Exception("This method cannot be used directly in this importer. Try simple XSDImporter.");
	}
}
