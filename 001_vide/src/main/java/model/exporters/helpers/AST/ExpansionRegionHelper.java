/*
 * Converts a UML expansion region into a delete, foreach or with statement, chosen by the region's
 * VIDE context info string. In each case the operand is found by taking the first incoming edge of
 * the first input expansion node and emitting the owner of that edge's source. Foreach and with
 * also take an optional iterator name and a code block emitted from the first sequence node inside
 * the region.
 */
package model.exporters.helpers.AST;

import java.util.Iterator;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ExpansionNode;
import org.eclipse.uml2.uml.ExpansionRegion;
import org.eclipse.uml2.uml.SequenceNode;
import org.eclipse.uml2.uml.Variable;

import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.DeleteStatementVCS;
import vide.ast.statements.ForeachStatementVCS;
import vide.ast.statements.NopStatementVCS;
import vide.ast.statements.WithStatementVCS;

public class ExpansionRegionHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
		ExpansionRegion region = (ExpansionRegion) element;
		AbstractNode result = null;
		String contextInfo = getVideContextInfo(element);

		// Any context info other than MacroscopicDelete, Foreach or With, including none, ends in
		// throwException.
		if ("MacroscopicDelete".equals(contextInfo)) {
			ExpansionNode expNodeInput = getFirst(region.getInputElements(),
					"Expansion region of macroscopic delete without input node!");
			ActivityEdge expNodeInputFlow = getFirst(expNodeInput.getIncomings(),
					"Input node of macroscopic delete without input flow!");
			// The source node's owner, not the node itself, is what gets emitted as the operand.
			ActivityNode source = expNodeInputFlow.getSource();

			// getting the expression that will be deleted
			OclExpressionCS exp = (OclExpressionCS) reemit(source.getOwner());

			// preparing a delete statement
			result = new DeleteStatementVCS(exp);
		} else if ("Foreach".equals(contextInfo) || "With".equals(contextInfo)) {

			/*
			 * The code below checks for the content of the expansion region
			 */

			// getting input element
			ExpansionNode expNodeInput = getFirst(region.getInputElements(),
					"Expansion region of macroscopic delete without input node!");
			ActivityEdge expNodeInputFlow = getFirst(expNodeInput.getIncomings(),
					"Input node of macroscopic delete without input flow!");
			ActivityNode source = expNodeInputFlow.getSource();
			VideExpressionVCS exp = (VideExpressionVCS) reemit(source.getOwner());
			SimpleNameCS name = null;

			// getting the iterator name
			if (region.getVariables().size() > 0) {
				Variable var = region.getVariables().get(0);

				// A variable tagged AutoTempVariable is recorded in context.autoTempVars and
				// leaves name null, as does a region with no variables; only the first variable is
				// looked at.
				if (videContextInfo(var, "AutoTempVariable")) {
					// default name
					context.autoTempVars.add(var);
				} else {
					name = new SimpleNameCS(var.getName());
				}
			}

			// looking for a sequence node
			SequenceNode codeBlockNode = null;
			Iterator<ActivityNode> iterator = region.getNodes().iterator();
			// Stops at the first SequenceNode among the region's nodes; later ones are ignored.
			while (codeBlockNode == null && iterator.hasNext()) {
				ActivityNode node = iterator.next();
				if (node instanceof SequenceNode) {
					codeBlockNode = (SequenceNode) node;
				}
			}

			// reemitting a code block
			CodeBlockVCS codeBlock = new CodeBlockVCS(new NopStatementVCS(), null);
			// Without a sequence node the body stays a block holding a single NopStatementVCS.
			if (codeBlockNode != null) {
				codeBlock = (CodeBlockVCS) reemit(codeBlockNode);
			}

			// preparing a statement depending on the VIDE ContextInfo
			if ("With".equals(contextInfo)) {
				// Both statement kinds get the same operand, name and block; only the context info
				// picks the class.
				result = new WithStatementVCS(exp, name, codeBlock);
			} else {
				result = new ForeachStatementVCS(exp, name, codeBlock);
			}
		} else {
			throwException("Unrecognized type of expansion region!");
		}

		// processing comments
		processComments(result);

		return result;
	}
}
