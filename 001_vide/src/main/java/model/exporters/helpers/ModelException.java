package model.exporters.helpers;

import java.util.logging.Level;

import tools.LogWriter;

/**
 *  Class of exception that is thrown when there is a problem with classes/packages etc. that are needed by exporters.
 *     
 */
public class ModelException extends HelperFactoryException {

	private static final long serialVersionUID = 521741902005002161L;

	public ModelException() {
		super();
	}

	public ModelException(String message, Throwable cause) {
		super(message, cause);
		// Logs at construction time; a null cause throws a NullPointerException here.
		LogWriter.getLogger().log (Level.SEVERE, message+"\n"+cause+"\n"+cause.getMessage(), this);
		LogWriter.flushConsole();
	}

	public ModelException(String message) {
		super(message);
		LogWriter.getLogger().log (Level.SEVERE, message, this);
		LogWriter.flushConsole();
	}

	public ModelException(Throwable cause) {
		super(cause);
		LogWriter.getLogger().log (Level.SEVERE, cause+"\n"+cause.getMessage(), this);
		LogWriter.flushConsole();
	}

}
