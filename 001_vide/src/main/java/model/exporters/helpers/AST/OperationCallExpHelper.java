/*
 * Converts an OCL operation call expression into one of several Vide nodes, chosen by markers in
 * the call's name and by the shared context. Calls flagged by context.collOperation, or named with
 * the CollectionOperationCall- prefix, become collection operations. Names with a Binary- or
 * Unary- prefix map to operator expressions through Operator.getOperator, and a convertToDate call
 * on a string literal becomes a date literal. Every other call becomes a plain operation call,
 * which omits its target when the source is the variable named source-self or an iterator
 * registered in context.autoTempVars. prepareArguments converts the call's arguments through
 * reemit.
 */
package model.exporters.helpers.AST;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.ocl.expressions.OCLExpression;
import org.eclipse.ocl.expressions.OperationCallExp;
import org.eclipse.ocl.uml.StringLiteralExp;
import org.eclipse.ocl.uml.VariableExp;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;

import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.ArgumentsCS;
import vide.ast.expressions.BinaryExpressionCS;
import vide.ast.expressions.CollectionOperationCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.OperationCallCS;
import vide.ast.expressions.Operator;
import vide.ast.expressions.UnaryExpressionCS;
import vide.ast.expressions.literals.DateLiteralExpCS;
import vide.ast.names.SimpleNameCS;
import vide.exceptions.ASTException;

/**
 * This class represents the helper that creates Vide internal CST objects representing operation call expressions.
 */
public class OperationCallExpHelper extends ASTHelper {
    /**
     * The tests run in a fixed order: a collection-operation marker wins over an operator prefix,
     * and operator prefixes are tried before the referred operation is looked at.
     */
    @Override
    public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
        OperationCallExp opCall = (OperationCallExp) element;
        AbstractNode result;
        // A call named CollectionOperationCall-size, for example, takes this branch even when the
        // context flag is not set.
        if (context.collOperation.isFlagSet() || (opCall.getName() != null && opCall.getName().startsWith("CollectionOperationCall-"))) {
            // result of opCall should be of type CollectionOperationCS
            try {
                OclExpressionCS exp = (OclExpressionCS) reemit((Element) opCall.getSource());
                Operation refOp = (Operation) opCall.getReferredOperation();
                checkIfEmpty(refOp, "Collection operation without referred operation!");
                SimpleNameCS opName = new SimpleNameCS(refOp.getName());
                ArgumentsCS args = prepareArguments(opCall);
                result = new CollectionOperationCS(exp, opName, args);
            } catch (ASTException e) {
                throw new ModelException(e);
            }
        } else {
            // binaryOperator returns null when the name lacks the Binary- prefix, which passes
            // control to the unary test.
            Operator operator = binaryOperator(opCall);
            if (operator != null) {
                OclExpressionCS expr1 = (OclExpressionCS) reemit((Element) opCall.getSource());
                // The source becomes the left operand and the first argument the right operand;
                // any further arguments are ignored.
                OclExpressionCS expr2 = (OclExpressionCS) reemit((Element) opCall.getArgument().get(0));
                result = new BinaryExpressionCS(expr1, expr2, operator);
            } else {
                operator = unaryOperator(opCall);
                if (operator != null) {
                    OclExpressionCS exp = (OclExpressionCS) reemit((Element) opCall.getSource());
                    result = new UnaryExpressionCS(operator, exp);
                } else {
                    Operation refOp = (Operation) opCall.getReferredOperation();
                    checkIfEmpty(refOp, "Empty referred operation in OperationCallExp!");
                    if ("convertToDate".equals(refOp.getName())) {
                        // convertToDate needs a string literal as its source, and that literal's
                        // text is parsed instead of emitting a call.
                        StringLiteralExp stringLiteral = (StringLiteralExp) opCall.getSource();
                        String dateAsString = stringLiteral.getStringSymbol();
                        try {
                            // The pattern uses HH, a 0 to 23 hour field, so a value like "Mon Jan
                            // 05 14:30:00 UTC 2009" is read as written, and the root locale keeps
                            // day and month names fixed to English.
                            DateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ROOT);
                            Date date = formatter.parse(dateAsString);
                            result = new DateLiteralExpCS(date);
                        } catch (ParseException pe) {
                            // A date string that does not match the pattern is rethrown as a
                            // ModelException.
                            throw new ModelException(pe);
                        }
                    } else {
                        SimpleNameCS opName = new SimpleNameCS(refOp.getName());
                        ArgumentsCS args = prepareArguments(opCall);
                        // When the target is self or a generated iterator, the call is emitted
                        // without an explicit target, so self.foo() becomes foo().
                        if (selfExp(opCall.getSource()) || refersAutoTempVar(opCall.getSource())) {
                            result = new OperationCallCS(opName, args);
                        } else {
                            OclExpressionCS exp = (OclExpressionCS) reemit((Element) opCall.getSource());
                            result = new OperationCallCS(exp, opName, args);
                        }
                        // Flags are updated only for plain operation calls, using the referred
                        // operation.
                        updateFlags((OperationCallCS)result, refOp);
                    }
                }
            }
        }
        processComments(result);
        return result;
    }

    public Operator binaryOperator(OperationCallExp opCall) throws ModelException {
        return getOperator(opCall, "Binary-");
    }

    public Operator unaryOperator(OperationCallExp opCall) throws ModelException {
        return getOperator(opCall, "Unary-");
    }

    /**
     * Strips the prefix and looks up the remaining sign: a call named Binary-+ passes + to
     * Operator.getOperator. A null name, or one without the prefix, gives null. A prefixed name
     * with an unknown sign is reported, with the sign included in the message.
     */
    public Operator getOperator(OperationCallExp opCall, String prefix) throws ModelException {
        Operator result = null;
        String opName = opCall.getName();
        if (opName != null && opName.startsWith(prefix)) {
            String opSign = opName.substring(prefix.length());
            result = Operator.getOperator(opSign);
            if (result == null) {
                throwException("Invalid operator! ('%1$s')", new String[]{opSign});
            }
        }
        return result;
    }

    protected boolean selfExp(OCLExpression exp) {
        if (exp instanceof VariableExp) {
            // Only a VariableExp named exactly source-self counts as self; any other source is
            // emitted as an explicit target.
            if ("source-self".equals(exp.getName())) {
                return true;
            }
        }
        return false;
    }

    protected boolean refersAutoTempVar(OCLExpression exp) {
        if (exp instanceof VariableExp) {
            // Checks the referred variable against context.autoTempVars, which LoopExpHelper fills
            // only while the enclosing loop is being converted.
            if (context.autoTempVars.contains(((VariableExp)exp).getReferredVariable())) {
                return true;
            }
        }
        return false;
    }

    protected ArgumentsCS prepareArguments(OperationCallExp opCall)
            throws HelperCreationException, HelperNotFoundException, ModelException {
        ArgumentsCS result = null;
        // With zero arguments this returns null rather than an empty list, and callers pass that
        // null on to the call constructors.
        if (opCall.getArgument().size() > 0) {
            result = new ArgumentsCS();
            for (Object obj : opCall.getArgument()) {
                OclExpressionCS oclExp = (OclExpressionCS) reemit((Element) obj);
                result.expressions.add(oclExp);
            }
            // Runs once, after every argument has been added.
            result.updateChildPointers();
        }
        return result;
    }
}
