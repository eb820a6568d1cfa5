/*
 * Translates a UML AddVariableValueAction into one VIDE statement node. The form is picked from
 * the action's name, its VIDE context info and its replace-all setting. A name containing
 * "Initialization" yields a variable declaration, and the "ShortcutAssignment" context yields an
 * operator assignment. Otherwise a replace, plain assignment or insert statement is built. Child
 * values go through reemit and getRValue, and each result is registered with newRefVar or
 * updateInsertFlags before comments are attached.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.AST.additional.CollectionParams;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.ocl.uml.OperationCallExp;
import org.eclipse.uml2.uml.AddVariableValueAction;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ValuePin;
import org.eclipse.uml2.uml.Variable;

import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.Operator;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.AssignmentStatementVCS;
import vide.ast.statements.InsertStatementVCS;
import vide.ast.statements.ReplaceStatementVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.types.TypeVCS;

public class AddVariableValueActionHelper extends ASTHelper
{
  @Override
  public Object doEmitting() throws HelperCreationException, ModelException,
      HelperNotFoundException
  {
    AddVariableValueAction action = (AddVariableValueAction) element;
    StatementVCS result = null;
    String actionName = action.getName();

    Variable var = action.getVariable();
    SimpleNameCS varName = new SimpleNameCS(var.getName());

    if (actionName != null && actionName.contains("Initialization"))
    {
      checkIfEmpty(var.getType(), "Type not assigned in variable initialization");

      // Setting this flag before reemitting the variable type makes a class-typed variable come
      // back as a type reference instead of a class body. The collection parameters pass the
      // variable's bounds, ordering and uniqueness on to the type emission.
      context.classAsDataType.setFlag();
      context.collParams = new CollectionParams(var.getLower(), var.getUpper(), var.isOrdered(),
          var.isUnique());
      TypeVCS type = (TypeVCS) reemit(var.getType());
      VideExpressionVCS rValue = getRValue(action.getValue());
      result = new VariableDeclarationVCS(varName, type, rValue);

      newRefVar(result, var);
      processComments(var, result);
    }
    else
    {
      AttributeOrVariableCS lValue = new AttributeOrVariableCS(varName);
      updateFlags(lValue, var);

      String ctxInfo = getVideContextInfo(action);

      if (ctxInfo != null && (ctxInfo.equals("ShortcutAssignment")))
      {
        // The operator text is read from the "operator" annotation and must map to a known
        // Operator; otherwise an exception is raised that quotes the annotation text.
        String opSign = getVideAnnotation(action, "operator");
        checkIfEmpty(opSign, "Shorthand assignment without operator annotation!");
        Operator operator = Operator.getOperator(opSign);
        checkIfEmpty(operator, "Invalid operator for shorthand assignment! ('%1$s')", new String[]{opSign});
        ValuePin rValuePin = (ValuePin) action.getValue();
        ExpressionInOCL oclExp = (ExpressionInOCL) rValuePin.getValue();
        rememberMacro(oclExp);
        // Only argument 0 of the OCL operation call becomes the right-hand side; the call's source
        // is not reemitted. The macro is remembered before the body is unpacked.
        OperationCallExp opCall = (OperationCallExp) oclExp.getBodyExpression();
        OclExpressionCS rValue = (OclExpressionCS) reemit((Element) opCall.getArgument().get(0));
        result = new AssignmentStatementVCS(lValue, rValue, operator);

        newRefVar(result, var);
      }
      else
      {
        VideExpressionVCS rValue = getRValue(action.getValue());

        // With replace-all, a multivalued variable gets a replace statement and a single-valued
        // one gets a plain assignment. Without replace-all the value is always inserted.
        if (action.isReplaceAll())
        {
          if (lValue.isMultival)
            result = new ReplaceStatementVCS(lValue, rValue);
          else
            // single valued multi variable
            result = new AssignmentStatementVCS(lValue, rValue);
        }
        else
          result = new InsertStatementVCS(lValue, rValue);

        // Insert and replace statements are registered together with the UML element of the
        // right-hand side, while assignments are registered only against the variable.
        if (result instanceof ReplaceStatementVCS || result instanceof InsertStatementVCS)
          updateInsertFlags(result, var, rValue.umlElement);
        else
          newRefVar(result, var);
      }
    }

    // Declarations already took their comments from the variable above; every other result gets
    // its comments here.
    if (!(result instanceof VariableDeclarationVCS))
      processComments(result);

    return result;
  }
}
