package vide.converters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import vide.ast.expressions.BinaryExpressionCS;
import vide.ast.expressions.Operator;
import vide.ast.expressions.literals.IntegerLiteralExpCS;

public class ASTToVideCodeTest {

    @Test
    public void printsAHandBuiltExpression() {
        BinaryExpressionCS sum = new BinaryExpressionCS(new IntegerLiteralExpCS(1),
                new BinaryExpressionCS(new IntegerLiteralExpCS(2), new IntegerLiteralExpCS(3), Operator.opMultiply),
                Operator.opPlus);
        assertEquals("1 + (2 * 3);", ASTToVideCode.convert(sum));
    }
}
