/*
 * Stores one element of a collection literal, which is either a range or a single expression. The
 * one-argument constructors fill one field and leave the other null, and all of them go through
 * the two-argument constructor, which calls updateChildPointers. Printing and cloning handle both
 * fields, whichever one is set.
 */
package vide.ast.expressions.literals.parts;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.expressions.literals.CollectionRangeCS;

/**
 * OCL prvek odpovidajici OCL clenu CollectionLiteralPartCS
 * <code>CollectionLiteralPartCS ::= OCLExpressionCS | CollectionRangeCS
 * <br/>CollectionRangeCS ::= OCLExpressionCS ‘..’ OCLExpressionCS
 * </code>
 *
 */
public class CollectionLiteralPartCS extends VideExpressionVCS {

	public CollectionRangeCS range;
	public VideExpressionVCS expression;

	/**
	 * Nothing checks that exactly one argument is non-null; both are stored as given.
	 */
	public CollectionLiteralPartCS(final CollectionRangeCS range, final VideExpressionVCS expression) {
		this.range = range;
		this.expression = expression;
		updateChildPointers();
	}
	
	public CollectionLiteralPartCS(final CollectionRangeCS range) {
		this(range, null);
	}
	
	public CollectionLiteralPartCS(final VideExpressionVCS expression) {
		this(null, expression);
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		// Both fields are passed even though one is usually null.
		updateChildPointers(range, recursive);
		updateChildPointers(expression, recursive);
		
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("range", range, indent, options);
		result += attrAsString("expression", expression, indent, options);
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Each field is cloned only when set, so a null field stays null in the copy.
		return new CollectionLiteralPartCS(
				(null == range ? null : (CollectionRangeCS)range.clone()),
				(null == expression ? null : (VideExpressionVCS)expression.clone()));
	}
}
