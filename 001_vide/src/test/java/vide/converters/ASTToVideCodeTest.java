/*
 * Checks the text ASTToVideCode prints: one expression tree built by hand, and one code text that
 * is parsed by VideCodeToAST and printed back, which must equal the input character for character.
 */
package vide.converters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import vide.ast.expressions.BinaryExpressionCS;
import vide.ast.expressions.Operator;
import vide.ast.expressions.literals.IntegerLiteralExpCS;

public class ASTToVideCodeTest {

    @Test
    public void printsAHandBuiltExpression() {
        // The right operand is itself a binary expression, so the printer wraps it in parentheses,
        // giving 1 + (2 * 3) followed by a semicolon.
        BinaryExpressionCS sum = new BinaryExpressionCS(new IntegerLiteralExpCS(1),
                new BinaryExpressionCS(new IntegerLiteralExpCS(2), new IntegerLiteralExpCS(3), Operator.opMultiply),
                Operator.opPlus);
        assertEquals("1 + (2 * 3);", ASTToVideCode.convert(sum));
    }

    /** Braces and semicolons stay balanced after a block that opens a foreach body or ends a case. */
    @Test
    public void printsBlocksInsideForeachAndSwitch() throws Exception {
        String code = "context p::C.m body {\n"
                + "\tds foreach { o |\n"
                + "\t\ttry {\n"
                + "\t\t\tx := 1;\n"
                + "\t\t} catch (ex: D) {\n"
                + "\t\t\tthrow ex;\n"
                + "\t\t}\n"
                + "\t}\n"
                + "\tswitch (x) {\n"
                + "\t\tcase 1: {\n"
                + "\t\t\tx := 2;\n"
                + "\t\t}\n"
                + "\t\tcase 2:\n"
                + "\t\t\tx := 3;\n"
                + "\n"
                + "\t}\n"
                + "}\n";
        // The comparison is exact, so the empty line after the unbraced case 2 branch is part of
        // the expected printer output.
        assertEquals(code, ASTToVideCode.convert(VideCodeToAST.convert(code)));
    }
}
