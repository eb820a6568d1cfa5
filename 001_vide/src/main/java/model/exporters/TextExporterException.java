/*
 * Exception for failed text export. Every constructor except the no-argument one logs its message
 * or cause at SEVERE level and flushes the console while it is being built.
 */
package model.exporters;

import java.util.logging.Level;

import tools.LogWriter;

public class TextExporterException extends Exception {

	public TextExporterException() {
		super();
	}
	
	public TextExporterException(String message) {
		super(message);
		LogWriter.getLogger().log (Level.SEVERE, message, this);
		LogWriter.flushConsole();		
		
	}


	public TextExporterException(Throwable cause) {
		super(cause);
		// The log text puts the cause and its message on separate lines.
		LogWriter.getLogger().log (Level.SEVERE, cause+"\n"+cause.getMessage(), this);
		LogWriter.flushConsole();
	}

	public TextExporterException(String message, Throwable cause) {
		super(message, cause);
		LogWriter.getLogger().log (Level.SEVERE, message+"\n"+cause+"\n"+cause.getMessage(), this);
		LogWriter.flushConsole();
	}

}
