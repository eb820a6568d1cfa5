package model.importers.helpers.xsd;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.XSDHelpersFactory;
import model.importers.helpers.GenericHelper;
import model.repository.Repository;

import org.eclipse.uml2.uml.Type;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import tools.LogWriter;

/**
 * Maps a complex type to a UML class in the parent package, or to a plain type when the content is
 * simple or mixed.
 */
public class XSDComplexTypeDefinitionHelper
		extends
		GenericHelper<XSDComplexTypeDefinition, org.eclipse.uml2.uml.Package> {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		LogWriter
				.getLogger()
				.fine(
						"Found XSDComplexTypeDefinition element: "
								+ element.getName());
		if (element.getContent() instanceof XSDNamedComponent) {
			LogWriter
					.getLogger()
					.fine(
							" -> elementContent: "
									+ ((XSDNamedComponent) element.getContent())
											.getName());
		}
		// if the type was already created (e.g. by XSDSchema or XSDElement)
		// leave
		org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) parentUmlElement
				.getOwnedType(element.getName());
		// A class of this name already in the package is not built again, so a type reached twice
		// is built only once; for simple content its "value" type is returned, as on the first call.
		if (clazz != null && element.getContent() instanceof XSDSimpleTypeDefinition) {
			return clazz.getOwnedAttribute("value", null).getType();
		}
		if (clazz == null) {
			// content could be anything
			if (element.getContent() instanceof XSDSimpleTypeDefinition) {
				// simple type content i.e. extended string with attributes
				// -> default is the type element value
				clazz = (org.eclipse.uml2.uml.Class) parentUmlElement
						.createOwnedClass(element.getName(), false);
				// Pushed so an anonymous simple content type can take this complex type's name; it
				// is popped below only when the name is non-null.
				XSDHelpersFactory.pushRecoveredTypeName(element.getName());
				Type contentType = (Type) ((XSDHelpersFactory) factory)
						.createHelper(element.getContent(), parentUmlElement,
								this, model).doEmitting();
				// The simple content becomes a single attribute named "value", with the XSD
				// attributes added alongside it.
				clazz.createOwnedAttribute("value", contentType);
				// transfer attributes
				if (element.getAttributeContents() != null)
					emitElistContent(element.getAttributeContents(), clazz,
							model);

				if (element.getName() != null) {
					XSDHelpersFactory.popRecoveredTypeName();
				}
				// Callers get the content type, not the class, so properties typed by this complex
				// type end up typed by its simple content.
				return contentType; // return the content type instead of the class
			} else if (element.isMixed()) {
				// use String if content type is mixed
				XSDHelpersFactory factory = (XSDHelpersFactory) this.factory;
				// Mixed content is flattened to String, and the name is recorded so later lookups
				// by this type name resolve to String.
				XSDHelpersFactory.storeCustomSimpleTypeName(element.getName(), (Type) Repository.getOCLStandardLibrary().getString());
				return Repository.getOCLStandardLibrary().getString();
			} else {
				// if the class does not exist yet, create it here as an owned
				// type
				clazz = (org.eclipse.uml2.uml.Class) parentUmlElement
						.createOwnedClass(element.getName(), false);
				LogWriter.getLogger().fine(
						" -> Created OwnedClass: " + element.getName());
				// create class content from type
				if (element.getContent() != null) {
					// element content can be: sequence or choice
					// need to create helper for that (use simply
					// XSDParticleHelper)
					XSDHelpersFactory factory = (XSDHelpersFactory) this.factory;
					// The content particle fills the new class, so the class must exist before the
					// helper runs.
					GenericHelper helper = (GenericHelper) factory
							.createHelper(element.getContent(), clazz, this,
									model);
					helper.doEmitting();

				}
				if (element.getAttributeUses() != null) {
					emitElistContent(element.getAttributeUses(), clazz, model);
				}
			}

		}
		// TODO: handle constraints contenttypes:
		// - attached appinfo elements to multiplicity of related property or
		// class stereotype
		return clazz;

	}

}
