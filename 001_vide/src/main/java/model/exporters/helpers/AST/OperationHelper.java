package model.exporters.helpers.AST;

import java.util.Iterator;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.repository.helpers.uml.UmlHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.SequenceNode;

import vide.ast.declarations.ActivityReferenceVCS;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.StatementVCS;

/**
 * This class represents the helper that creates Vide internal CST objects representing method bodies of operations.
 */
public class OperationHelper extends ASTHelper {
    /**
     * Performs emitting of operations from Eclipse UML models into Vide AST method body declarations.
     */
    @Override
    public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
        Operation method = (Operation) element;
        // The context class and method are set before any child is emitted, so nested helpers can
        // see them.
        context.contextClass = method.getClass_();
        context.contextMethod = method;
        String methodName = method.getName();
        String className = method.getClass_().getName();
        String packageName = UmlHelper.getPackageName(method.getClass_().getPackage());
        ActivityReferenceVCS actRef = new ActivityReferenceVCS(packageName, className, methodName);
        EList<Behavior> methods = method.getMethods();
        // Only the first behavior is used, and only when it is an activity; otherwise the method
        // is emitted with an empty code block.
        if (methods.size() != 0 && methods.get(0) instanceof Activity) {
            Activity activity = (Activity)methods.get(0);
            // The body is found at two levels: first "MethodBody" among the activity nodes, then
            // "CodeBlock" inside it.
            SequenceNode sequenceNode = getSequenceNode(activity.getNodes(), "MethodBody");
            if (sequenceNode == null) {
                throwException("Sequence node not found!");
            }
            sequenceNode = getSequenceNode(sequenceNode.getNodes(), "CodeBlock");
            if (sequenceNode == null) {
                throwException("Empty (without code block) method body!");
            }
            StatementVCS statement = (StatementVCS) reemit(sequenceNode);
            VideMethodBodyDeclVCS result = new VideMethodBodyDeclVCS(actRef, statement);
            processComments(result);
            return result;
        }
        return new VideMethodBodyDeclVCS(actRef, new CodeBlockVCS());
    }

    /** Finds a sequence node searching through specified list with specified name.
     *  If there is only one but non-matching node is found then returns this one.
     *  In other cases returns null.
     *  @param list is a list with nodes.
     *  @param name is a node name to be searched for.
     *  @return the found sequence node or null when the node is not found.
     */
    protected SequenceNode getSequenceNode(EList<ActivityNode> list, String name) {
        SequenceNode result = null;
        boolean onlyOne = true;
        SequenceNode firstSeqNode = null;
        Iterator<ActivityNode> iterator = list.iterator();
        // Stops at the first exact name match.
        while (result == null && iterator.hasNext()) {
            ActivityNode node = iterator.next();
            if (node instanceof SequenceNode) {
                SequenceNode sequenceNode = (SequenceNode) node;
                if (name.equals(node.getName())) {
                    result = sequenceNode;
                } else {
                    if (firstSeqNode == null) {
                        firstSeqNode = sequenceNode;
                    } else {
                        onlyOne = false;
                    }
                }
            }
        }
        // When nothing matches by name, the result falls back to a sole unnamed-match sequence
        // node; with two or more non-matching ones it is null. An empty list also gives null.
        if (result == null && onlyOne) {
            result = firstSeqNode;
        }
        return result;
    }
}
