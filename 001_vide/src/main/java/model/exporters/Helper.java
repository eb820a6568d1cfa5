package model.exporters;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.HelpersFactory;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.ecore.EObject;

/**
 * Superclass of all helpers that produces text for given element. 
 */
public abstract class Helper<T extends EObject> {
	
	/**
	 * Element for which the helper emits.
	 */
	protected T element;
	
	/**
	 * Reference to factory that created this helper.
	 */
	protected HelpersFactory factory;
	/**
	 * Helper that started this Helper.
	 */
	protected Helper parentHelper;

	/**
	 * Produces text for this element.
	 */
	@SuppressWarnings("all")
	public abstract Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException;
	
	/**
	 * Set by the factory after instantiation, because helpers are built reflectively through a
	 * no-argument constructor.
	 */
	public void setElement (T element) {
		this.element = element;
	}
	
	/**
	 * Sets the factory for creating further helpers.
	 */
	public void setFactory (HelpersFactory factory) {
		this.factory = factory;
	}
	
	/**
	 * Sets parent Helper.
	 */
	public void setParentHelper (Helper parent) {
		// May be null for a root helper, which is created with no parent.
		parentHelper = parent;
	}
	
}
