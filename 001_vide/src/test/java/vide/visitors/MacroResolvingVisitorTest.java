package vide.visitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import vide.ast.abstracts.AbstractNode;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.statements.AssignmentStatementVCS;
import vide.converters.ASTToVideCode;
import vide.converters.VideCodeToAST;

/**
 * Resolves macros as the parser test window and the editor do: parse, then
 * new MacroResolvingVisitor().resolve(ast).
 */
public class MacroResolvingVisitorTest {

	/** Uses in every place an expression can stand, a use inside a declaration, declarations at top level and in a block. */
	@Test
	public void usesAreReplacedAndDeclarationsDropped() throws Exception {
		// m1 is declared at the end, after its first use, and m2 is declared inside a block and
		// uses m1. Uses cover an assignment, a condition, a collection item and range bound, a
		// tuple part and a proceed argument.
		String code = "x := @m1;\n"
				+ "context p::C.m body {\n"
				+ "\tif (@m1 > 1) {\n"
				+ "\t\t<macro name=\"m2\", veb=\"d.veb\">\n\t\t\t@m1 * 2;\n\t\t</macro>\n"
				+ "\t\ty := Set {@m2, 1..@m1};\n"
				+ "\t\tz := Tuple {\n\t\t\ta = @m1\n\t\t};\n"
				+ "\t\tproceed(@m1);\n"
				+ "\t}\n"
				+ "}\n"
				+ "<macro name=\"m1\", veb=\"d.veb\">\n\ta + 1;\n</macro>\n";
		AbstractNode ast = VideCodeToAST.convert(code);
		AbstractNode resolved = new MacroResolvingVisitor().resolve(ast);
		// A substituted binary expression gets parentheses only when it is an operand of another
		// binary operator. Ranges, tuple parts and arguments print it bare, and the macro
		// declarations disappear.
		assertEquals("x := a + 1;\n"
				+ "context p::C.m body {\n"
				+ "\tif ((a + 1) > 1) {\n"
				+ "\t\ty := Set {(a + 1) * 2, 1..a + 1};\n"
				+ "\t\tz := Tuple {\n\t\t\ta = a + 1\n\t\t};\n"
				+ "\t\tproceed(a + 1);\n"
				+ "\t}\n"
				+ "}\n", ASTToVideCode.convert(resolved));
		// the substituted code keeps the name and diagram of its macro (the model exporter annotates it)
		OclExpressionCS substituted = (OclExpressionCS) ((AssignmentStatementVCS) ((VideEditorCode) resolved).statements.get(0)).rValue;
		assertEquals("m1", substituted.macroData.macroName);
		assertEquals("d.veb", substituted.macroData.diagramURL);
		// the parsed tree is left as it was
		assertEquals(code, ASTToVideCode.convert(ast));
	}

	@Test
	public void treeWithoutMacrosIsReturnedAsIs() throws Exception {
		AbstractNode ast = VideCodeToAST.convert("x := 1;");
		// With no macros, the very same instance comes back, not a copy.
		assertSame(ast, new MacroResolvingVisitor().resolve(ast));
	}

	@Test
	public void useWithoutDeclarationIsAnError() throws Exception {
		// Only m is declared, so the use of @n has no declaration.
		AbstractNode ast = VideCodeToAST.convert("<macro name=\"m\", veb=\"d.veb\">\n\t1;\n</macro>\nx := @n;");
		try {
			new MacroResolvingVisitor().resolve(ast);
			fail();
		} catch (VisitorException e) {
			assertEquals("Declaration of macro @n not found!", e.getMessage());
		}
	}
}
