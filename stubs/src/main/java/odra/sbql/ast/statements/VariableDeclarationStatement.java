/*
 * Stand-in for the ODRA server's SBQL local variable declaration (the server's classes can't be
 * had): "name : type [l..u];", followed by "name := q;" when it has an initial value.
 */
package odra.sbql.ast.statements;

import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.expressions.Expression;

public class VariableDeclarationStatement extends Statement {

	public final String name;
	/** The SBQL type with its cardinality, e.g. "ref PersonClass [0..*]". */
	public final String type;
	/** null when the variable has no initial value. */
	public final Expression initValue;

	public VariableDeclarationStatement(String name, String type, Expression initValue) {
		this.name = name;
		this.type = type;
		this.initValue = initValue;
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append(name).append(" : ").append(type).append(";");
		if (initValue != null) {
			out.newLine().append(name).append(" := ");
			out.operand(initValue, ":=");
			out.append(";");
		}
	}
}
