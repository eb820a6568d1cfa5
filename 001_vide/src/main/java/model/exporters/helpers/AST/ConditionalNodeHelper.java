/*
 * Translates a UML ConditionalNode into a switch statement when its VIDE context info is
 * "SwitchStatement", and into an if or if-else statement otherwise. Clauses are walked only
 * through their first predecessor and first successor, so the clauses form one linear chain. Each
 * clause's decider pin is owned by a ValueSpecificationAction whose OCL value gives the condition
 * or case value. Two static lists record the body elements of the latest then and else clauses,
 * printed as SQL insert lines only when collectStats is set.
 */
package model.exporters.helpers.AST;

import java.util.ArrayList;
import java.util.List;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.ocl.expressions.OCLExpression;
import org.eclipse.ocl.uml.BooleanLiteralExp;
import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.ocl.uml.OperationCallExp;
import org.eclipse.uml2.uml.AddStructuralFeatureValueAction;
import org.eclipse.uml2.uml.Clause;
import org.eclipse.uml2.uml.ConditionalNode;
import org.eclipse.uml2.uml.CreateObjectAction;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ExecutableNode;
import org.eclipse.uml2.uml.ExpansionRegion;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.ValueSpecificationAction;

import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.expressions.literals.PrimitiveLiteralExpCS;
import vide.ast.statements.IfElseStatementVCS;
import vide.ast.statements.IfStatementVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.SwitchStatementVCS;
import vide.ast.statements.parts.CasePartVCS;
import vide.ast.statements.parts.CasePartsVCS;

public class ConditionalNodeHelper extends ASTHelper
{
  /**
   * When true, each emitted if statement is printed to standard output as SQL insert lines built
   * by getSQLStatement.
   */
  boolean collectStats = false;

  /**
   * Static, so shared by all instances. getClauseBody clears and refills the list passed to it,
   * leaving only the most recent clause's descriptions.
   */
  private static List<String> thenElements = new ArrayList<String>();
  private static List<String> elseElements = new ArrayList<String>();

  @Override
  public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException
  {
    ConditionalNode node = (ConditionalNode) element;
    AbstractNode result = null;
    String videContextInfo = getVideContextInfo(element);

    if ("SwitchStatement".equals(videContextInfo))
    {
      if (node.getClauses().size() == 0)
        throwException("Switch statement without clauses!");

      Clause defaultClause = null;
      Clause lastClause = node.getClauses().get(0);

      while (lastClause.getSuccessorClauses().size() != 0)
        lastClause = lastClause.getSuccessorClauses().get(0);

      OutputPin pin = lastClause.getDecider();
      ValueSpecificationAction valueAction = (ValueSpecificationAction) pin.getOwner();

      // A final clause whose condition is the literal true is the default branch. It is left out
      // of the cases by moving lastClause back to its predecessor.
      if (valueAction.getValue() instanceof ExpressionInOCL)
      {
        ExpressionInOCL oclExp = (ExpressionInOCL) valueAction.getValue();
        rememberMacro(oclExp);
        OCLExpression body = oclExp.getBodyExpression();

        if (body instanceof BooleanLiteralExp)
        {
          BooleanLiteralExp boolExp = (BooleanLiteralExp) body;

          if (boolExp.getBooleanSymbol())
          {
            defaultClause = lastClause;
            lastClause = lastClause.getPredecessorClauses().get(0);
          }
        }
      }

      // Walks back to the start of the chain, so the cases keep chain order whichever clause the
      // node lists first.
      Clause firstClause = node.getClauses().get(0);

      while (firstClause.getPredecessorClauses().size() != 0)
        firstClause = firstClause.getPredecessorClauses().get(0);

      CasePartsVCS caseParts = new CasePartsVCS();
      caseParts.parts.add(createCasePart(firstClause));

      Clause clause = firstClause;

      // The first clause is added before the loop and the loop stops after lastClause is added.
      while (clause != lastClause)
      {
        clause = clause.getSuccessorClauses().get(0);
        caseParts.parts.add(createCasePart(clause));
      }

      // The switch subject is the source of the first clause's condition call, for example x in x
      // = 1, while each case value is that call's argument.
      valueAction = (ValueSpecificationAction) firstClause.getDecider().getOwner();
      ExpressionInOCL oclExp = (ExpressionInOCL) valueAction.getValue();
      OperationCallExp opCall = (OperationCallExp) oclExp.getBodyExpression();
      VideExpressionVCS expression = (VideExpressionVCS) reemit((Element) opCall.getSource());

      StatementVCS defaultStatement = null;

      if (defaultClause != null)
      {
        ExecutableNode execNode = getFirst(defaultClause.getBodies(), "Clause without body!");
        defaultStatement = (StatementVCS) reemit(execNode);
      }

      result = new SwitchStatementVCS(expression, caseParts, defaultStatement);
    }
    else
    {
      Clause clause = getFirst(node.getClauses(), "Conditional node without clause!");

      // If the listed clause directly follows another clause, that predecessor becomes the
      // then-branch so the listed clause can serve as the else-branch. Only one step back is
      // taken.
      Clause predecessor = getFirst(clause.getPredecessorClauses());

      if (predecessor != null && getFirst(predecessor.getSuccessorClauses()) == clause)
        clause = predecessor;

      ExecutableNode body = getClauseBody(clause, thenElements);
      StatementVCS statement = (StatementVCS) reemit(body);

      fillEmptyCodeBlock(statement);

      Clause elseClause = getFirst(clause.getSuccessorClauses());

      StatementVCS elseStatement = null;

      // A successor is used as the else-branch only when its first predecessor is this clause.
      if (elseClause != null && getFirst(elseClause.getPredecessorClauses()) == clause)
      {
        ExecutableNode elseBody = getClauseBody(elseClause, elseElements);
        elseStatement = (StatementVCS) reemit(elseBody);

        fillEmptyCodeBlock(elseStatement);
      }

      OclExpressionCS expression = (OclExpressionCS) reemit((Element) clause.getDecider()
          .getOwner());

      if (elseStatement == null)
        result = new IfStatementVCS(expression, statement);
      else
        result = new IfElseStatementVCS(expression, statement, elseStatement);

      if (collectStats)
        printStats((IfStatementVCS) result);
    }

    processComments(result);
    return result;
  }

  /**
   * Builds one case: the literal is argument 0 of the decider's OCL operation call, and the
   * statement is the reemitted first body node.
   */
  protected CasePartVCS createCasePart(Clause clause) throws HelperCreationException,
      HelperNotFoundException, ModelException
  {
    OutputPin pin = clause.getDecider();
    ValueSpecificationAction valueAction = (ValueSpecificationAction) pin.getOwner();
    ExpressionInOCL oclExp = (ExpressionInOCL) valueAction.getValue();
    OperationCallExp opCall = (OperationCallExp) oclExp.getBodyExpression();

    PrimitiveLiteralExpCS exp = (PrimitiveLiteralExpCS) reemit((Element) opCall.getArgument()
        .get(0));

    ExecutableNode node = getFirst(clause.getBodies(), "Clause without body!");
    StatementVCS statement = (StatementVCS) reemit(node);

    return new CasePartVCS(exp, statement);
  }

  /**
   * Returns the body node to reemit, which is an expansion region if the body contains one.
   * Otherwise, a body of exactly a create-object action followed by an add-structural-feature
   * action yields its second node, and any other body yields its first node. An empty body raises
   * an exception.
   */
  protected ExecutableNode getClauseBody(Clause clause, List<String> clauseElements)
      throws ModelException
  {
    ExecutableNode result = null;
    EList<ExecutableNode> bodies = clause.getBodies();

    if (bodies.size() == 0)
      throwException("Clause without body!");

    clauseElements.clear();

    for (ExecutableNode node : bodies)
    {
      // Each entry is a quoted SQL string literal holding the node's class name and its name,
      // joined by a chr(10) concatenation.
      clauseElements.add(new StringBuilder("'\"").append(node.getClass().getSimpleName())
          .append("'||chr(10)||'").append(node.getName()).append("\"'").toString());
    }

    ExecutableNode o = bodies.get(0);
    ExpansionRegion expReg = null;
    int i = 0;

    while (expReg == null && i < bodies.size())
    {
      if (bodies.get(i) instanceof ExpansionRegion)
        expReg = (ExpansionRegion) bodies.get(i);
      else
        i++;
    }

    if (expReg != null)
      o = expReg;
    else if (bodies.size() == 2 && bodies.get(0) instanceof CreateObjectAction
        && bodies.get(1) instanceof AddStructuralFeatureValueAction)
      o = bodies.get(1); // single valued attribute init

    return o;
  }

  private void printStats(IfStatementVCS ifStatement)
  {
    System.out.println(getSQLStatement(thenElements, ifStatement.statement));

    if (ifStatement instanceof IfElseStatementVCS)
    {
      IfElseStatementVCS ifElseStatement = (IfElseStatementVCS) ifStatement;
      System.out.println(getSQLStatement(elseElements, ifElseStatement.elseStatement));
    }
  }

  /**
   * Builds one insert line with five element columns, padded with null when fewer are recorded;
   * two elements give two values and three nulls. Next comes the statement text with single quotes
   * doubled and newlines replaced by chr(10) concatenations, and last the statement's class name.
   */
  private String getSQLStatement(List<String> elements, StatementVCS statement)
  {
    String result = "insert into t values (";

    for (int i = 0; i < 5; i++)
    {
      if (i < elements.size())
      {
        result += elements.get(i) + ",";
      }
      else
      {
        result += "null,";
      }
    }

    String exp = statement.asExp();
    exp = exp.replace("'", "''");
    exp = exp.replace("\n", "' || chr(10) || '");

    result += "'\"" + exp + "\"'";

    result += ",'" + statement.getClass().getSimpleName() + "'";

    result += ");";

    return result;
  }
}
