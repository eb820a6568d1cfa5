/*
 * Holds an integer literal as a boxed Integer; it has no child nodes, and a null value prints as
 * the text null.
 */
package vide.ast.expressions.literals;

import vide.additional.ast.AsStringOptions;

public class IntegerLiteralExpCS extends PrimitiveLiteralExpCS {

	public Integer value;

	public IntegerLiteralExpCS(final Integer value) {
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
		// Builds a separate Integer holding the same int, and keeps null as null.
		return new IntegerLiteralExpCS((null == value ? null : new Integer(value.intValue())));
	}
	
}
