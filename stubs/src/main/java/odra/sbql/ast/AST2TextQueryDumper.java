/*
 * Stand-in for the ODRA server's SBQL tree printer (the server's classes can't be had): prints a
 * tree of odra.sbql.ast nodes as SBQL text, four spaces a nesting level, ending with a newline.
 */
package odra.sbql.ast;

import odra.sbql.ast.expressions.BinaryExpression;
import odra.sbql.ast.expressions.Expression;
import odra.sbql.ast.statements.BlockStatement;
import odra.sbql.ast.statements.Statement;

public class AST2TextQueryDumper {

	private static final String INDENT = "    ";

	private final StringBuilder text = new StringBuilder();
	private String indent = "";
	private boolean lineStart = true;

	/**
	 * SBQL text of the tree.
	 */
	public static String AST2Text(ASTNode node) {
		AST2TextQueryDumper out = new AST2TextQueryDumper();
		node.dump(out);
		if (!out.lineStart)
			out.newLine();
		return out.text.toString();
	}

	public AST2TextQueryDumper append(String s) {
		if (lineStart) {
			text.append(indent);
			lineStart = false;
		}
		text.append(s);
		return this;
	}

	public AST2TextQueryDumper newLine() {
		text.append('\n');
		lineStart = true;
		return this;
	}

	public void indent() {
		indent += INDENT;
	}

	public void unindent() {
		indent = indent.substring(INDENT.length());
	}

	/**
	 * An operand of an operator: parenthesised unless it binds tighter than any operator.
	 * Operands of the loosest operators (the assignment, the struct comma) need no
	 * parentheses unless they are structs themselves.
	 */
	public void operand(Expression e, String parentOperator) {
		boolean loose = parentOperator != null && BinaryExpression.isLoose(parentOperator)
				&& !(e instanceof BinaryExpression && ((BinaryExpression) e).operator.equals(","));
		if (e.isAtomic() || loose)
			e.dump(this);
		else {
			append("(");
			e.dump(this);
			append(")");
		}
	}

	/**
	 * The body of a compound statement, always written as a braced block after a space.
	 */
	public void body(Statement s) {
		append(" ");
		if (s instanceof BlockStatement)
			s.dump(this);
		else {
			append("{").newLine();
			indent();
			if (s != null) {
				s.dump(this);
				newLine();
			}
			unindent();
			append("}");
		}
	}
}
