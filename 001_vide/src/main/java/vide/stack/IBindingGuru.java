/*
 * Binding strategy: resolves an integer name id against a previously set frame.
 */
package vide.stack;

import vide.results.AbstractQueryResult;

public interface IBindingGuru {
	
	public void setFrame(StackFrame stackFrame);

	public AbstractQueryResult[] bind(int name_id);
	
}
