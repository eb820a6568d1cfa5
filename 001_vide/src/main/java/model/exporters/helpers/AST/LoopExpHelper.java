/*
 * Converts an Eclipse OCL loop expression into an operation call, an attribute call or a
 * collection operation, depending on markers on its first iterator variable. When that iterator is
 * flagged AutoCollectionOperationVariable, the call in the loop body is rebuilt with the converted
 * loop source as its target. Otherwise the loop becomes a CollectionOperationCS carrying the loop
 * name and converted body, plus the iterator declarations when they are user-declared. Generated
 * iterators are placed in the shared context.autoTempVars while source and body are converted and
 * removed afterwards, which lets refersAutoTempVar in OperationCallExpHelper spot references to
 * them.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.ocl.expressions.OCLExpression;
import org.eclipse.ocl.expressions.Variable;
import org.eclipse.ocl.uml.IterateExp;
import org.eclipse.ocl.uml.LoopExp;
import org.eclipse.ocl.uml.OperationCallExp;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.expressions.ArgumentsCS;
import vide.ast.expressions.AttributeCallCS;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.expressions.CollectionOperationCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.OperationCallCS;
import vide.ast.names.SimpleNameCS;
import vide.exceptions.ASTException;

/**
 * This class represents the helper that creates Vide internal CST objects representing loop expressions.
 */
public class LoopExpHelper extends ASTHelper {

    /**
     * The first iterator alone decides the branch; further iterators are read only in the
     * user-declared branch.
     */
    @Override
    public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
        LoopExp loopExp = (LoopExp) element;
        // The count is kept because it later chooses between emitting one iterator declaration or
        // two.
        int iteratorCount = loopExp.getIterator().size();
        if (iteratorCount == 0) {
            // A loop with no iterators has nothing at index 0, so it is reported here, before the
            // get(0) call below.
            throwException("Iterator without variables assigned!");
        }
        AbstractNode result = null;
        Variable<Classifier, Parameter> var = loopExp.getIterator().get(0);
        if (videContextInfo((Element) var, "AutoCollectionOperationVariable")) {
            // collection operation
            context.autoTempVars.add(var);
            // The source is converted while var is registered, and the body conversions below see
            // the same registration.
            OclExpressionCS oclExp = (OclExpressionCS) reemit((Element) loopExp.getSource());
            OCLExpression<Classifier> bodyExp = loopExp.getBody();
            if (bodyExp instanceof OperationCallExp) {
                OperationCallExp opCallExp = (OperationCallExp) bodyExp;
                // The body call's operation name and arguments are moved onto the loop source,
                // dropping the body's own target, so a body it.op(a) becomes source.op(a).
                SimpleNameCS opName = new SimpleNameCS(opCallExp.getReferredOperation().getName());
                ArgumentsCS arguments = null;
                EList<OCLExpression<Classifier>> args = ((OperationCallExp)bodyExp).getArgument();
                // An empty argument list creates no ArgumentsCS, so the call receives null rather
                // than an empty list.
                if (args.size() > 0) {
                    arguments = new ArgumentsCS();
                    for (OCLExpression<Classifier> arg : args) {
                        OclExpressionCS exp = (OclExpressionCS) reemit((Element) arg);
                        arguments.expressions.add(exp);
                    }
                    arguments.updateChildPointers(false);
                }
                result = new OperationCallCS(oclExp, opName, arguments);
                updateFlags((OperationCallCS) result, opCallExp.getReferredOperation());
            } else {
                // Any other body is converted first, then rebuilt so that its target becomes the
                // loop source.
                AbstractNode body = (AbstractNode) reemit((Element) bodyExp);
                if (body instanceof AttributeCallCS) {
                    AttributeCallCS attrCall = (AttributeCallCS) body;
                    // Only the attribute of the converted call is kept; its own source is replaced
                    // by the loop source.
                    result = new AttributeCallCS(oclExp, attrCall.attribute);
                    updateFlags((AttributeCallCS)result, (Element) bodyExp);
                    result.updateChildPointers();
                } else {
                    // A body that is not an AttributeCallCS must convert to AttributeOrVariableCS,
                    // or this cast fails.
                    AttributeOrVariableCS attrOrVar = (AttributeOrVariableCS) body;
                    result = new AttributeCallCS(oclExp, attrOrVar);
                }
            }
            // Removing the iterator here keeps autoTempVars limited to the iterators of loops that
            // are still being converted.
            if (context.autoTempVars.contains(var)) {
                context.autoTempVars.remove(var);
            }
        } else {
            // User-defined loop expression.
            // In this case, there is always at least one iterator, that is
            // automatically generated temporary variable or user-declared.
            boolean autoTempVarFlag = videContextInfo((Element) var, "AutoTempVariable");
            // The registration must happen before source and body are converted below, so that
            // calls on the generated iterator inside the body are emitted without it as target.
            if (autoTempVarFlag) {
                // If the variable is automatically generated temporary variable,
                // then we add it to the context to be able to omit its
                // occurrence.
                context.autoTempVars.add(var);
            }
            OclExpressionCS collection = (OclExpressionCS) reemit((Element) loopExp.getSource());
            // The loop expression's own name, such as select or iterate, becomes the collection
            // operation name.
            SimpleNameCS methodName = new SimpleNameCS(loopExp.getName());
            OclExpressionCS exp = (OclExpressionCS) reemit((Element) loopExp.getBody());
            ArgumentsCS arguments = null;
            // Generated iterators are left out of the output, so arguments stays null and no
            // iterator is written.
            if (!autoTempVarFlag) {
                // If the iterator variable is user-declared then we have at
                // most two iterators.
                if (element instanceof IterateExp) {
                    // For iterate, the two arguments are the first iterator and the accumulator
                    // result variable, and both keep their types.
                    VariableDeclarationCS varDecl1 = (VariableDeclarationCS) reemit((Element) loopExp.getIterator().get(0));
                    VariableDeclarationCS varDecl2 = (VariableDeclarationCS) reemit((Element) ((IterateExp)loopExp).getResult());
                    arguments = new ArgumentsCS(varDecl1, varDecl2);
                } else if (iteratorCount == 1) {
                    // The type of the variable is omitted, so that it is inferred.
                    VariableDeclarationCS varDecl = (VariableDeclarationCS) reemit((Element) loopExp.getIterator().get(0));
                    varDecl.type = null;
                    arguments = new ArgumentsCS(varDecl);
                } else {
                    // Only iterators 0 and 1 are read in this case.
                    VariableDeclarationCS varDecl1 = (VariableDeclarationCS) reemit((Element) loopExp.getIterator().get(0));
                    VariableDeclarationCS varDecl2 = (VariableDeclarationCS) reemit((Element) loopExp.getIterator().get(1));
                    // The first variable keeps its type, the type of the second
                    // one is omitted.
                    varDecl2.type = null;
                    arguments = new ArgumentsCS(varDecl1, varDecl2);
                }
            }
            if (context.autoTempVars.contains(var)) {
                context.autoTempVars.remove(var);
            }
            try {
                // An ASTException from the constructor is rethrown wrapped in a ModelException.
                result = new CollectionOperationCS(collection, methodName, exp, arguments);
            } catch (ASTException e) {
                throw new ModelException(e);
            }
        }
        // Comments are attached to whichever node either branch produced.
        processComments(result);
        return result;
    }
}
