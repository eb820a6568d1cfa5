package model.exporters.helpers;

/**
 * Class of exception that is thrown when there is no Helper defined for some class of UML element. 
 */
public class HelperNotFoundException extends HelperFactoryException {

	/**
	 * Thrown when no helper class exists anywhere in the element's class hierarchy.
	 */
	private static final long serialVersionUID = -2256155183747270188L;

	public HelperNotFoundException() {
		super();
	}

	public HelperNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public HelperNotFoundException(String message) {
		super(message);
	}

	public HelperNotFoundException(Throwable cause) {
		super(cause);
	}

}
