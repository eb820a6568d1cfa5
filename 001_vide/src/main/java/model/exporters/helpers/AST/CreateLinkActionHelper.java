/*
 * Translates a UML CreateLinkAction into a link statement, or into a link initialization statement
 * while the shared linkInitStatement flag is set. The first end datum supplies the link name. In
 * the plain form, the second end's value becomes the left expression and the first end's value the
 * right one. For initialization, the expression comes from the action's first input. A value pin
 * gives its value directly, while any other pin is traced through its first incoming object flow
 * to the create-object action that produced it.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.CreateLinkAction;
import org.eclipse.uml2.uml.CreateObjectAction;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LinkEndData;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.SequenceNode;
import org.eclipse.uml2.uml.ValuePin;

import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.LinkInitStatementVCS;
import vide.ast.statements.LinkStatementVCS;

public class CreateLinkActionHelper extends ASTHelper
{
  @Override
  public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException
  {
    boolean linkInitStatement = context.linkInitStatement.isFlagSet();

    CreateLinkAction action = (CreateLinkAction) element;

    EList<LinkEndData> links = action.getEndData();
    LinkEndData firstLinkEnd = links.get(0);
    // At least two end data are required; only the first two are read.
    LinkEndData secondLinkEnd = links.get(1);

    SimpleNameCS name = new SimpleNameCS(firstLinkEnd.getEnd().getName());
    VideExpressionVCS exp1 = getRValue(secondLinkEnd.getValue());
    AbstractNode result = null;

    // create either LinkInitStatement or LinkStatement
    if (linkInitStatement)
    {
      VideExpressionVCS exp = (VideExpressionVCS) reemit(getLinkExp(action));
      result = new LinkInitStatementVCS(name, exp);
    }
    else
    {
      VideExpressionVCS exp2 = getRValue(firstLinkEnd.getValue());
      result = new LinkStatementVCS(exp1, name, exp2);
    }

    processComments(result);

    return result;
  }

  /**
   * True when the first input is not a value pin, so its value must be traced through an incoming
   * object flow.
   */
  protected boolean createExpression(CreateLinkAction action)
  {
    return !(action.getInputs().get(0) instanceof ValuePin);
  }

  /**
   * Assumes the first input has at least one incoming flow, and that this flow is an object flow
   * whose source is an output pin.
   */
  protected OutputPin getObjCreationResult(CreateLinkAction action)
  {
    InputPin linkPartInput = (InputPin) action.getInputs().get(0);
    ObjectFlow linkInputValueFlow = (ObjectFlow) linkPartInput.getIncomings().get(0);
    OutputPin objCreationResult = (OutputPin) linkInputValueFlow.getSource();

    return objCreationResult;
  }

  protected Element getLinkExp(CreateLinkAction action)
  {
    if (createExpression(action))
    {
      OutputPin objCreationResult = getObjCreationResult(action);
      CreateObjectAction createObjAction = (CreateObjectAction) objCreationResult.getOwner();

      return createObjAction;
    }

    return ((ValuePin) action.getInputs().get(0)).getValue();
  }

  /**
   * Starting from the create-object result pin, follows its first outgoing object flow and returns
   * the sequence node that owns that flow.
   */
  protected SequenceNode getInitSeqNode(CreateLinkAction action)
  {
    OutputPin objCreationResult = getObjCreationResult(action);
    ObjectFlow forkInitObjFlow = (ObjectFlow) objCreationResult.getOutgoings().get(0);

    return (SequenceNode) forkInitObjFlow.getOwner();
  }
}
