/*
 * A scoped flag. setFlag makes index 1; innerLoop saves index and lowers it, so 1 becomes 0 (still
 * set) and then -1 (cleared); endOfLoop restores the saved value.
 */
package model.exporters.helpers.AST.additional;

import java.util.Stack;

public class ContextParam
{
	private Stack<Integer> valueStack = new Stack<Integer>();

	private int index = -1;

	public void setFlag()
	{
		index = 1;
	}

	public boolean isFlagSet()
	{
		if (index >= 0)
			return true;

		return false;
	}

	public void innerLoop()
	{
		valueStack.push(index);

		if (index > -1)
			index--;
	}

	public void endOfLoop()
	{
		index = valueStack.pop();
	}
}
