/*
 * Stores a range between two expressions, the form written with two dots in a collection literal.
 * Both ends are child nodes, so they are passed to updateChildPointers, printed, and copied one by
 * one in clone.
 */
package vide.ast.expressions.literals;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;

public class CollectionRangeCS extends OclExpressionCS {

	public OclExpressionCS expressionFrom;
	public OclExpressionCS expressionTo;

	public CollectionRangeCS(final OclExpressionCS expressionFrom, final OclExpressionCS expressionTo) {
		this.expressionFrom = expressionFrom;
		this.expressionTo = expressionTo;
		// Either end may be null; updateChildPointers, the text dump and clone all receive it as
		// given.
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expressionFrom, recursive);
		updateChildPointers(expressionTo, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("expressionFrom", expressionFrom, indent, options);
		result += attrAsString("expressionTo", expressionTo, indent, options);
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Each end is cloned separately, so the copy shares no subtree with the original.
		return new CollectionRangeCS((null == expressionFrom ? null : (OclExpressionCS)expressionFrom.clone()), 
				(null == expressionTo ? null : (OclExpressionCS)expressionTo.clone()));
	}
}
