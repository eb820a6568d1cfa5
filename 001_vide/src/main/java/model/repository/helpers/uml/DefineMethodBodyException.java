/*
 * Checked exception that offers the four standard Exception constructors for an optional message
 * and cause, and adds no state of its own.
 */
package model.repository.helpers.uml;

public class DefineMethodBodyException extends Exception {

	private static final long serialVersionUID = 7250965969517892890L;

	public DefineMethodBodyException() {
		super();
	}

	public DefineMethodBodyException(String message, Throwable cause) {
		super(message, cause);
	}

	public DefineMethodBodyException(String message) {
		super(message);
	}

	public DefineMethodBodyException(Throwable cause) {
		super(cause);
	}

}
