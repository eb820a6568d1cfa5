package odra.execution;

/**
 * Exception thrown when an exception occurs during the Odra code generation process.
 */
public class OdraCodeGenException extends Exception {

	/**
	 * Fixed serialization id, kept stable across rebuilds.
	 */
	private static final long serialVersionUID = 1012537996150799867L;

	public OdraCodeGenException() {}
	
	public OdraCodeGenException(Exception e, String addErrMsg) {
		// The cause is not chained; only its message and stack trace are copied into this
		// exception.
		super(addErrMsg + "\n\n" + e.getMessage());
		setStackTrace(e.getStackTrace());
	}
}
