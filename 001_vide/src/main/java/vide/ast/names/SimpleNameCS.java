/*
 * Leaf node holding one identifier segment as a string. It has no child nodes, so
 * updateChildPointers does nothing, and clone copies only the string reference.
 */
package vide.ast.names;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;

public class SimpleNameCS extends AbstractNode {

	public String value;

	public SimpleNameCS(String value) {
		this.value = value;
	}

	public void updateChildPointers(boolean recursive) {
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("value", value, indent);
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		return new SimpleNameCS(value);
	}

}
