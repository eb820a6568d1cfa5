package model.importers.helpers.xsd;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.XSDHelpersFactory;
import model.importers.helpers.GenericHelper;
import model.repository.Repository;
import model.repository.TypeNameMapper;

import org.eclipse.uml2.uml.Type;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import vide.visitors.VisitorException;

/**
 * Resolves a simple type to a standard library type, directly or by way of its base type chain,
 * and records custom names against the type found.
 */
public class XSDSimpleTypeDefinitionHelper extends
		GenericHelper<XSDSimpleTypeDefinition, org.eclipse.uml2.uml.Package> {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		try {
			// parent is always a package
			// use the standard lib type if the name (or the base type name) maps to one,
			// otherwise resolve the base type and remember it for the custom type name
			String customTypeName = element.getName();
			String videTypeName = XSDHelpersFactory.convertXSD2UMLSimpleTypeName(customTypeName);
			// Mapping the custom name directly comes first, so a built-in XSD type returns
			// immediately without being stored.
			if (videTypeName != null) {
				return TypeNameMapper.getStdLibType(videTypeName, parentUmlElement);
			} 
			String baseTypeName = element.getBaseTypeDefinition().getName();
			videTypeName = XSDHelpersFactory.convertXSD2UMLSimpleTypeName(baseTypeName);
			if ( videTypeName != null) {
				return TypeNameMapper.getStdLibType (videTypeName, parentUmlElement);
			} 
			// anonymous type: use the name recovered from the enclosing type
			if (customTypeName == null) {
				customTypeName = XSDHelpersFactory.getRecoveredTypeName();
			}
			Type baseType = null; 
			baseType = XSDHelpersFactory.getDefaultType(baseTypeName);

			if (baseType == null) {
				// custom base type not found -> create it
				XSDSimpleTypeDefinition candidateType = element.getBaseTypeDefinition();
				
				// A type that is its own base, as at the top of the type hierarchy, stops the
				// recursion and falls back to String.
				if (candidateType != element) {	
					baseType = (Type) ((XSDHelpersFactory) factory)
					.createHelper(candidateType, parentUmlElement, this, model)
					.doEmitting();
				} else {
					baseType = (Type) Repository.getOCLStandardLibrary().getString();
				}
			}

			// keep relationship custom type name <-> base type
			if (customTypeName != null) {
				// Storing the custom name lets later lookups resolve it to the base type; an
				// unnamed type with no recovered name is not stored.
				XSDHelpersFactory.storeCustomSimpleTypeName(customTypeName, baseType) ;
			}
			return baseType;
		} catch (VisitorException e) {
			throw new HelperNotFoundException ("Cannot resolve simple type definition: " + element.getName(), e);
		}
	}

}
