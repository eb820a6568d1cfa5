/*
 * A node for a property access on a source expression. It holds the source and the accessed
 * attribute as two child nodes, and it prints the three VideExpressionVCS flags only when extra
 * info is requested.
 */
package vide.ast.expressions;

import vide.additional.ast.AsStringOptions;

/** Class representing property call. */
public class AttributeCallCS extends OclExpressionCS {

	/** Source object of the property call. */
	public OclExpressionCS expression;
	/** Property. */
	public AttributeOrVariableCS attribute;
	
	/** Constructor. */
	public AttributeCallCS(OclExpressionCS expression, AttributeOrVariableCS attribute) {
		this.expression = expression;
		this.attribute = attribute;
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression, recursive);
		updateChildPointers(attribute, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("expression", expression, indent, options);
		result += attrAsString("attribute", attribute, indent, options);
		if (options.showAddInfo) {
			result += "\n" + indent + "isAssoc: " + ((isAssoc) ? "true" : "false");
			result += "\n" + indent + "isMultival: " + ((isMultival) ? "true" : "false");
			result += "\n" + indent + "isClassProperty: " + ((isClassProperty) ? "true" : "false");
		}
		return result;
	}


	/**
	 * Both children are cloned before the constructor runs, so the constructor re-links the copies
	 * as children. cloneFlags then carries isAssoc, isMultival and isClassProperty over, which the
	 * constructor would otherwise leave false.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		AttributeCallCS result = new AttributeCallCS(
				expression == null ? null : (OclExpressionCS)expression.clone(),
				attribute == null ? null : (AttributeOrVariableCS)attribute.clone());
		cloneFlags(result);
		return result;
	}
}
