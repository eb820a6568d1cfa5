/*
 * Turns an AddStructuralFeatureValueAction into a statement that writes to a property. The target
 * is the bare attribute name, or the emitted object expression with the attribute applied to it.
 * For a "ShortcutAssignment" it is an assignment with the annotated operator. Otherwise replaceAll
 * and the property's multiplicity choose between replace, assignment and insert. The right-hand
 * side comes from reemit or getRValue, and the target flags come from updateFlags and
 * updateInsertFlags.
 */
package model.exporters.helpers.AST;

import java.util.ArrayList;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.ocl.uml.OperationCallExp;
import org.eclipse.ocl.uml.VariableExp;
import org.eclipse.uml2.uml.AddStructuralFeatureValueAction;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.ValuePin;

import vide.ast.expressions.AttributeCallCS;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.Operator;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.AssignmentStatementVCS;
import vide.ast.statements.InsertStatementVCS;
import vide.ast.statements.ReplaceStatementVCS;
import vide.ast.statements.StatementVCS;

public class AddStructuralFeatureValueActionHelper extends ASTHelper
{
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException
	{
		AddStructuralFeatureValueAction action = (AddStructuralFeatureValueAction) element;
		StatementVCS result = null;
		Property property = (Property) action.getStructuralFeature();
		ValuePin lValuePin = (ValuePin) action.getObject();
		VideExpressionVCS lValue;
		AttributeOrVariableCS attr = new AttributeOrVariableCS(new SimpleNameCS(
				property.getName()));
		updateFlags(attr, (Element) property);

		// For an implicit self, or an object that is an automatic temp variable, only the
		// attribute name is emitted.
		if (!selfExp(lValuePin, property.getName()) && !autoTempVar(lValuePin))
		{
			OclExpressionCS lValueExp = (OclExpressionCS) reemit(lValuePin
					.getValue());

			lValue = new AttributeCallCS(lValueExp, attr);
			updateFlags(lValue, (Element) property);
		} else
		{
			lValue = attr;
		}

		if (videContextInfo(element, "ShortcutAssignment"))
		{
			// A missing annotation or an unknown operator sign throws. The value pin's body must
			// be an OperationCallExp, and only its first argument becomes the right-hand side.
			String opSign = getVideAnnotation(action, "operator");
			checkIfEmpty(opSign,
					"Shorthand assignment without operator annotation!");
			Operator operator = Operator.getOperator(opSign);
			checkIfEmpty(operator, "Invalid operator for shorthand assignment! ('%1$s')", new String[]{opSign});

			ValuePin rValuePin = (ValuePin) action.getValue();
			ExpressionInOCL oclExp = (ExpressionInOCL) rValuePin.getValue();

			// Records macro annotations on the OCL expression before its argument is emitted, so
			// folding can apply to it.
			rememberMacro(oclExp);

			OperationCallExp opCall = (OperationCallExp) oclExp
					.getBodyExpression();

			OclExpressionCS rValue = (OclExpressionCS) reemit((Element) opCall
					.getArgument().get(0));

			result = new AssignmentStatementVCS(lValue, rValue, operator);

		} else
		{
			VideExpressionVCS rValue = getRValue(action.getValue());

			// replaceAll on a multivalued target gives a replace and on a single-valued target an
			// assignment; without replaceAll it is an insert.
			if (action.isReplaceAll())
			{				
				if (lValue.isMultival)
				{					
					result = new ReplaceStatementVCS(lValue, rValue);
				} else
				{
					result = new AssignmentStatementVCS(lValue, rValue);
				}
			} else
			{
				result = new InsertStatementVCS(lValue, rValue);
			}

			if (result instanceof ReplaceStatementVCS || result instanceof InsertStatementVCS)
			{
				updateInsertFlags(result, property, rValue.umlElement);
			}
		}

		processComments(result);

		return result;
	}

	/**
	 * True when the pin's body is a VariableExp whose name contains "selfExp" and the attribute
	 * name is not also a parameter name of the current method. When a parameter has that name, the
	 * object expression stays explicit.
	 */
	protected boolean selfExp(ValuePin pin, String attrName)
	{
		boolean result = false;

		if (pin.getValue() instanceof ExpressionInOCL)
		{
			ExpressionInOCL exp = (ExpressionInOCL) pin.getValue();

			if (exp.getBodyExpression() instanceof VariableExp)
			{
				VariableExp varExp = (VariableExp) exp
						.getBodyExpression();

				String varExpName = varExp.getName();

				if (varExpName != null)
				{
					ArrayList<String> params = currentMethodParams();
					result = varExpName.contains("selfExp")
							&& !params.contains(attrName);
				}

			}
		}

		return result;
	}

	/**
	 * True only when the pin holds an ExpressionInOCL that has no body expression.
	 */
	protected boolean emptyBodyExp(ValuePin pin)
	{
		boolean result = false;

		if (pin.getValue() instanceof ExpressionInOCL)
		{
			ExpressionInOCL exp = (ExpressionInOCL) pin
					.getValue();

			result = (exp.getBodyExpression() == null);

		}

		return result;
	}

	/**
	 * Checks the referred variable first, then the UML variable from its VIDE_UML_VAR annotation.
	 */
	protected boolean autoTempVar(ValuePin pin)
	{
		boolean result = false;

		if (pin.getValue() instanceof ExpressionInOCL)
		{
			ExpressionInOCL exp = (ExpressionInOCL) pin
					.getValue();

			if (exp.getBodyExpression() != null
					&& exp.getBodyExpression() instanceof VariableExp)
			{
				VariableExp varExp = (VariableExp) exp
						.getBodyExpression();
				result = context.autoTempVars.contains(varExp
						.getReferredVariable());
				if (!result)
				{
					Object umlVar = getUmlVar((Element)varExp.getReferredVariable());					
					result = context.autoTempVars.contains(umlVar);
				}
			}
		}

		return result;
	}
}
