/*
 * Converts a UML LoopNode into a Vide for, while or do-while statement, choosing the form from the
 * node's Vide context info string. For a ForLoop it finds the AddVariableValueAction that sets the
 * loop variable among the node's children and turns its OCL value into the declaration's initial
 * value. It then converts the decider's owner into the condition and the first body part into the
 * loop body. While and do-while loops convert decider and body the same way and differ only in the
 * order of arguments to the statement constructor. Any other context info is rejected with a
 * ModelException.
 */
package model.exporters.helpers.AST;

import java.util.Iterator;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.ocl.expressions.OCLExpression;
import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.AddVariableValueAction;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ExecutableNode;
import org.eclipse.uml2.uml.LoopNode;
import org.eclipse.uml2.uml.ValuePin;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.ValueSpecificationAction;
import org.eclipse.uml2.uml.Variable;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.DoWhileStatementVCS;
import vide.ast.statements.ForStatementVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.WhileStatementVCS;
import vide.ast.types.TypeVCS;

/**
 * This class represents the helper that creates Vide internal CST objects representing some loop statements.
 * These loops are represented by objects of the LoopNode class.
 */
public class LoopNodeHelper extends ASTHelper {
     /**
      * Each branch assigns result once, and comments are attached at the end whatever the loop
      * kind.
      */
     @Override
    public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
        LoopNode node = (LoopNode) element;
        AbstractNode result = null;
        String contextInfo = getVideContextInfo(node, "Unrecognized or empty context info for conditional node!");
        if (contextInfo.equals("ForLoop")) {
            // Only the first declared variable is treated as the loop variable.
            Variable var = getFirst(node.getVariables(), "Loop node without variable declaration!");
            AddVariableValueAction avva = null;
            EList<ActivityNode> nodes = node.getNodes();
            Iterator<ActivityNode> iterator = nodes.iterator();
            // Searches the children for the first AddVariableValueAction that writes to this very
            // variable object, using an identity comparison, and stops at the first match.
            while (avva == null && iterator.hasNext()) {
                ActivityNode childNode = iterator.next();
                if (childNode instanceof AddVariableValueAction && ((AddVariableValueAction)childNode).getVariable() == var) {
                    avva = (AddVariableValueAction) childNode;
                }
            }
            OCLExpression oclExpr = null;
            // Without such an action oclExpr stays null, so varInit below is null and the
            // declaration has no initialiser.
            if (avva != null) {
                // The first input pin is cast to ValuePin and taken as the holder of the initial
                // value.
                ValuePin valuePin = (ValuePin) getFirst(avva.getInputs(), "AddVariableValueAction without value pin!");
                ValueSpecification valueSpec = valuePin.getValue();
                rememberMacro(valueSpec);
                // The value specification must be an ExpressionInOCL, and only its body expression
                // is converted.
                oclExpr = ((ExpressionInOCL)valueSpec).getBodyExpression();
            }
            SimpleNameCS varName = new SimpleNameCS(var.getName());
            TypeVCS varType = (TypeVCS) reemit(var.getType());
            VideExpressionVCS varInit = oclExpr == null ? null : (VideExpressionVCS) reemit((Element) oclExpr);
            VariableDeclarationVCS decl = new VariableDeclarationVCS(varName, varType, varInit);
            // The condition is taken from the owner of the decider, the element that produces the
            // test value, and not from the decider itself.
            VideExpressionVCS expr = (VideExpressionVCS) reemit(node.getDecider().getOwner());
            // Only the first body part is converted into the loop statement.
            ExecutableNode body = getFirst(node.getBodyParts(), "Loop node without executable node!");
            StatementVCS statement = (StatementVCS) reemit(body);
            result = new ForStatementVCS(decl, expr, statement);
        } else if (contextInfo.equals("WhileDoLoop") || contextInfo.equals("DoWhileLoop")) {
            // Here the decider's owner must be a ValueSpecificationAction, and its value is
            // converted rather than the owner itself, unlike the ForLoop branch.
            ValueSpecificationAction vsa = (ValueSpecificationAction) node.getDecider().getOwner();
            VideExpressionVCS expression = (VideExpressionVCS) reemit(vsa.getValue());
            StatementVCS statement = (StatementVCS) reemit(getFirst(node.getBodyParts(), "Loop node without executable node!"));
            if (contextInfo.equals("WhileDoLoop")) {
                result = new WhileStatementVCS(expression, statement);
            } else { // DoWhileLoop
                // Do-while takes the body first and the condition second, the same order in which
                // they appear in the loop's text.
                result = new DoWhileStatementVCS(statement, expression);
            }
        } else {
            throw new ModelException("Unrecognized or empty context info for conditional node!");
        }
        processComments(result);
        return result;
    }
}
