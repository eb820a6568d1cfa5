/*
 * Stand-in for the ODRA server's SBQL block statement (the server's classes can't be had):
 * "{ s1; s2; ... }", one statement a line.
 */
package odra.sbql.ast.statements;

import java.util.ArrayList;
import java.util.List;

import odra.sbql.ast.AST2TextQueryDumper;

public class BlockStatement extends Statement {

	public final List<Statement> statements = new ArrayList<Statement>();

	public BlockStatement(List<Statement> statements) {
		this.statements.addAll(statements);
	}

	/**
	 * The statements of the block, in order.
	 */
	public Statement[] flatten() {
		return statements.toArray(new Statement[statements.size()]);
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append("{").newLine();
		out.indent();
		for (Statement s : statements) {
			s.dump(out);
			out.newLine();
		}
		out.unindent();
		out.append("}");
	}
}
