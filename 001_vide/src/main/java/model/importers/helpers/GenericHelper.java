package model.importers.helpers;

import java.util.ListIterator;

import model.exporters.Helper;
import model.exporters.helpers.GenericHelpersFactory;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.uml2.uml.Model;

/* 
 * Naming convention is as follows:
 * (e.g.) TupleTypeHelper {
 * 		 "TupleType" -> generic name, source for imported model which is recognized,
 * 				  	i.e. there is defined TupleType to import
 * 		 "Helper" -> definitely generated name
 * 		used for helpers to recognize names of required classes  
 */

public abstract class GenericHelper<T extends EObject, S extends EObject> extends Helper<T> {
    protected Model model;
    protected S parentUmlElement;
    
    /**
     * Must be set before emitting, because subclasses pass this model on to every child helper
     * they create.
     */
    public void setModel(Model model) {
        this.model = model;
    }
    
    public void setParentElement(S parent) {
    	parentUmlElement = parent;
    }
    
    /**
     * An element with no matching helper is skipped; any other exception stops the whole loop.
     */
    protected <R extends EObject, U extends EObject> 
    	void emitElistContent(EList<R> list, U parentElement, Model model) throws HelperCreationException, ModelException {
    	
    	for(R e : list) {
            // Here is assumed that if helper that could handle this element isn't found than there is no helper currently
    		// that could process that element or that the features of that element are not supported, or currently being supported
    		// by the reverse engineering as they've been neglected/omitted/considered to be too complex
    		try {
    			((GenericHelpersFactory)factory).createHelper(e, parentElement, this, model).doEmitting();
    		} catch (HelperNotFoundException cnfe) {
    			continue;
            }
		}
	}    
    	
    /**
     * Every item must be a FeatureMap.Entry; any other item throws an uncaught ClassCastException.
     */
    protected <R, U extends EObject> void emitListContent(ListIterator<R> iterator, U parentElement, Model model) throws HelperCreationException, ModelException {
        // for every elist content
        while(iterator.hasNext()) {
        	try {
        		Object value = ((FeatureMap.Entry)iterator.next()).getValue();
            	if (value instanceof AnyType) {
            		// recursion
            		AnyType anyType = (AnyType)value;
            		// Nested AnyType content is walked with the same parent, so deeper XML is
            		// flattened under one parent element.
            		emitListContent(anyType.getMixed().listIterator(), parentElement, model);
            	}
            	else if (value instanceof EObject) {
            		((GenericHelpersFactory)factory).createHelper((EObject)value, parentElement, this, model)
            			.doEmitting();
            	}	
        	} catch (HelperNotFoundException e) {
        		// continue processing
        	}
        }
    }
}
