package model.exporters.helpers;

/**
 *  Class of exceptions that can be thrown during helper creation and usage. 
 */
public abstract class HelperFactoryException extends Exception {

	/**
	 * The abstract base type for failures while creating or running helpers.
	 */
	private static final long serialVersionUID = 5172113999342377760L;

	public HelperFactoryException() {
		super();
	}

	public HelperFactoryException(String message, Throwable cause) {
		super(message, cause);
	}

	public HelperFactoryException(String message) {
		super(message);
	}

	public HelperFactoryException(Throwable cause) {
		super(cause);
	}

}
