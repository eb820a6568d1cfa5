/*
 * Holds a real literal as a boxed Double with no child nodes; printing goes through
 * String.valueOf, so a null value shows as null.
 */
package vide.ast.expressions.literals;

import vide.additional.ast.AsStringOptions;

public class RealLiteralExpCS extends PrimitiveLiteralExpCS {

	public Double value;

	public RealLiteralExpCS(final Double value) {
		this.value = value;
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("value", String.valueOf(value), indent);
		return result;
	}

	@Override
	public void updateChildPointers(boolean recursive) {
	}

	@Override
	public String getValueAsString() {
		return String.valueOf(value);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// A null value stays null in the copy; otherwise a new Double with the same value is made.
		return new RealLiteralExpCS((null == value ? null : new Double(value.doubleValue())));
	}
}
