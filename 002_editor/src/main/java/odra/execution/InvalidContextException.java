package odra.execution;

/**
 * Exception thrown when code cannot be executed in the given context.
 * 
 */
public class InvalidContextException extends Exception {

	/**
	 * Fixed serialization id, so serialized instances stay readable while it is unchanged.
	 */
	private static final long serialVersionUID = 5217475188627610523L;

	public InvalidContextException(String msg) {
		super(msg);
	}
}
