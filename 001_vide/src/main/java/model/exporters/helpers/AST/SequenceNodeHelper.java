/*
 * Turns a UML sequence node into editor statements in one of two ways. A node tagged
 * MultipleUnlink in its context info becomes a single unlink statement: the first node is emitted
 * normally, and each later node, which must be of the same class, adds only its link name. Any
 * other node becomes a code block. The block holds its first owned comment, declarations for
 * variables not set by a marked initialization action, and one statement per contained node that
 * is not skipped. Nodes with exception handlers are wrapped in try/catch.
 */
package model.exporters.helpers.AST;

import java.util.Iterator;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.AddStructuralFeatureValueAction;
import org.eclipse.uml2.uml.AddVariableValueAction;
import org.eclipse.uml2.uml.ClearAssociationAction;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.CreateLinkAction;
import org.eclipse.uml2.uml.CreateObjectAction;
import org.eclipse.uml2.uml.DestroyLinkAction;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ExceptionHandler;
import org.eclipse.uml2.uml.ExecutableNode;
import org.eclipse.uml2.uml.ExpansionNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LinkEndData;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.RaiseExceptionAction;
import org.eclipse.uml2.uml.ReplyAction;
import org.eclipse.uml2.uml.SequenceNode;
import org.eclipse.uml2.uml.ValueSpecificationAction;
import org.eclipse.uml2.uml.Variable;

import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.TryStatementVCS;
import vide.ast.statements.UnlinkStatementVCS;
import vide.ast.statements.comments.BlockCommentVCS;
import vide.ast.statements.parts.CatchPartVCS;
import vide.ast.statements.parts.CatchPartsVCS;

public class SequenceNodeHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		org.eclipse.uml2.uml.SequenceNode sequenceNode = (org.eclipse.uml2.uml.SequenceNode)element;
		
		// Unlink statement can be code block with multiple unlink instructions => special case
		if("MultipleUnlink".equals(getVideContextInfo(sequenceNode))) {
			// Requires at least one contained node. The first node fixes the class that all other
			// nodes must share.
			ActivityNode firstNode = (ActivityNode)sequenceNode.getNodes().get(0);
			
			if(!(firstNode instanceof ClearAssociationAction || firstNode instanceof DestroyLinkAction)) {
				throwException("Invalid type of activity node in multiple unlink statement!");
			}
			
			UnlinkStatementVCS unlink = (UnlinkStatementVCS)reemit(firstNode);
			
			// Starts at 1 because the first node is already the returned statement. Later nodes
			// only append names to its link name list.
			for(int i = 1; i < sequenceNode.getNodes().size(); i++) {
				ActivityNode node = (ActivityNode)sequenceNode.getNodes().get(i);
				// The comparison is on the exact runtime class, so mixing clear-association and
				// destroy-link actions is rejected.
				if(node.getClass() != firstNode.getClass()) {
					throwException("Invalid type of activity node in multiple unlink statement!");
				}
				
				String linkName;
				
				if(node instanceof ClearAssociationAction) {
					ClearAssociationAction clearAssocAct = (ClearAssociationAction)node;
					
					// For a clear-association action the name is that of the association's first
					// owned end. For a destroy-link action it is the end of the first link end
					// data.
					linkName = ((Property)clearAssocAct.getAssociation().getOwnedEnds().get(0)).getName();
				} else {
					// destroy link action
					DestroyLinkAction destrLinkAct = (DestroyLinkAction)node;
					
					linkName = ((LinkEndData)destrLinkAct.getEndData().get(0)).getEnd().getName();
				}
				
				unlink.linkNames.names.add(new SimpleNameCS(linkName));
			}
			
			unlink.linkNames.updateChildPointers(false);
			
			processComments(unlink);
			return unlink;
		} else {
			// normal case
		
			CodeBlockVCS codeBlock = new CodeBlockVCS(null, null);
			
			// Only the first owned comment is placed at the top of the block as a block comment.
			if(element.getOwnedComments().size() > 0) {
				Comment comment = (Comment)element.getOwnedComments().get(0);
				codeBlock.addStatement(new BlockCommentVCS(comment.getBody()));
			}
			
			// Variables with a matching initialization action get no separate declaration. For
			// example, a variable written by an AddVariableValueAction named
			// VariableInitialization-x in the same sequence node is skipped here.
			for(org.eclipse.uml2.uml.Variable node : sequenceNode.getVariables()) {
				if(!hasInitialization(node)) {
					codeBlock.addStatement((VariableDeclarationVCS)reemit(node));
				}
			}
			
			// Statements follow the model order of the nodes, with ignored nodes left out.
			for(ActivityNode node : sequenceNode.getNodes()) {
				if(!ignoreNode(node)) {
				
					StatementVCS statement = null;
					boolean guardedCode = false;
					
					if(node instanceof ExecutableNode) {
						ExecutableNode execNode = (ExecutableNode)node;
						
						// With handlers, the node is emitted once inside a try statement whose
						// catch parts come from each handler in order. Without handlers, or for
						// non-executable nodes, the node is emitted as is.
						if(execNode.getHandlers().size() != 0) {
							guardedCode = true;
							CatchPartsVCS catchParts = new CatchPartsVCS();
							for(ExceptionHandler handler : execNode.getHandlers()) {
								CatchPartVCS catchPart = (CatchPartVCS)reemit(handler);
								catchParts.parts.add(catchPart);
							}
							
							statement = new TryStatementVCS((StatementVCS)reemit(node), catchParts);
						} 
					} 
					
					if(!guardedCode) {
						statement = (StatementVCS)reemit(node);
					}
					
					codeBlock.addStatement(statement);
				}
			}
			
			processComments(codeBlock);
			fillEmptyCodeBlock(codeBlock);
			
			return codeBlock;
		}
	}
	
	/**
	 * Scans the nodes of the variable's owning sequence node. It stops at the first
	 * AddVariableValueAction that writes this exact variable, compared by identity, and whose name
	 * starts with VariableInitialization-. A variable not owned by a sequence node always gives
	 * false.
	 */
	protected boolean hasInitialization(org.eclipse.uml2.uml.Variable variable) {
		boolean result = false;
		
		if(variable.getOwner() != null && variable.getOwner() instanceof SequenceNode) {
			SequenceNode parentNode = (SequenceNode)variable.getOwner();
			
			Iterator<ActivityNode> iterator = parentNode.getNodes().iterator();
			
			while(!result && iterator.hasNext()) {
				ActivityNode node = iterator.next();
				
				if(node instanceof AddVariableValueAction) {
					AddVariableValueAction avva = (AddVariableValueAction)node;
					
					if((avva.getVariable() == variable) && avva.getName() != null && avva.getName().startsWith("VariableInitialization-")) {
						result = true;
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * A null name is treated as empty, so only the type checks apply to it. Value specification
	 * actions are skipped only for the macroscopic delete tag or the exact expansion region input
	 * name. Create object actions with no outputs are kept.
	 */
	protected boolean ignoreNode(ActivityNode node) {
		String nodeName = "";
		
		if(node.getName() != null)
			nodeName = node.getName();
		
		if(nodeName.startsWith("CatchHandler"))
			return true;
		
		if(nodeName.startsWith("ObjectInitializations-"))
			return true;
		
		if(node instanceof ValueSpecificationAction) {
			String contextInfo = getVideContextInfo(node);
			if("MacroscopicDeleteInput".equals(contextInfo) )
				return true;
			
			// This check needs an exact name match, unlike the prefix checks above.
			if("ValueSpecification-ExpansionRegionInput".equals(nodeName))
				return true;
			
			return false;
		}
		
		if(node instanceof CreateObjectAction) {
			// ignore only objects referred in 'result pin' of another action
			CreateObjectAction action = (CreateObjectAction)node;
			if(action.getOutputs().size() > 0) {
				OutputPin outputPin = (OutputPin)action.getOutputs().get(0);
				// Only the first output pin is examined.
				return valuePinOfAnotherAction(outputPin);
			}
		}

		return false;
	}
	
	/**
	 * Walks the pin's outgoing edges until one matches. A match is an object flow into an input
	 * pin owned by a raise-exception, add-variable-value, create-link, reply or
	 * add-structural-feature-value action, or any object flow into an expansion node. Edges that
	 * are not object flows are passed over.
	 */
	protected boolean valuePinOfAnotherAction(OutputPin outputPin) {
		boolean result = false;
		
		EList<ActivityEdge> outgoings = outputPin.getOutgoings(); 
		
		for(int i = 0; i < outgoings.size() && !result; i++) {
			ActivityEdge edge = outgoings.get(i);
			if(edge instanceof ObjectFlow) {
				ObjectFlow objFlow = (ObjectFlow)edge;
				if(objFlow.getTarget() instanceof InputPin) {
					Element owner = objFlow.getTarget().getOwner();
					
					// Each object flow overwrites the result, but the loop condition stops as soon
					// as it becomes true.
					result = 
						owner instanceof RaiseExceptionAction ||
						owner instanceof AddVariableValueAction ||
						owner instanceof CreateLinkAction ||
						owner instanceof ReplyAction ||
						owner instanceof AddStructuralFeatureValueAction;
				} 
				else if(objFlow.getTarget() instanceof ExpansionNode) {
					// Returns at once: an expansion node target counts whatever its owner.
					return true;
				}
			}
		}
		
		return result;
	}

}
