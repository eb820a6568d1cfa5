/*
 * Collects the state passed along while AST nodes are built: four ContextParam flags, the
 * collection parameters, the class and operation being processed, and lists and a map of temporary
 * variables and macros. innerLoop and endOfLoop must be called in pairs. They push and pop every
 * flag together, and endOfLoop also clears collParams.
 */
package model.exporters.helpers.AST.additional;

import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;

import vide.ast.veb.MacroData;
import vide.ast.veb.MacroDeclaration;

public class ContextInfo
{
	// <prefer CS collections
	public ContextParam preferCSCollections = new ContextParam();
	// </prefer CS collections

	// <link creation statement
	public ContextParam linkInitStatement = new ContextParam();
	// </link creation statement

	// <variable from classifier
	public ContextParam classAsDataType = new ContextParam();
	// </variable from classifier

	// <collection operation
	public ContextParam collOperation = new ContextParam();
	/**
	 * Reset to null by endOfLoop, so a value set here does not outlive the matching nesting level.
	 */
	public CollectionParams collParams;
	// </collection operation

	// <method context
	public org.eclipse.uml2.uml.Class contextClass;
	public Operation contextMethod;
	// </method context

	public ArrayList<Object> autoTempVars = new ArrayList<Object>();
	public ArrayList<MacroDeclaration> macroDecls = new ArrayList<MacroDeclaration>();
	/**
	 * Maps model elements to their macro data; a Hashtable rejects null keys and null values.
	 */
	public Hashtable<Element, MacroData> macroRefs = new Hashtable<Element, MacroData>();
	public ArrayList<Object> refVars = new ArrayList<Object>();

	public boolean foldMacros;   

	/**
	 * Saves all four flags before a nested level, and each flag that is set loses one level of its
	 * remaining life.
	 */
	public void innerLoop()
	{
		preferCSCollections.innerLoop();
		linkInitStatement.innerLoop();
		classAsDataType.innerLoop();
		collOperation.innerLoop();
	}

	public void endOfLoop()
	{
		preferCSCollections.endOfLoop();
		linkInitStatement.endOfLoop();
		classAsDataType.endOfLoop();
		collOperation.endOfLoop();

		collParams = null;
	}
}
