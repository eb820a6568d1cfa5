/*
 * Holds one boolean literal of the syntax tree; it has no child nodes, so updateChildPointers does
 * nothing, while the text dump and getValueAsString both print the value with String.valueOf as
 * true or false.
 */
package vide.ast.expressions.literals;

import vide.additional.ast.AsStringOptions;

public class BooleanLiteralExpCS extends PrimitiveLiteralExpCS {

	public boolean value;

	public BooleanLiteralExpCS(final boolean value) {
		this.value = value;
	}

	@Override
	public void updateChildPointers(boolean recursive) {
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("value", String.valueOf(value), indent);
		return result;
	}

	@Override
	public String getValueAsString() {		
		return String.valueOf(value);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return new BooleanLiteralExpCS(value);
	}
	
}
