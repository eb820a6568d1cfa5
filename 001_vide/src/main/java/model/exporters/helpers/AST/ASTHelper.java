/*
 * Turns UML and OCL model elements into VIDE AST nodes and serves as the base class for the
 * per-element helpers. A helper calls reemit on a child element. reemit gets a helper for that
 * element from the factory, gives it this helper's ContextInfo, records any macro annotations,
 * runs its doEmitting and, when macros are folded, swaps the result for a Macro node. Everything
 * the helpers share lives in that one context object: macro references and declarations, reference
 * variables, automatic temp variables and the method being emitted. The other members look up VIDE
 * annotations, pick list elements or throw a ModelException, and set the flags on the emitted AST
 * nodes.
 */
package model.exporters.helpers.AST;

import java.util.ArrayList;
import java.util.Iterator;

import model.exporters.Helper;
import model.exporters.helpers.AST.additional.ContextInfo;
import model.exporters.helpers.ASTHelpersFactory;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ocl.expressions.Variable;
import org.eclipse.ocl.uml.BagType;
import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.ocl.uml.OrderedSetType;
import org.eclipse.ocl.uml.SequenceType;
import org.eclipse.ocl.uml.SetType;
import org.eclipse.ocl.uml.VariableExp;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.ValuePin;

import tools.LogWriter;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.expressions.AttributeCallCS;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.expressions.CreateExpressionVCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.OperationCallCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.statements.AssignmentStatementVCS;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.InsertStatementVCS;
import vide.ast.statements.NopStatementVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.comments.BlockCommentVCS;
import vide.ast.statements.comments.LineCommentVCS;
import vide.ast.veb.Macro;
import vide.ast.veb.MacroData;
import vide.ast.veb.MacroDeclaration;

public abstract class ASTHelper extends Helper<Element>
{
	/**
	 * reemit hands this same object to every child helper, so refVars, macroRefs and macroDecls
	 * build up across the whole tree being emitted.
	 */
	public ContextInfo context;

	/**
	 * While false, logInput and logOutput do nothing, and the factory indent is never changed.
	 */
	private boolean loggingEnabled = false;

	/**
	 * The message starts with the runtime class name of the helper, so an error shows which helper
	 * failed.
	 */
	protected void throwException(String exceptionMessage)
			throws ModelException
	{
		throw new ModelException(this.getClass().getName() + " - "
				+ exceptionMessage);
	}

	/**
	 * The params fill the format's placeholders: "Input pin (%1$s)" with {"p1"} gives "Input pin
	 * (p1)".
	 */
	protected void throwException(String exceptionMessage, String[] params)
			throws ModelException
	{
		String msg = String.format(exceptionMessage, params);
		throw new ModelException(this.getClass().getName() + " - " + msg);
	}

	/**
	 * Only null throws; an empty string or empty collection passes.
	 */
	protected void checkIfEmpty(Object object, String exceptionMessage)
			throws ModelException
	{
		if (object == null)
		{
			throwException(exceptionMessage);
		}
	}

	protected void checkIfEmpty(Object object, String exceptionMessage,
			String[] params) throws ModelException
	{
		if (object == null)
		{
			throwException(exceptionMessage, params);
		}
	}


	/**
	 * Setting the context comes before rememberMacro and doEmitting, because both read the shared
	 * maps. Macro annotations on the child are recorded before it emits, so elements they point to
	 * are folded when they are emitted further down. If any step throws, endOfLoop is not reached.
	 */
	public Object reemit(Element element) throws HelperCreationException,
			HelperNotFoundException, ModelException
	{
		ASTHelper helper = (ASTHelper) factory.createHelper(element, this);
		context.innerLoop();
		helper.context = context;
		logInput(helper);

		rememberMacro(helper);

		// Whatever helper the factory returns must give back an AbstractNode from doEmitting, or
		// this cast fails.
		AbstractNode result = (AbstractNode) helper.doEmitting();

		if (context.foldMacros)
			result = replaceByMacro(helper, result);

		logOutput(helper, result);

		context.endOfLoop();

		return result;
	}

	/**
	 * Writes one indented line with the helper name, the auto temp variable names and the element
	 * name, then raises the indent so nested calls appear under it. logOutput lowers the indent
	 * again.
	 */
	protected void logInput(ASTHelper newHelper)
	{
		if (loggingEnabled)
		{
			String s = "" + this.getFactory().getIndent()
					+ newHelper.getClass().getSimpleName();

			if (context.autoTempVars != null
					&& context.autoTempVars.size() != 0)
			{
				s += ", autoTempVar: ";

				for (Object var : context.autoTempVars)
				{
					if (var instanceof Variable<?, ?>)
						s += ((Variable<?, ?>) var).getName();
					else if (var instanceof org.eclipse.uml2.uml.Variable)
						s += ((org.eclipse.uml2.uml.Variable) var).getName();
					else
						s += "Unknown type of auto temp variable!";

					s += ", ";
				}

				// Removes the trailing ", " after the last name, so "a, b, " becomes "a, b".
				s = s.substring(0, s.length() - 2);
			}

			if (newHelper.element instanceof NamedElement)
			{
				s += ", name: "
						+ ((NamedElement) newHelper.element).getName();
			}

			LogWriter.getLogger().severe(s);

			this.getFactory().incIndent();
		}
	}

	/**
	 * Lowers the indent raised in logInput and prints the emitted code on a single line by turning
	 * newlines into spaces.
	 */
	protected void logOutput(ASTHelper newHelper, AbstractNode result)
	{
		if (loggingEnabled)
		{
			newHelper.getFactory().decIndent();
			LogWriter.getLogger()
					.severe(""
							+ newHelper.getFactory().getIndent()
							+ newHelper.getClass().getSimpleName()
							+ " => "
							+ result.asCode().replace("\n", " "));
		}
	}

	/**
	 * For each annotation with source "VIDE_MACRO", the first reference must be an Element or a
	 * ModelException is thrown. That element is mapped to the annotation's macroName and
	 * diagramURL details. A later annotation pointing to the same element overwrites the earlier
	 * entry.
	 */
	protected void rememberMacro(Element element) throws ModelException
	{
		for (EAnnotation ann : element.getEAnnotations())
		{
			if (ann.getSource().equals("VIDE_MACRO"))
			{
				if (ann.getReferences().size() == 0 || !(ann.getReferences().get(0) instanceof Element))
					throwException("Macro annotation without reference!");

				Element reference = (Element) ann.getReferences().get(0);
				MacroData macroData = new MacroData((String)ann.getDetails().get("macroName"),
						(String)ann.getDetails().get("diagramURL"));
				context.macroRefs.put(reference, macroData);
			}
		}
	}

	protected void rememberMacro(ASTHelper newHelper) throws ModelException
	{
		rememberMacro(newHelper.element);
	}

	/**
	 * Runs only for elements recorded by rememberMacro. The emitted node becomes the body of a
	 * MacroDeclaration added to macroDecls, and the caller receives a Macro node with only the
	 * name. The entry is then removed, so each recorded reference is folded once.
	 */
	protected AbstractNode replaceByMacro(ASTHelper newHelper, AbstractNode node)
	{
		if (context.macroRefs.get(newHelper.element) != null)
		{
			// This check only runs with assertions on; otherwise a node that is not an
			// OclExpressionCS fails at the cast below.
			assert(node instanceof OclExpressionCS);
			MacroData macroData = context.macroRefs.get(newHelper.element);
			MacroDeclaration macroDecl = 
					new MacroDeclaration(macroData.macroName,
										 macroData.diagramURL,
										 (OclExpressionCS)node);

			context.macroDecls.add(macroDecl);
			node = new Macro(macroData.macroName);
			context.macroRefs.remove(newHelper.element);
		}	

		return node;
	}

	/**
	 * Searches the "VIDE" annotations in order and returns the first non-null value for the key.
	 * If an earlier VIDE annotation lacks the key, the search goes on. Returns null when no
	 * annotation has the key.
	 */
	protected String getVideAnnotation(Element element, String key)
	{
		String result = null;

		EList<EAnnotation> annotations = element.getEAnnotations();

		for (int idx = 0; result == null && idx < annotations.size(); idx++)
		{
			EAnnotation annotation = annotations.get(idx);
			if (annotation.getSource().equals("VIDE"))
			{
				EMap<String, String> contents = annotation.getDetails();
				result = contents.get(key);
			}
		}

		return result;
	}

	protected String getVideContextInfo(Element element)
	{
		return getVideAnnotation(element, "contextInfo");
	}

	protected String getVideContextInfo(Element element, String errMsg)
			throws ModelException
	{
		String result = getVideContextInfo(element);
		if (result == null)
			throwException(errMsg);

		return result;
	}

	/**
	 * value must not be null. The result is false when the element has no contextInfo.
	 */
	protected boolean videContextInfo(Element element, String value)
	{
		return value.equals(getVideContextInfo(element));
	}

	/**
	 * Returns the first reference of the first "VIDE_UML_VAR" annotation whose first reference is
	 * a UML Variable. Annotations whose first reference is of another kind are skipped. Returns
	 * null when there is none.
	 */
	protected org.eclipse.uml2.uml.Variable getUmlVar(Element element)
	{
		org.eclipse.uml2.uml.Variable result = null;

		EList<EAnnotation> annotations = element.getEAnnotations();

		for (int idx = 0; result == null && idx < annotations.size(); idx++)
		{
			EAnnotation annotation = annotations.get(idx);

			if (annotation.getSource().equals("VIDE_UML_VAR")
					&& annotation.getReferences().size() > 0)
			{
				EObject obj = annotation.getReferences().get(0);
				if (obj instanceof org.eclipse.uml2.uml.Variable)
					result = (org.eclipse.uml2.uml.Variable) obj;
			}
		}

		return result;
	}

	protected <T extends Element> T getFirst(EList<T> list)
	{
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * A null msgParams selects the overload that does not format, so the message is not passed
	 * through String.format.
	 */
	protected <T extends Element> T getFirst(EList<T> list,
			String emptyListMsg, String[] msgParams) throws ModelException
	{
		T result = getFirst(list);

		if (result == null)
		{
			if (msgParams != null)
				throwException(emptyListMsg, msgParams);
			else
				throwException(emptyListMsg);
		}

		return result;

	}

	protected <T extends Element> T getFirst(EList<T> list, String emptyListMsg)
			throws ModelException
	{
		return getFirst(list, emptyListMsg, null);
	}

	/**
	 * Linear search calling name.equals, so name must not be null, while elements with a null name
	 * are simply skipped.
	 */
	protected <T extends NamedElement> T getFirstByName(EList<T> list,
			String name)
	{
		if (list.isEmpty())
			return null;

		Iterator<T> iterator = list.iterator();
		T result = null;
		
		while (result == null && iterator.hasNext())
		{
			T element = iterator.next();
			if (name.equals(element.getName()))
				result = element;
		}

		return result;
	}

	/**
	 * Returns first element with given name, throws if there is none.
	 */
	protected <T extends NamedElement> T getFirstByName(EList<T> list,
			String name, String errorMsg) throws ModelException
	{
		T result = getFirstByName(list, name);

		if (result == null)
			throwException(errorMsg);

		return result;
	}

	/**
	 * Returns the only element of the list, otherwise the first element with
	 * given name.
	 */
	protected <T extends NamedElement> T getFirstOrOnlyOne(EList<T> list,
			String name, String errorMsg) throws ModelException
	{
		T result = getFirstByName(list, name);

		// A single element wins even if its name differs: for a list [x] and name "y", x is
		// returned.
		if (list.size() == 1)
			result = list.get(0);

		if (result == null)
			throwException(errorMsg);

		return result;
	}

	/**
	 * A ValuePin with a value emits that value. Otherwise the pin's first incoming edge must be an
	 * ObjectFlow, and the owner of its source (the node that produces the value) is emitted.
	 * umlElement is set so later steps such as updateInsertFlags can inspect the model element
	 * behind the expression.
	 */
	protected VideExpressionVCS getRValue(InputPin pin)
			throws HelperCreationException, HelperNotFoundException,
			ModelException
	{
		VideExpressionVCS result;

		if (pin instanceof ValuePin && ((ValuePin) pin).getValue() != null)
		{
			ValuePin valuePin = (ValuePin) pin;
			result = (VideExpressionVCS) reemit(valuePin.getValue());
			result.umlElement = valuePin.getValue();
		} else
		{
			ActivityEdge edge = getFirst(pin.getIncomings(),
					"Input pin (%1$s) without incoming elements\n or value pin with no value!",
					new String[]
					{ pin.getName() });

			if (!(edge instanceof ObjectFlow))
			{
				throwException("Incoming element of input pin is not Object Flow!");
			}

			ObjectFlow objFlow = (ObjectFlow) edge;
			result = (VideExpressionVCS) reemit(objFlow.getSource().getOwner());
			result.umlElement = objFlow.getSource().getOwner();
		}
		return result;
	}

	/**
	 * Only the first owned comment is used. It becomes a line comment when its contextInfo is
	 * "LineComment", and a block comment otherwise, including when it has no contextInfo.
	 */
	protected void processComments(Element element, AbstractNode astNode)
	{
		if (element.getOwnedComments().size() > 0)
		{
			Comment comment = element.getOwnedComments()
					.get(0);

			if ("LineComment".equals(getVideContextInfo(comment)))
			{
				astNode.comment = new LineCommentVCS(comment.getBody());
			} else
			{
				astNode.comment = new BlockCommentVCS(comment.getBody());
			}
		}
	}

	protected void processComments(AbstractNode astNode)
	{
		processComments(element, astNode);
	}

	protected ASTHelpersFactory getFactory()
	{
		return (ASTHelpersFactory) factory;
	}

	/**
	 * True only for the OCL collection types Bag, OrderedSet, Set and Sequence; a UML multiplicity
	 * is not looked at here.
	 */
	protected boolean isMultivalued(Type type)
	{
		if ((type instanceof BagType) || (type instanceof OrderedSetType)
				|| (type instanceof SetType)
				|| (type instanceof SequenceType))
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Any multiplicity other than exactly 1..1 also counts as multivalued, so a 0..1 variable
	 * returns true.
	 */
	protected boolean isMultivalued(Type type, org.eclipse.uml2.uml.Variable var)
	{
		if (isMultivalued(type) || var.getLower() != 1 || var.getUpper() != 1)
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Sets isAssoc, isMultival and isClassProperty from the kind of model element behind the
	 * expression. A composite Property is not treated as an association. A Property whose lower
	 * and upper bounds differ counts as multivalued, so 0..1 does too. For variables, isAssoc
	 * comes from refVars; for operations, isMultival comes from the return type. Any other pairing
	 * throws.
	 */
	@SuppressWarnings("unchecked")
	public void updateFlags(VideExpressionVCS exp, Element element)
			throws ModelException
	{
		if ((exp instanceof AttributeOrVariableCS || exp instanceof AttributeCallCS)
				&& element instanceof Property)
		{
			Property prop = (Property) element;
			exp.isAssoc = prop.getAssociation() != null;
			if (exp.isAssoc)
			{
				AggregationKind kind = prop.getAggregation();
				if (kind != null && kind.getValue() == AggregationKind.COMPOSITE)
					exp.isAssoc = false;
			}
			exp.isMultival = prop.isMultivalued();
			if (!exp.isMultival && prop.getLower() != prop.getUpper())
			{
				exp.isMultival = true;
			}
			exp.isClassProperty = true;
		} else if (exp instanceof AttributeOrVariableCS
				&& element instanceof Variable<?, ?>)
		{
			Variable<Classifier, Parameter> var = (Variable<Classifier, Parameter>) element;
			exp.isMultival = isMultivalued((Type) var.getType());
			exp.isAssoc = isRefVar(var);
			exp.isClassProperty = false;
		} else if (exp instanceof AttributeOrVariableCS
				&& element instanceof org.eclipse.uml2.uml.Variable)
		{
			org.eclipse.uml2.uml.Variable var = (org.eclipse.uml2.uml.Variable) element;
			exp.isMultival = isMultivalued(var.getType(), var);
			exp.isAssoc = isRefVar(var);
			exp.isClassProperty = false;
		} else if (exp instanceof OperationCallCS
				&& element instanceof Operation)
		{
			Operation op = (Operation) element;
			Parameter opResult = op.getReturnResult();

			if (opResult != null)
				exp.isMultival = isMultivalued(opResult.getType());
			else
				exp.isMultival = false;
			exp.isClassProperty = true;
		} else
		{
			throwException("Unsupported parameters!");
		}
	}

	/**
	 * First records whether the target is a variable or a property and whether its type is
	 * primitive. For an InsertStatementVCS, the right-hand element is unwrapped from
	 * ExpressionInOCL to its body, and from VariableExp to the referred variable. A right-hand
	 * variable of non-primitive type is then marked as an association; any other right-hand
	 * expression is not.
	 */
	@SuppressWarnings("unchecked")
	public void updateInsertFlags(StatementVCS statement, Element lExpElement, Element rExpElement)
			throws ModelException
	{		
		if (lExpElement instanceof Property)
		{
			statement.insertTargetIsVariable = false;
			statement.insertTargetIsPrimitive = ((Property)lExpElement).getType() instanceof PrimitiveType;			
		} else if ((lExpElement instanceof org.eclipse.uml2.uml.Variable))
		{
			statement.insertTargetIsVariable = true;
			statement.insertTargetIsPrimitive = ((org.eclipse.uml2.uml.Variable)lExpElement).getType() instanceof PrimitiveType;			
		} else
		{
			throwException("Unsupported parameters!");
		}
		
		if (statement instanceof InsertStatementVCS)
		{		
			VideExpressionVCS rExp = ((InsertStatementVCS)statement).expression2;
			
			if (rExpElement instanceof ExpressionInOCL)
				rExpElement = (Element)((ExpressionInOCL)rExpElement).getBodyExpression();
			
			if (rExpElement instanceof VariableExp)
				rExpElement = (Element)((VariableExp)rExpElement).getReferredVariable();
						
			
			if (rExp instanceof AttributeOrVariableCS)			
			{
				if (rExpElement instanceof Variable<?, ?>)
					rExp.isAssoc = !(((Variable<Classifier, Parameter>) rExpElement).getType() instanceof PrimitiveType);
				else if (rExpElement instanceof org.eclipse.uml2.uml.Variable)
					rExp.isAssoc = !(((org.eclipse.uml2.uml.Variable) rExpElement).getType() instanceof PrimitiveType);
				else
					throwException("Unsupported parameters!");
			} else			
				rExp.isAssoc = false;
		
		}
	}

	/**
	 * Keeps context.refVars up to date: a variable is added when it is declared or assigned with a
	 * CreateExpressionVCS. It is removed when it gets any other value. Variables from the method
	 * signature are never kept.
	 */
	@SuppressWarnings("unchecked")
	public void newRefVar(AbstractNode astNode, Element var) throws ModelException
	{	
		if (!(astNode instanceof AssignmentStatementVCS)
				&& !(astNode instanceof VariableDeclarationVCS))
		{
			throwException("Unsupported parameters!");
		}

		boolean refVar = false;

		// is variable from signature of the containing method?
		boolean paramVar = false;

		// param Var
		if (var instanceof Variable<?, ?>)
		{
			Variable<Classifier, Parameter> oclVar = (Variable<Classifier, Parameter>) var;
			paramVar = oclVar.getRepresentedParameter() != null;
		} else if (var instanceof org.eclipse.uml2.uml.Variable)
		{
			String ctxInfo = getVideContextInfo(var);
			// A UML variable counts as a parameter when its contextInfo contains "Parameter".
			paramVar = ctxInfo != null && ctxInfo.contains("Parameter");
		}

		if (!paramVar)
		{
			// ref var
			if (astNode instanceof VariableDeclarationVCS)
			{
				VariableDeclarationVCS varDecl = (VariableDeclarationVCS) astNode;
				refVar = varDecl.initValue instanceof CreateExpressionVCS;
			} else
			{
				AssignmentStatementVCS assignment = (AssignmentStatementVCS) astNode;
				refVar = assignment.rValue instanceof CreateExpressionVCS;
			}
		}

		if (refVar && !(context.refVars.contains(var)))
		{
			context.refVars.add(var);
		} else if (!refVar && context.refVars.contains(var))
		{
			context.refVars.remove(var);
		}
	}

	/**
	 * Looks up the element itself first, then the UML variable from its VIDE_UML_VAR annotation,
	 * so either form of the variable matches.
	 */
	protected boolean isRefVar(Object element)
	{
		boolean result = false;

		result = context.refVars.contains(element);

		if (!result && element instanceof Element)
		{
			Element umlVar = getUmlVar((Element) element);
			if (umlVar != null)
				result = context.refVars.contains(umlVar);
		}

		return result;
	}

	/**
	 * Returns the names of the context method's owned parameters, or an empty list when no method
	 * is set.
	 */
	protected ArrayList<String> currentMethodParams()
	{
		ArrayList<String> result = new ArrayList<String>();

		if (context.contextMethod != null)
		{
			for (Parameter parameter : context.contextMethod.getOwnedParameters())
				result.add(parameter.getName());
		} else
		{
			return result;
		}

		return result;
	}

	/**
	 * An empty CodeBlockVCS gets a single NopStatementVCS, and updateChildPointers runs after the
	 * list has changed.
	 */
	protected void fillEmptyCodeBlock(AbstractNode node)
	{
		if (node instanceof CodeBlockVCS)
		{
			CodeBlockVCS codeBlock = (CodeBlockVCS) node;
			if (codeBlock.statements.size() == 0)
			{
				codeBlock.statements.add(new NopStatementVCS());
				codeBlock.updateChildPointers();
			}
		}

	}
}
