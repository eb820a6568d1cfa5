package model.importers.helpers.xsd;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.XSDHelpersFactory;
import model.importers.helpers.GenericHelper;
import model.repository.TypeNameMapper;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import tools.LogWriter;

import vide.visitors.ModelCreatingVisitor;
import vide.visitors.VisitorException;

/**
 * Maps an element declaration either to a top-level type (null parent) or to an owned attribute of
 * the parent class.
 */
public class XSDElementDeclarationHelper extends
		GenericHelper<XSDElementDeclaration, org.eclipse.uml2.uml.Class> {

	/**
	 * These fields are reset on every call, so one helper instance keeps no results between emits.
	 */
	Type type = null;
	String name;
	XSDTypeDefinition typeDef;
	
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		Property attribute = null;
		type = null;
		// The name comes from the resolved declaration so that element references get the
		// referenced element's name.
		name = element.getResolvedElementDeclaration().getName();
		XSDHelpersFactory xsdFactory = (XSDHelpersFactory) factory;

		typeDef = element.getType();
		String sourceTypeName= "";
		if (typeDef != null) {
			sourceTypeName = typeDef.getName();	
		} 
		
		// get element definition package. If no parent, use the package of the schema helper
		org.eclipse.uml2.uml.Package pkg;
		// Root-level elements are emitted with a null parent, so their package comes from the
		// schema helper that started them.
		if (parentUmlElement == null) {
			pkg = ((XSDSchemaHelper)parentHelper).getPackage();
		} else {
			pkg = parentUmlElement.getNearestPackage();
		}

		if (typeDef instanceof XSDComplexTypeDefinition) { 
			// if building at root level then force the element name to become the type name
			if (parentUmlElement == null) {
				// A root element's complex type is renamed after the element, so the UML type
				// carries the element's name.
				typeDef.setName(name);
			}
			
			// check whether the type has already been imported
			if (typeDef.getName() != null)
				type = (Type) pkg.getOwnedType(typeDef.getName());
			
			// we have to create the type ourselves, this is a generic type definition; 
			// ... except when:
			// a) we have an owner class already -> let XSDComplexTypeDefinition do the job
			// b) we visit type first time. already existing types are skipped
			if ((type == null || typeDef.getName() == null) && parentUmlElement == null) {
				// Inside this branch parentUmlElement is always null, so this line is reached only
				// if the name is still null after the rename above.
				if (typeDef.getName() == null) {
					typeDef.setName(parentUmlElement.getName() + "_nested_" + name);
					
				}
				type = (Type) xsdFactory.createHelper(typeDef, pkg, this, model)
						.doEmitting();
			}
		} else if (typeDef instanceof XSDSimpleTypeDefinition){
			LogWriter.getLogger().finest(" -> SimpleTypeDef :" + element.getName()); LogWriter.flushConsole();
			// simple types are only created when used -> use Factory
			
			// try to get a UML type
			String umlTypeName = XSDHelpersFactory.convertXSD2UMLSimpleTypeName(typeDef.getName());
			try {
				if (umlTypeName !=null) {
					type = (Type) TypeNameMapper.getStdLibType(umlTypeName, pkg);
				} else {
					// can we assign a default type for source type?
					type = XSDHelpersFactory.getDefaultType(typeDef.getName());
					if (type == null) {
						// Let's create type element if type is still unknown
						type = (Type) ((XSDHelpersFactory) factory)
							.createHelper(typeDef, pkg, this,
									model).doEmitting();
					}						
				}
				// A root-level simple-typed element becomes only a name-to-type alias; it produces
				// no attribute and no annotation.
				if (parentUmlElement == null ) { // store type if it is not really ephemeral
					xsdFactory.storeCustomSimpleTypeName(name, type);
					return null;
				}
			} catch (VisitorException e) {
				throw new HelperNotFoundException (
						"Cannot find simple type :" + umlTypeName);
			}
		} else if (typeDef != null) {
			throw new HelperNotFoundException("Cannot locate type definition " + typeDef.getName());
		} else {
			// type == null means type was defined as a nested anonymous type
			// FIXME: how shall we name inner types?
			LogWriter.getLogger().fine("Anonymous type for element: " + name);
			// do nothing: the type is resolved later
		}

		// create attribute for owner class
		if (this.parentUmlElement != null) {
			attribute = (Property) this.parentUmlElement.createOwnedAttribute(name, type);
			String max = element.getElement().getAttribute("maxOccurs");
			String min = element.getElement().getAttribute("minOccurs");
			if (max != null && max.length() > 0)
				attribute.setUpper(XSDHelpersFactory.convertOccurs(max));
			if (min != null && min.length() > 0)
				attribute.setLower(XSDHelpersFactory.convertOccurs(min));
			
			// store in Factory to be resolved in 2nd pass
			if (typeDef == null || type == null) {
				xsdFactory.storeLaterTypeResolution(attribute, name);
			}
		}
		else {
			// The contains check keeps a root type from being added twice to the package's owned
			// types.
			if (type != null && !pkg.getOwnedTypes().contains(type)) 
				pkg.getOwnedTypes().add(type);
		}
		
		ModelCreatingVisitor.createAnnotation(type, "SourceTypeName", sourceTypeName);
		return attribute;

	}

}
