package model.exporters.helpers;

import model.exporters.Helper;

import org.eclipse.emf.ecore.EObject;

/**
 * Factory for helpers producing text from VIDE USE Model (UMLElements). 
 * Contains indent (String) which is to be added to the exported text.  
 */
public class IndentingHelpersFactory extends HelpersFactory {

	/**
	 * Base constructor.
	 */
	public IndentingHelpersFactory() {
		super("model.exporters.helpers.ocl");
	}
	
	/**
	 * Constructor with helper package (may be customized).
	 * 
	 * @param helpersPackage - package in which the managed helpers exist
	 */
	public IndentingHelpersFactory(String helpersPackage) {
		super(helpersPackage);
	}

	/**
	 * Indentation of the emitted text 
	 */
	String indent = "";
	
	/**
	 * Increases indentation of the emitted text.
	 */
	public void increaseIndent() {
		// Each step adds four spaces.
		indent += IndentingHelper.INDENT_AMOUNT;
	}
	
	/**
	 * Decreases indentation of the emitted text.
	 */
	public void decreaseIndent() {
		// Has no lower-bound check, so calling it when the indent is shorter than four characters
		// throws StringIndexOutOfBoundsException.
		indent = indent.substring(0, indent.length() - IndentingHelper.INDENT_AMOUNT.length());
	}
	
	/**
	 * @return Indentation of the emitted text 
	 */
	public String getIndent() {
		return indent;
	}
	
	public void setIndent(String indent) {
		this.indent = indent;
	}

	/**
	 * Returns the appropriate helper for the given element
	 * @throws HelperNotFoundException 
	 * @throws HelperCreationException 
	 */
	@Override
	public <T extends EObject, S extends EObject> Helper createHelper(T element,
			Helper<S> parentHelper) throws HelperCreationException, HelperNotFoundException {
		IndentingHelper helper = (IndentingHelper)super.createHelper(element, parentHelper);
		// The factory indent is added to each new helper once, at creation.
		helper.increaseIndentBy(indent);
		return (Helper)helper; 
	}

}
