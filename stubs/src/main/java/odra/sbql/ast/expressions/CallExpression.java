/*
 * Stand-in for the ODRA server's SBQL procedure and function calls (the server's classes can't
 * be had): "name(a1; a2)", arguments separated by ";" since "," builds structs; also the
 * aggregates and functions "count(q)", "exists(q)", "distinct(q)", "bag(q)".
 */
package odra.sbql.ast.expressions;

import java.util.ArrayList;
import java.util.List;

import odra.sbql.ast.AST2TextQueryDumper;

public class CallExpression extends Expression {

	public final String name;
	public final List<Expression> arguments = new ArrayList<Expression>();

	public CallExpression(String name, List<Expression> arguments) {
		this.name = name;
		this.arguments.addAll(arguments);
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append(name).append("(");
		for (int i = 0; i < arguments.size(); i++) {
			if (i > 0)
				out.append("; ");
			arguments.get(i).dump(out);
		}
		out.append(")");
	}
}
