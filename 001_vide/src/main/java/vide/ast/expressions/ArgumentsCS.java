/*
 * Holds the ordered argument expressions of a call as one flat list. The three-argument
 * constructor does the work and the shorter constructors delegate to it, while the no-argument
 * constructor only creates an empty list. Building from an existing ArgumentsCS copies its
 * expressions into the new list and does not keep that node as a child, so nested argument lists
 * merge into one level.
 */
package vide.ast.expressions;

import java.util.ArrayList;
import java.util.Iterator;

import vide.additional.ast.AsStringOptions;

public class ArgumentsCS extends OclExpressionCS {

	public ArrayList<OclExpressionCS> expressions;

	/**
	 * Null expressions are skipped, and the tail list is appended after them. For example,
	 * ArgumentsCS(a, new ArgumentsCS(b, c)) yields [a, b, c], and ArgumentsCS(null, null, null)
	 * yields [].
	 */
	public ArgumentsCS(OclExpressionCS expression1, OclExpressionCS expression2, ArgumentsCS arguments) {
		expressions = new ArrayList<OclExpressionCS>();
		if (expression1 != null)
			expressions.add(expression1);
		if (expression2 != null)
			expressions.add(expression2);
		if (arguments != null) {
			Iterator<OclExpressionCS> i = arguments.expressions.iterator();
			while(i.hasNext()) {
				expressions.add(i.next());
			}
		}
		updateChildPointers();
	}

	public ArgumentsCS(OclExpressionCS expression1, ArgumentsCS arguments) {
		this(expression1, null, arguments);
	}

	public ArgumentsCS(OclExpressionCS expression1, OclExpressionCS expression2) {
		this(expression1, expression2, null);
	}

	public ArgumentsCS(OclExpressionCS expression1) {
		this(expression1, null, null);
	}

	/**
	 * This constructor does not call updateChildPointers, because the list starts empty.
	 */
	public ArgumentsCS() {
		expressions = new ArrayList<OclExpressionCS>();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		for (OclExpressionCS expression : expressions) {
			updateChildPointers(expression, recursive);
		}
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result = result + attrNameAsString("expressions", indent);
		for (OclExpressionCS expression : expressions)
			result = result + attrValueAsString(expression, indent + indentChar, options);
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		ArgumentsCS result = new ArgumentsCS();
		if (expressions != null) {
			for (OclExpressionCS expression : expressions) {
				result.expressions.add((OclExpressionCS)expression.clone());
			}
		} else {
			result.expressions = null;
		}
		return result;
	}
}
