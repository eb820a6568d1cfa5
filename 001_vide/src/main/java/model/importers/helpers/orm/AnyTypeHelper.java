/*
 * Builds UML elements from a generic XML tree, with one helper per XML element and the nesting
 * depth deciding what gets created. A helper whose parent helper is the document-root helper works
 * at PACKAGE level and reuses the package it is given. Its "table" children become classes, and
 * their "column" children become typed attributes. Each helper sets its nestLevel before it
 * creates child helpers through the factory, because a child reads its parent's nestLevel to pick
 * its own. The UML element made at one level is passed to the children as their parent element, so
 * the model is filled in depth first.
 */
package model.importers.helpers.orm;

import java.util.ListIterator;

import model.exporters.helpers.GenericHelpersFactory;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.ORMHelpersFactory;
import model.importers.helpers.GenericHelper;
import model.repository.TypeNameMapper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EStructuralFeatureImpl;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

import vide.visitors.VisitorException;

public class AnyTypeHelper extends GenericHelper<AnyType, org.eclipse.uml2.uml.Package> {

    /**
     * Each constant builds the UML element for its own level and names the XML child element whose
     * entries lead down to the next level.
     */
    enum NestLevel {
        /**
         * Top level: creates nothing and passes the package it received on to the table children.
         */
        PACKAGE("table") {
              public 
              Element doEmitting(AnyTypeHelper helper, AnyType element, Element parentElement) {
                    return parentElement;
              }
        },
        /**
         * Creates a non-abstract class in the parent package, named by the element's name
         * attribute, which is null if that attribute is absent.
         */
        CLASS("column") {
        	public
        	Element doEmitting(AnyTypeHelper helper, AnyType element, Element parentElement) {
        		org.eclipse.uml2.uml.Package packageElement = (org.eclipse.uml2.uml.Package)parentElement;
        		String name = searchForAttributeValue("name", element.getAnyAttribute().listIterator());
        		return packageElement.createOwnedClass(name, false);
        	}
        },
        /**
         * Reached from a column element; with an empty child name, this level follows a child
         * entry only if that entry's feature name is empty.
         */
        ATTRIBUTE("") {
        	public
        	Element doEmitting(AnyTypeHelper helper, AnyType element, Element parentElement) throws ModelException {
        		// Each search gets a fresh iterator because searchForAttributeValue consumes the
        		// one it is given.
        		String name = searchForAttributeValue("name", element.getAnyAttribute().listIterator());
        		String typeName = searchForAttributeValue("type", element.getAnyAttribute().listIterator());
        		org.eclipse.uml2.uml.Class classElement = (org.eclipse.uml2.uml.Class)parentElement;
        		// The attribute is created without a type; the next step maps the XML type
        		// attribute through the ORM factory and then resolves it as a standard library
        		// type in the class's nearest package.
        		Property prop = classElement.createOwnedAttribute(name, null); 
        		try {
        			ORMHelpersFactory factory = (ORMHelpersFactory)helper.factory;
					prop.setType((Type)TypeNameMapper.getStdLibType(factory.getVideTypeName(typeName), classElement.getNearestPackage()));
				} 
        		catch (VisitorException e) {
					throw new ModelException("Cannot find type: "+typeName, e);
				}
        		
        		return prop;
        	}
        },
        /**
         * Used at any depth below an attribute: builds nothing and returns null, which becomes the
         * parent element for any further children.
         */
        UNKNOWN("") {
        	public
        	Element doEmitting(AnyTypeHelper helper, AnyType element, Element parentElement) {
        		return null;
        	}
        };
        
        /**
         * Name of the child feature this level descends into; an empty string matches only a
         * feature whose name is empty.
         */
        public String elementName;
        
        private NestLevel(String elementName) {
            this.elementName = elementName;
        }
        
        /**
         * Moves one constant down in declaration order and stays on UNKNOWN once it gets there:
         * PACKAGE, CLASS, ATTRIBUTE, UNKNOWN, UNKNOWN.
         */
        NestLevel getNextNestLevel() {
            if (ordinal() < UNKNOWN.ordinal()) {
                return values()[ordinal()+1];
            } else
                return UNKNOWN;
        }
        
        public abstract Element doEmitting(AnyTypeHelper anyTypeHelper, AnyType element, Element parentElement) throws ModelException;
    }
    
    /**
     * Public so that child helpers can read it; it only holds this helper's real level after this
     * helper's doEmitting has started.
     */
    public NestLevel nestLevel = NestLevel.UNKNOWN;    
           
    /**
     * UML element produced at this level, which is handed to the child helpers as their parent
     * element.
     */
    private Element resultingElement;

    @Override
    public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
        // The cast in the else branch requires every other parent helper to be an AnyTypeHelper;
        // any other parent helper throws a ClassCastException.
        if (parentHelper instanceof XMLTypeDocumentRootHelper) {
            nestLevel = NestLevel.PACKAGE;
        } else {
            nestLevel = ((AnyTypeHelper)parentHelper).nestLevel.getNextNestLevel();
        }
        
        // Must run before the loop below, because child helpers are created with resultingElement
        // as their parent.
        resultingElement = nestLevel.doEmitting(this, this.element, parentUmlElement);
       
        // Walks the mixed content of this element, which can hold child elements next to other
        // entries.
        ListIterator<FeatureMap.Entry> iterator = element.getMixed().listIterator();
        
        while (iterator.hasNext()) {
                Object value = iterator.next();
                EStructuralFeature feature = ((FeatureMap.Entry)value).getEStructuralFeature();
                // Only entries whose feature name matches this level's child name are followed; at
                // CLASS level, for example, only column entries pass, and each becomes an
                // ATTRIBUTE-level helper under the new class.
                if (feature.getName().equals(nestLevel.elementName)) {
                	((GenericHelpersFactory)factory).createHelper((EObject)((FeatureMap.Entry)value).getValue(), resultingElement, this, model).doEmitting();
                }
        }
        
        // All the work is done as side effects on the UML model, so there is no value to return.
        return null;        
    }
        
    /**
     * Returns the value of the first simple feature-map entry whose feature name equals
     * attributeName, or null if none matches; it advances the given iterator, so an iterator that
     * is already used up finds nothing.
     */
    public static String searchForAttributeValue(String attributeName, ListIterator<FeatureMap.Entry> listIterator) {
    	// Linear search for attribute with given name in iteratable structures
    	
        ListIterator<FeatureMap.Entry> iterator = listIterator;
        
        while (iterator.hasNext()) {
                Object o = iterator.next();

                if (o instanceof EStructuralFeatureImpl.SimpleFeatureMapEntry && ((EStructuralFeatureImpl.SimpleFeatureMapEntry) o).getEStructuralFeature().getName().equals(attributeName)) {
                        // The value is cast to String, so a matching attribute whose value is not
                        // a string throws a ClassCastException.
                        return (String) ((EStructuralFeatureImpl.SimpleFeatureMapEntry) o).getValue();
                }
        }
        
        return null;
    }
    
}
