package model.exporters.helpers;

import model.exporters.Helper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Superclass of helpers that somehow indent their output. 
 */
public abstract class TextHelper<T extends EObject> extends Helper<T> implements IndentingHelper {
	
	/**
	 * Current indentation.
	 */
	protected String indent = "";

	@Override
	public void increaseIndent() {
		increaseIndentBy(IndentingHelper.INDENT_AMOUNT);
	}

	@Override
	public void decreaseIndent() {
		// Removes four characters; when fewer remain it throws StringIndexOutOfBoundsException.
		indent = indent.substring(0, indent.length() - IndentingHelper.INDENT_AMOUNT.length());
	}

	@Override
	public String getIndent() {
		return indent;
	}
	
	public void increaseIndentBy(String indent) {
		String currentIndent = this.indent;
		// Appends to the current indent, so each call nests further.
		this.indent = currentIndent + indent;
	}
	
	/**
	 * Writes content for every element of presented EList.
	 * 
	 * @param list
	 * @throws HelperCreationException
	 * @throws ModelException 
	 */
	protected <S extends EObject> StringBuffer emitElistContent(EList<S> list) throws HelperCreationException, ModelException
	{
		StringBuffer output = new StringBuffer();

		//parse every element
		for(S e : list)
		{
			try {
				// Elements without a helper are skipped silently, while creation and model
				// failures propagate.
				output.append(factory.createHelper(e, this).doEmitting());

			} catch (HelperNotFoundException e1){
				//do nothing
			}
		}

		return output;
	}

}
