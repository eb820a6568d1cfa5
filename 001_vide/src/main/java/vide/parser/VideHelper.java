/*
 * Static factories the parser calls to turn named operator calls into AST nodes. Recognised names
 * are rewritten into built-in forms: logical and arithmetic binary expressions, unary not, and
 * if-then-else expressions for abs, max and min. Other names become OperationCallCS nodes, except
 * in generateInfixCall, where any unrecognised name becomes a binary expression with
 * Operator.opDifferent.
 */
package vide.parser;

import vide.ast.expressions.ArgumentsCS;
import vide.ast.expressions.BinaryExpressionCS;
import vide.ast.expressions.IfThenElseExpressionCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.OperationCallCS;
import vide.ast.expressions.Operator;
import vide.ast.expressions.UnaryExpressionCS;
import vide.ast.expressions.literals.IntegerLiteralExpCS;
import vide.ast.names.SimpleNameCS;

/**
 * Helper with utility methods for Vide parser.
 *
 */
public class VideHelper {

    public static OclExpressionCS generateInfixCall(
            OclExpressionCS expression1, SimpleNameCS name,
            OclExpressionCS expression2, OCLParser caller) {
        // Here name.value is the receiver of equals, so a null value throws, while the other two
        // methods compare with the constant string first.
        if (name.value.equals("and")) {
            return new BinaryExpressionCS(expression1, expression2,
                    Operator.opAnd);
        } else if (name.value.equals("or")) {
            return new BinaryExpressionCS(expression1, expression2,
                    Operator.opOr);
        } else if (name.value.equals("implies")) {
            // a implies b is built as (not a) or b; for example, false implies x becomes true or
            // x.
            return new BinaryExpressionCS(new UnaryExpressionCS(
                    Operator.opNot, expression1), expression2, Operator.opOr);

        } else {
            return new BinaryExpressionCS(expression1, expression2,
                    Operator.opDifferent);
        }

    }

    public static OclExpressionCS generatePrefixCall(SimpleNameCS name,
            OclExpressionCS expression) {
        if ("not".equals(name.value)) {
            return new UnaryExpressionCS(Operator.opNot, expression);
        } else {
            return new OperationCallCS(name, new ArgumentsCS(expression, null));
        }
    }

    public static OclExpressionCS generateOrdinaryCall(
            OclExpressionCS expression1, SimpleNameCS name,
            OclExpressionCS expression2) throws Exception {
        if ("mod".equals(name.value)) {
            return new BinaryExpressionCS(expression1, expression2,
                    Operator.opModulo);
        } else if ("div".equals(name.value)) {
            return new BinaryExpressionCS(expression1, expression2,
                    Operator.opDivide);
        } else if ("abs".equals(name.value)) {
            // abs(x) becomes if x > 0 then x else -x. The same expression1 node is placed in the
            // condition and both branches rather than copied, and expression2 is ignored.
            return new IfThenElseExpressionCS(new BinaryExpressionCS(
                    expression1, new IntegerLiteralExpCS(0), Operator.opGreater),
                    expression1, new UnaryExpressionCS(Operator.opMinus,
                            expression1));
        } else if ("max".equals(name.value)) {
            return new IfThenElseExpressionCS(new BinaryExpressionCS(
                    expression1, expression2, Operator.opGreater), expression1,
                    expression2);
        } else if ("min".equals(name.value)) {
            return new IfThenElseExpressionCS(new BinaryExpressionCS(
                    expression1, expression2, Operator.opLower), expression1,
                    expression2);
        } else {
            // An argument list built by the parser is used as it stands, while a single expression
            // is wrapped as a one-element ArgumentsCS.
            if ((expression2 instanceof ArgumentsCS)) {
                return new OperationCallCS(expression1, name,
                        (ArgumentsCS) expression2);
            } else {
                return new OperationCallCS(expression1, name, new ArgumentsCS(
                        expression2, null));
            }
        }
    }

}
