package model.exporters.helpers;

/**
 * Interface for all the helpers that produce text. 
 * They may have some indentation of produced text.
 */
public interface IndentingHelper {
	/**
	 * Amount of indentation for source text.
	 */
	public static final String INDENT_AMOUNT = "    ";
	
	/**
	 * @return Current indentation String. 
	 */
	public String getIndent();
	
	/**
	 * Increases indent, that is appends INDENT_AMOUNT at the end of the indentation string. 
	 */
	public void increaseIndent();
	
	/**
	 * Decreases indent, that is removes INDENT_AMOUNT chars at the end of the indentation string. 
	 */
	public void decreaseIndent();
	
	/**
	 * Increases the indentation by provided string.
	 */
	public void increaseIndentBy(String indent);

}
