/*
 * String constants shared when assembling OCL text.
 */
package model.exporters.helpers.ocl;

public class Tokens {
	public static final String COLONS = "::";
	public static final String DOT = ".";
	public static final String body = "body";
	/**
	 * Taken from the running JVM, so the line endings in the output depend on the platform.
	 */
	public static final String newLine = System.getProperty("line.separator");
	public static final String whitespace = " ";
	public static final String scopeOpenToken = "{";
	public static final String scopeCloseToken = "}";
	public static final String context = "context";
	public static final String classSufix = "Class";
	public static final String fakeContextMethod = "fakeContextMethod";
}
