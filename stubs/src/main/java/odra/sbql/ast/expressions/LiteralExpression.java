/*
 * Stand-in for the ODRA server's SBQL literals (the server's classes can't be had): integer,
 * real, boolean and string literals; strings are written in single quotes, with quotes and
 * backslashes escaped.
 */
package odra.sbql.ast.expressions;

import odra.sbql.ast.AST2TextQueryDumper;

public class LiteralExpression extends Expression {

	/** An Integer, Double, Boolean or String. */
	public final Object value;

	public LiteralExpression(Object value) {
		this.value = value;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		if (value instanceof String)
			out.append("'" + ((String) value).replace("\\", "\\\\").replace("'", "\\'") + "'");
		else
			out.append(String.valueOf(value));
	}
}
