/*
 * Holds a string literal's text with no child nodes; getValueAsString and the text dump both use
 * that text as stored.
 */
package vide.ast.expressions.literals;

import vide.additional.ast.AsStringOptions;

public class StringLiteralExpCS extends PrimitiveLiteralExpCS {

	public String value;

	public StringLiteralExpCS(final String value) {
		this.value = value;
	}

	@Override
	public void updateChildPointers(boolean recursive) {
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("value", value, indent);
		return result;
	}

	@Override
	public String getValueAsString() {
		// Returned as stored, with no quotes or escaping added.
		return value;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return new StringLiteralExpCS(value);
	}

}
