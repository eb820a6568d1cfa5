package vide.stack;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * One frame of the environment stack: the elements it holds, grouped by the name id they bind.
 */
public class StackFrame {
	/** Elements of this frame per name id. */
	public Map<Integer, Vector<EnvsElement>> data = new HashMap<Integer, Vector<EnvsElement>>();

}
