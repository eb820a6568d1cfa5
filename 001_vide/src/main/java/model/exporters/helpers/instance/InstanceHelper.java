/*
 * A base helper that turns a model element into an InstanceSpecification inside a destination
 * model, classified by the element's metaclass from Repository. setElement and setDestModel must
 * be called before doEmitting. Subclasses call super.doEmitting and then use
 * createLinksForProperties. That method emits each owned member through the factory and connects
 * it to its owner with a link instance holding two slots, one per association end.
 */
package model.exporters.helpers.instance;

import model.exporters.Helper;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.repository.Repository;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.UMLPackage;

public class InstanceHelper extends Helper {

	protected Element element;
	protected Model destModel;
	/**
	 * Stays at "unknown" only when the element is not a NamedElement; otherwise it is replaced by
	 * whatever getName returns.
	 */
	protected String name = "unknown";		// at least a name
	protected org.eclipse.uml2.uml.Class metaclass;
	
	@Override
	public void setElement(EObject element) {
		this.element = (Element) element;
		
		if ( element instanceof NamedElement )
			name = ((NamedElement) element).getName();
		
		// The metaclass is looked up by the EMF class name, so a Property element looks up the
		// name Property.
		metaclass = (org.eclipse.uml2.uml.Class)Repository.getMetaclass( element.eClass().getName());
	}

	public void setDestModel(Model model) {
		this.destModel = model;
	}

	@Override
	public Object doEmitting() throws HelperCreationException {
		
		// Each call creates a new packaged element, so emitting the same element twice yields two
		// instances.
		InstanceSpecification instance = (InstanceSpecification) destModel.createPackagedElement(name, UMLPackage.Literals.INSTANCE_SPECIFICATION);
		instance.getClassifiers().add(metaclass);
		
		return instance;
	}

	protected <T extends Element> void createLinksForProperties(EList<T> list, InstanceSpecification instance,org.eclipse.uml2.uml.Class instanceMetaclass, org.eclipse.uml2.uml.Class memberMetaclass, Element propType, Element reversePropertyType) throws HelperCreationException, HelperNotFoundException
	{
		// Numbers the link names: with a memberMetaclass named Property they are PropertyLink1,
		// PropertyLink2 and so on. The count restarts at 1 on each call, so names can repeat
		// across calls.
		int i=1;
		// This slot on the owning instance gets a defining feature, but no values are added to it
		// here.
		Slot instanceSlot = instance.createSlot();
		instanceSlot.setDefiningFeature((StructuralFeature)propType);

		for(T member : list)
		{
			// The factory picks a helper for the member with this helper as parent; the cast fails
			// unless it returns an InstanceHelper.
			InstanceHelper propHelper = (InstanceHelper)factory.createHelper(member, this);
			propHelper.setDestModel(destModel);

			InstanceSpecification memberInstance = (InstanceSpecification)propHelper.doEmitting();

			// link instance connecting the member instance with the owning instance
			InstanceSpecification assocInstance = (InstanceSpecification) destModel.
					createPackagedElement(memberMetaclass.getName() + "Link" + i++, UMLPackage.Literals.INSTANCE_SPECIFICATION);
			// Each link is typed by the association that owns the member's defining feature.
			Association linkAssociation = ((Property)propType).getAssociation();
			// With no association on propType, the link falls back to the repository entry named
			// A_ownedAttribute_class, which must be an Association.
			if (linkAssociation == null)
				linkAssociation = (Association)Repository.getMetaclass("A_ownedAttribute_class");
			assocInstance.getClassifiers().add(linkAssociation);
			
			// slot1 points to the member instance through propType; slot2 points back to the owner
			// through reversePropertyType.
			Slot slot1 = assocInstance.createSlot();
			slot1.setDefiningFeature((StructuralFeature)propType);
			slot1.setOwningInstance(assocInstance);

			InstanceValue v1 = (InstanceValue)slot1.createValue(null, memberMetaclass, UMLPackage.Literals.INSTANCE_VALUE);
			v1.setInstance(memberInstance);

			Slot slot2 = assocInstance.createSlot();
			slot2.setDefiningFeature((StructuralFeature)reversePropertyType);
			slot2.setOwningInstance(assocInstance);

			InstanceValue v2 = (InstanceValue)slot2.createValue(null, instanceMetaclass, UMLPackage.Literals.INSTANCE_VALUE);
			v2.setInstance(instance);
		}
	}
}
