/*
 * Stand-in for the ODRA server's SBQL name query (the server's classes can't be had): a name
 * bound on the environment stack, e.g. "self", "salary", "Person".
 */
package odra.sbql.ast.expressions;

import odra.sbql.ast.AST2TextQueryDumper;

public class NameExpression extends Expression {

	public final String name;

	public NameExpression(String name) {
		this.name = name;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append(name);
	}
}
