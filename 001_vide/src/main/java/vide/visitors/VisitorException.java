/*
 * Checked exception for failures while visiting an AST; each constructor logs the message at
 * SEVERE through LogWriter and flushes the console, so logging happens as soon as one is created,
 * thrown or not.
 */
package vide.visitors;

import java.util.logging.Level;

import tools.LogWriter;

/**
 * Signals some exception which occurred during visiting an AST structure. 
 */
public class VisitorException extends Exception {
	private static final long serialVersionUID = 3120472665607228187L;	

	public VisitorException(String message, Throwable cause) {
		super(message, cause);  
		// The cause must be non-null here, since its getMessage() is called.
		LogWriter.getLogger().log(Level.SEVERE, message + "\n" + cause+"\n"+cause.getMessage(), this);
		LogWriter.flushConsole();
	}
	
	public VisitorException(String message) {
		super(message);	
		LogWriter.getLogger().log(Level.SEVERE, message, this);
		LogWriter.flushConsole();
	}

	public VisitorException(Throwable cause) {
		super(cause);
		LogWriter.getLogger().log(Level.SEVERE, "Exception. Cause:" + cause.getMessage() , cause);
		LogWriter.flushConsole();
	}
	
}
