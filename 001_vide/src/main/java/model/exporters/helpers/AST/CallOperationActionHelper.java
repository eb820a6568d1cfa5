/*
 * Translates a UML CallOperationAction into either a proceed statement or an operation call
 * expression. Each argument pin is converted with getRValue into one argument list, and the list
 * stays null when the action has no arguments. Any action not named "proceed" names its operation.
 * If it has a target pin, the target expression is added, and it must be an OCL expression.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.CallOperationAction;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.Operation;

import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.ArgumentsCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.OperationCallCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.ProceedStatementVCS;

public class CallOperationActionHelper extends ASTHelper
{
  @Override
  public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException
  {
    CallOperationAction callOp = (CallOperationAction) element;
    AbstractNode result = null;
    ArgumentsCS args = null;

    EList<InputPin> umlArgs = callOp.getArguments();
    
    if (umlArgs.size() > 0)
    {
      args = new ArgumentsCS(null);

      for (InputPin pin : umlArgs)
      {
        args.expressions.add((OclExpressionCS) getRValue(pin));
      }
      
      args.updateChildPointers();
    }

    // An action named exactly "proceed" ignores its operation and target and keeps only the
    // argument list.
    if ("proceed".equals(callOp.getName()))
    {
      result = new ProceedStatementVCS(args);
    }
    else
    {
      Operation op = callOp.getOperation();
      OclExpressionCS targetExp = null;
      
      // Without a target pin the target stays null, so the call is built with no receiver
      // expression.
      if (callOp.getTarget() != null)
      {
        AbstractNode targetExpNode = getRValue(callOp.getTarget());
        
        if (targetExpNode instanceof OclExpressionCS)
        {
          targetExp = (OclExpressionCS) targetExpNode;
        }
        else
        {
          // A target that converts to anything other than an OCL expression is rejected, with the
          // action name and the node's class in the message.
          throwException("Invalid context of call operationa action!\n(action: %1$s, context: %2$s)!",
              new String[]{callOp.getName(), targetExpNode.getClass().getName()});
        }
      }

      SimpleNameCS opName = new SimpleNameCS(op.getName());
      
      result = new OperationCallCS(targetExp, opName, args);
    }

    return result;
  }
}
