/*
 * Emits a UML class as an instance of its metaclass, then links it to an emitted instance for each
 * owned attribute and each owned operation. The two link ends come from the metamodel:
 * ownedAttribute and class for properties, and ownedOperation and class for operations. They are
 * looked up on this class's metaclass and on the Property and Operation metaclasses from
 * Repository. createLinksForProperties does the work for each member.
 */
package model.exporters.helpers.instance;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.repository.Repository;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

public class ClassHelper extends InstanceHelper {

	@Override
	public Object doEmitting() throws HelperCreationException {
		// Emits the class instance and links it to instances of its attributes and operations
		InstanceSpecification instance = (InstanceSpecification) super.doEmitting();

		// These three lines print metaclass names to standard output on every class emitted.
		System.out.println("*********" + UMLPackage.Literals.CLASS.getName() + "   " + element.eClass().getName());
		System.out.println("*********" + UMLPackage.Literals.PROPERTY.getName());
		System.out.println("*********" + UMLPackage.Literals.VALUE_PIN.getName());
		
		org.eclipse.uml2.uml.Class propMetaclass = (org.eclipse.uml2.uml.Class) Repository.getMetaclass(UMLPackage.Literals.PROPERTY.getName());
		org.eclipse.uml2.uml.Class operMetaclass = (org.eclipse.uml2.uml.Class) Repository.getMetaclass(UMLPackage.Literals.OPERATION.getName());

		// The casts require each named member of the metaclasses to be a Property.
		Property propType = (Property) metaclass.getOwnedMember("ownedAttribute");
		Property revPropType = (Property) propMetaclass.getOwnedMember("class");
		Property operType = (Property) metaclass.getOwnedMember("ownedOperation");
		Property revOperType = (Property) operMetaclass.getOwnedMember("class");

		// element is cast to Class, so this helper must only be given classes through setElement.
		EList<Property> attributes = ((org.eclipse.uml2.uml.Class)element).getOwnedAttributes();
		EList<Operation> operations = ((org.eclipse.uml2.uml.Class)element).getOwnedOperations();
		
		// Both calls share one try block, so a member with no helper prints a trace and stops the
		// rest of the linking; if an attribute fails, no operations are linked.
		try {
			createLinksForProperties(attributes, instance, metaclass, propMetaclass, propType, revPropType);
			createLinksForProperties(operations, instance, metaclass, operMetaclass, operType, revOperType);
		} catch (HelperNotFoundException e) {
			e.printStackTrace();
		}
		
		
		return instance;
	}

	/**
	 * Prints each element of the list on its own line to standard output.
	 */
	public void printEList(EList<? extends Element> list)
	{
		for(Element e: list)
			System.out.println(">>  :: "+e);
	}
}
