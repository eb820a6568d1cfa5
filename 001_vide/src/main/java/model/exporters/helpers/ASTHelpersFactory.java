package model.exporters.helpers;

import model.exporters.Helper;
import model.exporters.helpers.AST.ASTHelper;
import model.exporters.helpers.AST.additional.ContextInfo;

import org.eclipse.emf.ecore.EObject;

/**
 * Extends the base factory so that every helper it creates shares one ContextInfo.
 */
public class ASTHelpersFactory extends HelpersFactory {

	protected ContextInfo context = new ContextInfo();
	
	/**
	 * Base constructor.
	 */
	public ASTHelpersFactory()
	{
		// Helper classes are looked up by name in this package.
		super("model.exporters.helpers.AST");
	}
	
	/**
	 * Indentation of the emitted text 
	 */
	protected String indent = "";

	/**
	 * @return Indentation of the emitted text 
	 */
	public String getIndent() {
		return indent;
	}

	/**
	 * Increases indentation of the emitted text.
	 */
	public void incIndent() {
		// Adds two spaces per step, unlike the four-space INDENT_AMOUNT that text helpers use.
		indent+="  ";
	}

	/**
	 * Decreases indentation of the emitted text.
	 */
	public void decIndent() {
		// Never drops below empty; an odd-length indent loses only what remains.
		if(indent.length() > 0)
			indent = indent.substring(0, Math.max(0, indent.length() - 2));
	}
	
	public ContextInfo getContext() {
		return context;
	}

	/**
	 * Method for creating new helper for given class of UML element. 
	 * 
	 * @param elementClass - class of UML Element for which the helper is needed. 
	 * @param parentHelper - Helper that started (is calling for) the created helper. 
	 * @param umlElement   - UML element for which the Helper has to be created.
	 * @return Helper that emits content for the given element class.
	 * @throws HelperCreationException
	 * @throws HelperNotFoundException
	 */
	public <T extends EObject, S extends EObject> Helper<T> createHelper(Class<T> elementClass, Helper<S> parentHelper, T umlElement) throws HelperCreationException, HelperNotFoundException
	{
		Helper<T> helper;
		
		helper = super.createHelper(elementClass, parentHelper, umlElement);

		ASTHelper astHelper = (ASTHelper) helper;
		// Every created helper gets the same context, so state gathered in one helper, such as
		// macro declarations, is seen by all. The cast requires helpers in this package to be
		// ASTHelpers.
		astHelper.context = context;

		return helper;		
	}

}
