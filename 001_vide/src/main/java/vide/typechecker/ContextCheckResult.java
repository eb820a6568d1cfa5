/*
 * Records whether a context check passed and renders that status as text for display, with a
 * string-based overload that supplies default options.
 */
package vide.typechecker;

import vide.additional.ast.AsStringOptions;

public class ContextCheckResult {
	private ContextCheckStatus status;

	public static enum ContextCheckStatus {
		CONTEXT_CORRECT, CONTEXT_ERROR
	}

	public ContextCheckResult(ContextCheckStatus status) {
		this.status = status;
	}
	
	public String asString (final String indent, final AsStringOptions options) {
		// The status word is appended with no separator, so a correct result reads "CONTEXT
		// RESULTcorrect", an error just "CONTEXT RESULT"; indent and options do not affect output.
		String result = "CONTEXT RESULT";
		if (status == ContextCheckStatus.CONTEXT_CORRECT){
			result += "correct";
		}
		return result;
	}
	
	public String asString (final String indent){
		return asString(indent, new AsStringOptions());
	}

}
