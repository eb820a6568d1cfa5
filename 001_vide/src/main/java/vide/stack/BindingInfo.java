package vide.stack;

/**
 * Records where a binding was found and the section of its scope.
 */
public class BindingInfo {
	/** Int- index of the binding. */
	public int boundat;
	/** Section number assigned at entering the scope. */
	public int relativeSection;
	
	public BindingInfo() {
		super();
	}

	/**
	 * Sets only the binding index; relativeSection keeps its default of zero.
	 */
	public BindingInfo(int resultStarts) {
		super();
		boundat = resultStarts;
	}

}
