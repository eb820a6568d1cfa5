package model.exporters.helpers;

/**
 *  Class of exception that is thrown when there is a problem with creation of Helper for certain kind of element. 
 */
public class HelperCreationException extends HelperFactoryException {

	/**
	 * Same value as ModelException's serialVersionUID.
	 */
	private static final long serialVersionUID = 521741902005002161L;

	public HelperCreationException() {
		super();
	}

	public HelperCreationException(String message, Throwable cause) {
		super(message, cause);
	}

	public HelperCreationException(String message) {
		super(message);
	}

	public HelperCreationException(Throwable cause) {
		super(cause);
	}

}
