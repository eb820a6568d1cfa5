/*
 * Translates the VIDE syntax tree of method bodies into UML activities with embedded OCL
 * expressions. Statement visits get the enclosing StructuredActivityNode as parent and add
 * actions, loops, conditionals and regions to it. Expression visits choose their result by
 * context: null wraps the OCL tree in a new ValueSpecificationAction, an ExpressionInOCL yields a
 * bare OCL expression whose variables are registered there, and a ValuePin yields the Variable or
 * Property being written. Two iterator stacks, pushed around foreach and collection-iterator
 * bodies, let unqualified names resolve against the innermost iterator. Method bodies are built by
 * the method body declaration visit, which prepares the activity, self and inout variables first.
 */
package vide.visitors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ListIterator;
import java.util.Vector;

import model.repository.Repository;
import model.repository.TypeNameMapper;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.ocl.expressions.BooleanLiteralExp;
import org.eclipse.ocl.expressions.CollectionItem;
import org.eclipse.ocl.expressions.CollectionKind;
import org.eclipse.ocl.expressions.CollectionLiteralPart;
import org.eclipse.ocl.expressions.CollectionRange;
import org.eclipse.ocl.expressions.OCLExpression;
import org.eclipse.ocl.expressions.TupleLiteralPart;
import org.eclipse.ocl.expressions.Variable;
import org.eclipse.ocl.uml.AnyType;
import org.eclipse.ocl.uml.CollectionLiteralExp;
import org.eclipse.ocl.uml.CollectionType;
import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.ocl.uml.IfExp;
import org.eclipse.ocl.uml.IntegerLiteralExp;
import org.eclipse.ocl.uml.IterateExp;
import org.eclipse.ocl.uml.IteratorExp;
import org.eclipse.ocl.uml.LetExp;
import org.eclipse.ocl.uml.OperationCallExp;
import org.eclipse.ocl.uml.PropertyCallExp;
import org.eclipse.ocl.uml.RealLiteralExp;
import org.eclipse.ocl.uml.StringLiteralExp;
import org.eclipse.ocl.uml.TupleLiteralExp;
import org.eclipse.ocl.uml.TupleType;
import org.eclipse.ocl.uml.TypeExp;
import org.eclipse.ocl.uml.TypeType;
import org.eclipse.ocl.uml.UMLFactory;
import org.eclipse.ocl.uml.VariableExp;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.AddStructuralFeatureValueAction;
import org.eclipse.uml2.uml.AddVariableValueAction;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.CallOperationAction;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Clause;
import org.eclipse.uml2.uml.ClearAssociationAction;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.ConditionalNode;
import org.eclipse.uml2.uml.CreateLinkAction;
import org.eclipse.uml2.uml.CreateObjectAction;
import org.eclipse.uml2.uml.DestroyLinkAction;
import org.eclipse.uml2.uml.DestroyObjectAction;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ElementImport;
import org.eclipse.uml2.uml.ExceptionHandler;
import org.eclipse.uml2.uml.ExecutableNode;
import org.eclipse.uml2.uml.ExpansionKind;
import org.eclipse.uml2.uml.ExpansionNode;
import org.eclipse.uml2.uml.ExpansionRegion;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LinkEndCreationData;
import org.eclipse.uml2.uml.LinkEndData;
import org.eclipse.uml2.uml.LinkEndDestructionData;
import org.eclipse.uml2.uml.LiteralBoolean;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LoopNode;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.MultiplicityElement;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.RaiseExceptionAction;
import org.eclipse.uml2.uml.ReadVariableAction;
import org.eclipse.uml2.uml.ReplyAction;
import org.eclipse.uml2.uml.SequenceNode;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValuePin;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.ValueSpecificationAction;
import org.eclipse.uml2.uml.WriteVariableAction;

import tools.LogWriter;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.ActivityReferenceVCS;
import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.declarations.VariableDeclarationListCS;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.declarations.VideMethodBodyDeclsVCS;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.editor.statements.VideEditorStatement;
import vide.ast.expressions.ArgumentsCS;
import vide.ast.expressions.AttributeCallCS;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.expressions.BinaryExpressionCS;
import vide.ast.expressions.CollectionOperationCS;
import vide.ast.expressions.CreateExpressionVCS;
import vide.ast.expressions.IfThenElseExpressionCS;
import vide.ast.expressions.LetExpressionCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.OperationCallCS;
import vide.ast.expressions.Operator;
import vide.ast.expressions.UnaryExpressionCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.expressions.literals.BooleanLiteralExpCS;
import vide.ast.expressions.literals.CollectionLiteralExpCS;
import vide.ast.expressions.literals.DateLiteralExpCS;
import vide.ast.expressions.literals.IntegerLiteralExpCS;
import vide.ast.expressions.literals.PrimitiveLiteralExpCS;
import vide.ast.expressions.literals.RealLiteralExpCS;
import vide.ast.expressions.literals.StringLiteralExpCS;
import vide.ast.expressions.literals.TupleLiteralExpCS;
import vide.ast.expressions.literals.parts.CollectionLiteralPartCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.AssignmentStatementVCS;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.DeleteStatementVCS;
import vide.ast.statements.DoWhileStatementVCS;
import vide.ast.statements.ForStatementVCS;
import vide.ast.statements.ForeachStatementVCS;
import vide.ast.statements.IfElseStatementVCS;
import vide.ast.statements.IfStatementVCS;
import vide.ast.statements.InsertInitStatementVCS;
import vide.ast.statements.InsertStatementVCS;
import vide.ast.statements.LinkInitStatementVCS;
import vide.ast.statements.LinkStatementVCS;
import vide.ast.statements.NopStatementVCS;
import vide.ast.statements.ProceedStatementVCS;
import vide.ast.statements.ReplaceStatementVCS;
import vide.ast.statements.ReturnStatementVCS;
import vide.ast.statements.SimpleInitStatementVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.SwitchStatementVCS;
import vide.ast.statements.ThrowStatementVCS;
import vide.ast.statements.TryStatementVCS;
import vide.ast.statements.UnlinkStatementVCS;
import vide.ast.statements.WhileStatementVCS;
import vide.ast.statements.WithStatementVCS;
import vide.ast.statements.comments.BlockCommentVCS;
import vide.ast.statements.comments.CommentVCS;
import vide.ast.statements.comments.LineCommentVCS;
import vide.ast.statements.parts.CasePartVCS;
import vide.ast.statements.parts.CatchPartVCS;
import vide.ast.types.CollectionTypeCS;
import vide.ast.types.CollectionTypeVCS;
import vide.ast.types.SimpleTypeCS;
import vide.ast.types.TupleTypeCS;
import vide.ast.types.TypeCS;

public class ModelCreatingVisitor extends AbstractVisitor
{
	public static final String	ITERATOR_ANNOTATION	= "iterator";
	
	// OCL iterator variables visible in the currently processed expression:
	private Vector<Variable<Classifier, Parameter>> iterators = 
		new Vector<Variable<Classifier, Parameter>>();
	// UML iterator variables of the enclosing foreach/with statements:
	private Vector<org.eclipse.uml2.uml.Variable> umlIterators = 
		new Vector<org.eclipse.uml2.uml.Variable>();
	
	/**
	 * Collects every key/value note for an element under one shared "VIDE" annotation, created on
	 * first use. A repeated key replaces the earlier note, which is how the "With" label set by
	 * the WithStatementVCS visit supersedes "Foreach" on the same region. A null element yields
	 * null and changes nothing.
	 */
	public static EAnnotation createAnnotation(Element element, String key, String note)
	{
		if (element == null)
			return null;
		EAnnotation anno;
		if ((anno = element.getEAnnotation("VIDE")) == null)
		{
			anno = element.createEAnnotation("VIDE");
		}
		anno.getDetails().put(key, note);
		return anno;
	}
	
	/**
	 * Unlike createAnnotation, a new annotation titled by the caller is created on every call, so
	 * two calls with the same title give two annotations, each holding its own reference to dest;
	 * element must not be null.
	 */
	public static EAnnotation createReferenceAnnotation(
			Element element, String title, Element dest)
	{
		EAnnotation anno = element.createEAnnotation(title);
		anno.getReferences().add(dest);
		
		return anno;
	}
	
	/**
	 * Links an OCL element back to the UML Variable it stands for through a fresh "VIDE_UML_VAR"
	 * annotation; each call adds another annotation rather than reusing one.
	 */
	private static EAnnotation annotateWithVarReference(Element element, org.eclipse.uml2.uml.Variable var)
	{
		EAnnotation anno = element.createEAnnotation("VIDE_UML_VAR");
		anno.getReferences().add(var);
		return anno;
	}
	
	/**
	 * Stores the note under the "contextInfo" key, so an element carries at most one context label
	 * and a later call overwrites an earlier one.
	 */
	private static EAnnotation annotateWithContextInfo(Element element, String note)
	{
		return createAnnotation(element, "contextInfo", note);
	}
	
	/**
	 * Records the operator sign, for example "+", beside the context label in the same "VIDE"
	 * annotation of the action.
	 */
	private EAnnotation annotateWithOperator(Action element, String sign)
	{
		return createAnnotation(element, "operator", sign);
	}
	
	/**
	 * Keeps per-part tuple notes apart from the general "VIDE" annotation: one "VIDE_TUPLE"
	 * annotation per element, keyed by tuple part name, so parts a and b give two entries.
	 */
	private EAnnotation annotateWithTupleInfo(Element element, String partName, String note)
	{
		if (element == null)
			return null;
		EAnnotation anno;
		if ((anno = element.getEAnnotation("VIDE_TUPLE")) == null)
		{
			anno = element.createEAnnotation("VIDE_TUPLE");
		}
		anno.getDetails().put(partName, note);
		return anno;
	}
	
	private String getSourceFileASTPosInfo(AbstractNode node)
	{
		return new StringBuilder(" (line:").append(node.line).append(" col:")
				.append(node.column).append(")").toString();
	}
	
	/**
	 * The class is the context classifier of the activity reached by climbing out of nested
	 * structured nodes; expressions built for statements use it as the type of self.
	 */
	private Classifier getContainingClass(StructuredActivityNode node)
	{
		Activity act = getContainingActivity(node);
		return act.getContext();
	}
	
	private Activity getContainingActivity(StructuredActivityNode node)
	{
		// Climbs through nesting nodes until one is owned directly by the activity; the method
		// body SequenceNode has its activity set when the body is created, so for statements
		// inside a method the walk ends there.
		while (node.getInActivity() == null)
			node = Repository.findNestingNode(node);
		return node.getInActivity();	
	}
	
	/**
	 * Creates the action named namePart + "ValueAction" inside node and attaches exprInOCL as its
	 * value. The result pin takes the element type of a collection result with upper bound -1,
	 * otherwise the plain type with bound 1: a body of type Set<Item> gives a pin typed Item with
	 * bound -1. The expression then receives its name, selfType as its type, and oclExpression as
	 * its body.
	 */
	private ValueSpecificationAction createValueSpecificationAction(
			String namePart, StructuredActivityNode node,
			Type selfType, OCLExpression<Classifier> oclExpression, 
			ExpressionInOCL exprInOCL)
	{
		ValueSpecificationAction expressionValueAction;
		expressionValueAction = (ValueSpecificationAction) node
				.createNode(namePart + "ValueAction", UMLPackage.Literals.VALUE_SPECIFICATION_ACTION);
		
		expressionValueAction.setValue(exprInOCL);
		OutputPin op = expressionValueAction.createResult(
				namePart + "ValueSpecificationResult", 
				getUMLTypeFor(oclExpression));
		createUpperBound(op, (Classifier)oclExpression.getType());
		exprInOCL.setName(namePart + "ValueExpression");
		exprInOCL.setType(selfType);
		exprInOCL.setBodyExpression(oclExpression);
		return expressionValueAction;
	}
	
	/**
	 * Registers the variable with the expression so later name lookups over its parameter
	 * variables can find it; a null expression skips registration.
	 */
	private static void addParameterVariable(ExpressionInOCL exprInOCL, 
			Variable<Classifier, Parameter> variable)
	{
		if (exprInOCL == null)
			return;
		exprInOCL.getParameterVariable().add(variable);
	}
	
	/**
	 * Wraps a new OCL variable in a VariableExp. The variable keeps the plain type, while the
	 * expression's type becomes a collection type when TypeNameMapper reports the represented
	 * parameter as a collection: an Item parameter of that kind gives a variable typed Item and an
	 * expression typed by the matching collection of Item. With a null parameter the type passes
	 * through unchanged.
	 */
	public static VariableExp createVariableExp(String name, Type type, Parameter representedParameter, ExpressionInOCL exprInOCL) throws VisitorException
	{
		VariableExp varExp = UMLFactory.eINSTANCE.createVariableExp();
		
		org.eclipse.ocl.uml.Variable oclVar = UMLFactory.eINSTANCE.createVariable();
		oclVar.setName(name);
		oclVar.setType(type);
		oclVar.setRepresentedParameter(representedParameter);
		
		varExp.setReferredVariable(oclVar);
		varExp.setName(oclVar.getName());
		varExp.setType(getOCLTypeFor(representedParameter, (Classifier) type));
		
		addParameterVariable(exprInOCL, oclVar);
		
		return varExp;
	}
	
	/**
	 * Returns varType unchanged for a null or single-valued element; for a collection element the
	 * kind comes from TypeNameMapper and the collection type is found or created in the element's
	 * nearest package.
	 */
	private static Classifier getOCLTypeFor(MultiplicityElement umlVar, Classifier varType) throws VisitorException
	{
		if (umlVar == null)
			return varType;
		if (TypeNameMapper.isCollection(umlVar))
		{
			int oclCollectionKind = TypeNameMapper.getOCLCollectionKind(umlVar);
			return createCollectionType(oclCollectionKind, varType, umlVar.getNearestPackage());
		} else
		{
			return varType;
		}
	}
	
	/**
	 * Strips one collection level from the expression's type, so Sequence<Real> gives Real;
	 * non-collection types and null pass through. Pins are typed this way and express collections
	 * through their bounds.
	 */
	private Classifier getUMLTypeFor(OCLExpression<Classifier> expr)
	{
		if (expr == null)
			return null;
		if (TypeNameMapper.isCollectionType((Classifier) expr.getType()))
			return (Classifier) ((CollectionType) expr.getType()).getElementType();
		else
			return (Classifier) expr.getType();
	}
	
	/**
	 * Same unwrapping as the expression overload, applied to a type directly.
	 */
	private Classifier getUMLTypeFor(Classifier expr)
	{
		if (expr == null)
			return null;
		if (TypeNameMapper.isCollectionType(expr))
			return (Classifier) ((CollectionType) expr).getElementType();
		else
			return expr;
	}
	
	/**
	 * Variant for UML variables: the OCL variable and the expression both get the collection-aware
	 * type from getOCLTypeFor, and the OCL variable is annotated with a reference back to umlVar,
	 * which must not be null.
	 */
	public static VariableExp createVariableExp(String name, org.eclipse.uml2.uml.Variable umlVar, ExpressionInOCL exprInOCL) throws VisitorException
	{
		VariableExp varExp = UMLFactory.eINSTANCE.createVariableExp();
		
		org.eclipse.ocl.uml.Variable oclVar = UMLFactory.eINSTANCE.createVariable();
		oclVar.setName(name);
		
		oclVar.setType(getOCLTypeFor(umlVar, (Classifier) umlVar.getType()));
		annotateWithVarReference(oclVar, umlVar);
		
		varExp.setReferredVariable(oclVar);
		varExp.setName(oclVar.getName());
		
		varExp.setType(getOCLTypeFor(umlVar, (Classifier) umlVar.getType()));
		addParameterVariable(exprInOCL, oclVar);
		
		return varExp;
	}

	/**
	 * Builds a navigation to property and picks its source from the kind of source element: a UML
	 * variable or a parameter becomes a VariableExp named "source", a property becomes a nested
	 * navigation from implicit self, and null means implicit self. The result type is a collection
	 * type when the property is multi-valued.
	 */
	private PropertyCallExp createPropertyCallExp(String name, Property property, TypedElement source, ExpressionInOCL exprInOCL) throws VisitorException
	{
		PropertyCallExp expr = UMLFactory.eINSTANCE.createPropertyCallExp();
		expr.setReferredProperty(property);
			
		if (source instanceof org.eclipse.uml2.uml.Variable)
		{
			// The VariableExp gets the variable's plain type; the annotation ties it to the UML
			// variable so the variable can be identified from the OCL tree.
			VariableExp varExp = createVariableExp("source", ((org.eclipse.uml2.uml.Variable)source).getType(), null, exprInOCL);
			annotateWithVarReference(varExp, (org.eclipse.uml2.uml.Variable)source);
			expr.setSource(varExp);
		} else
			if (source instanceof Parameter)
			{
				expr.setSource(createVariableExp("source", ((Parameter)source).getType(), (Parameter)source, exprInOCL));
			} else
				if (source instanceof Property)
				{
					// The nested call has no source of its own, so it navigates from self: a
					// property source p yields self.p.property.
					expr.setSource(createPropertyCallExp("source", (Property)source, null, exprInOCL));
				} else
		if (source == null)
		{
			// For implicit self the owner class is the type of self. A property with no owning
			// class must be an association end, and then self is typed by the opposite end's type,
			// the side navigating to this end; with neither, the navigation cannot be typed and an
			// exception is thrown.
			Classifier selfType = property.getClass_();
			if (selfType == null)
			{
				if (property.getAssociation() == null)
					throw new VisitorException("Cannot find type of property owner for : " + property.getName());
				selfType = (Classifier) property.getOtherEnd().getType();
			}
				
			// A fresh self variable is registered with the expression on each call, so one
			// expression may hold several self parameter variables.
			expr.setSource(createVariableExp("self", createSelfVariable(selfType, exprInOCL)));
		}
		expr.setType(getOCLTypeFor(property, (Classifier) property.getType()));
		expr.setName(name);
		return expr;
	}
	
	/**
	 * Same as createPropertyCallExp, except the caller supplies the source expression directly;
	 * used where the source is already an OCL tree, such as a collect body or an iterator variable
	 * reference.
	 */
	private PropertyCallExp createPropertyCallExp2(String name, Property property, OCLExpression<Classifier> source) 
		throws VisitorException
	{
		PropertyCallExp expr = UMLFactory.eINSTANCE.createPropertyCallExp();
		expr.setName(name);
		expr.setReferredProperty(property);
		
		expr.setSource(source);
		expr.setType(getOCLTypeFor(property, (Classifier) property.getType()));
		return expr;
	}
	
	/**
	 * Builds a call action named "proceed" in node. Each argument is compiled into its own
	 * ExpressionInOCL and placed on a detached ValuePin added to the arguments. The nearest
	 * package must have the AOProfile profile applied with a Proceed stereotype, which is then
	 * applied to the action; either one missing throws, after the argument pins are already built.
	 */
	private CallOperationAction createProceedAction(StructuredActivityNode node, ArrayList<OclExpressionCS> arguments) throws VisitorException
	{
		CallOperationAction callAction = 
			(CallOperationAction) node.createNode("proceed", UMLPackage.Literals.CALL_OPERATION_ACTION);
		for (OclExpressionCS argElem : arguments)
		{
			ExpressionInOCL exprInOcl = createExpressionInOCL("ProceedArgument", node.getContext(), null);
			OCLExpression<Classifier> argExpr = (OCLExpression<Classifier>) 
				argElem.accept(this, node, exprInOcl);
			exprInOcl.setBodyExpression(argExpr);
			
			callAction.getArguments().add(createValuePin("ProceedArgumentValuePin", exprInOcl));
		}
		
		org.eclipse.uml2.uml.Package p = node.getNearestPackage();
		Profile profile = p.getAppliedProfile("AOProfile");
		if (profile == null)
			throw new VisitorException("No AOProfile profile applied in package: " + p.getName());
		Stereotype proceed = profile.getOwnedStereotype("Proceed");
		if (proceed == null)
			throw new VisitorException("No Proceedstereotype available in profile: " + profile.getName());
			
		callAction.applyStereotype(proceed);
		
		return callAction;
	}
	
	/**
	 * Creates an OCL "self" variable of selfType and registers it with the expression; callers
	 * either make it the context variable or wrap it in a VariableExp.
	 */
	public static org.eclipse.ocl.uml.Variable createSelfVariable(Type selfType, ExpressionInOCL exprInOCL)
	{
		org.eclipse.ocl.uml.Variable selfVariable = UMLFactory.eINSTANCE.createVariable();
		selfVariable.setName("self");
		selfVariable.setType(selfType);
		addParameterVariable(exprInOCL, selfVariable);
		return selfVariable;
	}

	/**
	 * Builds a new OCL variable carrying var's name, type, represented parameter and initializer.
	 */
	private Variable<Classifier, Parameter> createVariable(Variable<Classifier, Parameter> var)
	{
		org.eclipse.ocl.uml.Variable oclVar = UMLFactory.eINSTANCE.createVariable();
		oclVar.setName(var.getName());
		oclVar.setType((Classifier) var.getType());
		oclVar.setRepresentedParameter((Parameter) var.getRepresentedParameter());
		oclVar.setInitExpression(var.getInitExpression());
		return oclVar;
	}
	
	/**
	 * References an existing variable without registering it, so the variable must be registered
	 * or owned elsewhere; the expression takes the variable's type, and name is only the
	 * expression's label.
	 */
	private static VariableExp createVariableExp(String name, Variable<Classifier, Parameter> variable)
	{
		VariableExp varExp = UMLFactory.eINSTANCE.createVariableExp();
		
		varExp.setReferredVariable(variable);
		varExp.setType(variable.getType());
		varExp.setName(name);
		
		return varExp;
	}
	
	/**
	 * Sets the node's upper bound as an integer literal named "upper"; -1 is the UML2 value for an
	 * unlimited bound and is used for collections.
	 */
	public static void createUpperBound(ObjectNode node, int upper)
	{
		LiteralInteger bound = (LiteralInteger) node.createUpperBound("upper",
				null, UMLPackage.Literals.LITERAL_INTEGER);
		bound.setValue(upper);
	}
	
	/**
	 * Only nodes that are also MultiplicityElements get a lower bound; others are left without
	 * one.
	 */
	private static void createLowerBound(ObjectNode node, int lower)
	{
		if (!(node instanceof MultiplicityElement))
			return;
		LiteralInteger bound = (LiteralInteger) ((MultiplicityElement) node).createLowerValue("lower",
				null, UMLPackage.Literals.LITERAL_INTEGER);
		bound.setValue(lower);
	}
	
	/**
	 * Collection types get the unlimited bound -1, all other types get 1.
	 */
	public static void createUpperBound(ObjectNode node, Classifier type)
	{
		if (TypeNameMapper.isCollectionType(type))
			createUpperBound(node, -1);
		else
			createUpperBound(node, 1);
	}
	
	/**
	 * Statement-level expressions start here: the new ExpressionInOCL gets a "self" context
	 * variable of selfType, which is also a parameter variable, so a name lookup for "self" inside
	 * the expression finds it.
	 */
	private static ExpressionInOCL createExpressionInOCL(String name, Type selfType, Element object)
	{
		ExpressionInOCL exprInOCL = UMLFactory.eINSTANCE.createExpressionInOCL();
		exprInOCL.setName(name);
		
		org.eclipse.ocl.uml.Variable self = ModelCreatingVisitor.createSelfVariable(selfType, exprInOCL);
		exprInOCL.setContextVariable(self);
		
		return exprInOCL;
	}

	/**
	 * Creates the write action in sequence with replace-all switched on, so the variable's old
	 * value is replaced rather than extended.
	 */
	private static AddVariableValueAction createAddVariableValueAction(String name,
			StructuredActivityNode sequence, org.eclipse.uml2.uml.Variable var, boolean isRepleaceAll)
	{
		AddVariableValueAction addValue = (AddVariableValueAction) sequence.createNode(name,
				UMLPackage.Literals.ADD_VARIABLE_VALUE_ACTION);
		addValue.setIsReplaceAll(true);
		addValue.setVariable(var);
		return addValue;
	}
	
	/**
	 * Adds a ValuePin as the action's value input, typed by the expression's type, and makes
	 * exprInOCL its value; no bound is set here.
	 */
	private InputPin createValuePin(
			String name, WriteVariableAction addValue, ExpressionInOCL exprInOCL)
	{
		ValuePin valuePin = (ValuePin) addValue.createValue(
				name, exprInOCL.getType(), UMLPackage.Literals.VALUE_PIN);
		valuePin.setValue(exprInOCL);
		return valuePin;
	}
	
	/**
	 * Builds a ValuePin not yet owned by any action; the caller attaches it. Name, type and bound
	 * follow the expression, so a Bag-typed expression yields bound -1.
	 */
	private static ValuePin createValuePin(String name, ExpressionInOCL exprInOCL)
	{
		ValuePin valuePin = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createValuePin();
		valuePin.setValue(exprInOCL);
		valuePin.setType((Type) exprInOCL.getType());
		valuePin.setName(name);
		createUpperBound(valuePin, (Classifier) exprInOCL.getType());
		return valuePin;
	}
	
	/**
	 * Adds a plain InputPin as the action's value input, to be fed by an object flow, with the
	 * given upper bound.
	 */
	private static InputPin createInputPin(
			String name, WriteVariableAction addValue, Type type, int upper)
	{
		InputPin pin = (InputPin) addValue.createValue(
				name, type, UMLPackage.Literals.INPUT_PIN);
		createUpperBound(pin, upper);
		return pin;
	}
	
	/**
	 * Adds the read action's result pin with the given type and upper bound.
	 */
	private OutputPin createOutputPin(
			String name, ReadVariableAction addValue, Type type, int upper)
	{
		OutputPin pin = (OutputPin) addValue.createResult(
				name, type);
		createUpperBound(pin, upper);
		return pin;
	}
	
	/**
	 * Every object flow here gets a constant true guard, so the guard never blocks a token.
	 */
	public static ValueSpecification createGuard(ObjectFlow flow, String name, boolean value)
	{
		LiteralBoolean g = (LiteralBoolean) flow.createGuard(
				name + "-Guard", null, UMLPackage.Literals.LITERAL_BOOLEAN);
		g.setValue(value);
		return g;
	}
	
	/**
	 * Every object flow gets weight 1; the weight literal carries the same "-Guard" name suffix as
	 * the guard.
	 */
	public static ValueSpecification createWeight(ObjectFlow flow, String name, int value)
	{
		LiteralInteger g = (LiteralInteger) flow.createWeight(
				name + "-Guard", null, UMLPackage.Literals.LITERAL_INTEGER);
		g.setValue(value);
		return g;
	}
	
	/**
	 * Connects from to to by adding the new edge to the source's outgoing and the target's
	 * incoming lists. The edge is owned by the activity; this overload is used for flows to and
	 * from activity parameter nodes.
	 */
	private static ObjectFlow createObjectFlow(String name, Activity activity, 
			ObjectNode from, ObjectNode to)
	{
		ObjectFlow initEdge = (ObjectFlow) activity.createEdge(
				name, UMLPackage.Literals.OBJECT_FLOW);
		from.getOutgoings().add(initEdge);
		to.getIncomings().add(initEdge);

		createGuard(initEdge, name, true);
		createWeight(initEdge, name, 1);
		return initEdge;
	}
	
	/**
	 * Same wiring as the activity overload, with the edge owned by a structured node; callers pass
	 * the node that holds or encloses both ends.
	 */
	private ObjectFlow createObjectFlow(String name, StructuredActivityNode activity, 
			ObjectNode from, ObjectNode to)
	{
		ObjectFlow initEdge = (ObjectFlow) activity.createEdge(
				name, UMLPackage.Literals.OBJECT_FLOW);
		from.getOutgoings().add(initEdge);
		to.getIncomings().add(initEdge);

		createGuard(initEdge, name, true);
		createWeight(initEdge, name, 1);
		return initEdge;
	}
	
	/**
	 * Returns the shared collection type of a kind over an element type, stored once per package
	 * under its OCL name.
	 */
	private static CollectionType createCollectionType(
			int oclCollectionKind, 
			Classifier elementType, 
			org.eclipse.uml2.uml.Package container) throws VisitorException
	{

		CollectionType collType;
		Object newType;
		
		if (elementType == null)
			elementType = (Classifier) Repository.getOCLStandardLibrary().getOclVoid();
		// A missing element type became OclVoid above, and nested collections are unwrapped to
		// their innermost element, so a Set over Sequence<Integer> yields Set<Integer>; collection
		// types built here are always flat.
		while (TypeNameMapper.isCollectionType(elementType))
			elementType = (Classifier) ( (CollectionType) elementType).getElementType();
		
		// The type name combines the kind's literal name and the element name, so "Set" and
		// "Person" give "Set<Person>"; this name is the key for reuse.
		String baseColName = CollectionKind.get(oclCollectionKind).getName();
		String colTypeName = baseColName + "<" + elementType.getName() + ">";
		
		// An existing type of that name in the container is reused, and its element type is filled
		// in if still missing, so repeated requests return the same instance.
		if ((collType = (CollectionType) container.getOwnedType(colTypeName)) != null)
		{
			if (collType.getElementType() == null)
				collType.setElementType(elementType);
			return collType;
		} else
		{
			// Any other kind throws.
			switch (oclCollectionKind)
			{
			case CollectionKind.ORDERED_SET:
				newType = UMLFactory.eINSTANCE.createOrderedSetType();	
				break;
			case CollectionKind.SEQUENCE:
				newType = UMLFactory.eINSTANCE.createSequenceType();
				break;
			case CollectionKind.SET:
				newType = UMLFactory.eINSTANCE.createSetType();
				break;
			case CollectionKind.BAG:
				newType = UMLFactory.eINSTANCE.createBagType();
				break;
			default:
				throw new VisitorException("Unknown collection kind.");
			}
			((CollectionType) newType).setElementType(elementType);
			((CollectionType) newType).setName(colTypeName);
			((CollectionType) newType).createGeneralization(
					(Classifier) TypeNameMapper.getStdLibType(baseColName, null)); 
			// A new type specializes the matching standard library collection type and becomes
			// owned by the container; the library type is then imported into the container unless
			// already imported or owned.
			container.getOwnedTypes().add((Type) newType);
			
			addElementImport((Type) TypeNameMapper.getStdLibType(baseColName, null), container);
			return (CollectionType) newType;
		}
	}

	/**
	 * Builds the case test as the OCL call caseExpr = value, with "=" taken from the case
	 * expression's type and a Boolean result, and wraps it in a value action on condNode. The
	 * switch expression is compiled again per case, so each test has its own tree: cases 1 and 2
	 * on x give CasePart0ValueAction testing x = 1 and CasePart1ValueAction testing x = 2.
	 */
	private ValueSpecificationAction createComparisonPart(VideExpressionVCS caseExpr,
			PrimitiveLiteralExpCS value, ConditionalNode condNode, Object parent,
			Object context, int no)
			throws VisitorException
	{
		ExpressionInOCL exprInOCL;
		OperationCallExp body;
		exprInOCL = createExpressionInOCL("case", 
				getContainingClass((StructuredActivityNode) parent), null);
		OCLExpression<Classifier> exp;
		body = UMLFactory.eINSTANCE.createOperationCallExp();
		body.setName("caseExprBody" + no);
		exp = (OCLExpression<Classifier>) caseExpr.accept(this, parent, exprInOCL);
		body.setSource(exp);
		body.setReferredOperation(Repository.findOperationIn((Classifier) exp.getType(), "=", null));
		body.getArgument().add((OCLExpression<Classifier>) value.accept(this, parent, exprInOCL));
		body.setType((Classifier) Repository.getOCLStandardLibrary().getBoolean());
		return createValueSpecificationAction("CasePart"+no, condNode, 
				getContainingClass((StructuredActivityNode) parent),
				body, exprInOCL);
	}

	/**
	 * Finds or creates the tuple type for a declaration list in the parent's nearest package.
	 * Initializers are compiled first; then each part type comes from its declared type or,
	 * lacking one, from its initializer's type, and a part with neither throws.
	 */
	private TupleType createTupleType(VariableDeclarationListCS varDeclList,
			StructuredActivityNode parent, ExpressionInOCL exprInOCL) throws VisitorException
	{
		org.eclipse.uml2.uml.Package p = parent.getNearestPackage();
		OCLExpression[] initializers
		= new OCLExpression[varDeclList.declarations.size()];
		for (int i = 0; i < varDeclList.declarations.size(); i++)
		{
			if (varDeclList.declarations.get(i).initValue != null)
				initializers[i] = (OCLExpression) varDeclList.declarations.get(i).initValue
				.accept(this, parent, exprInOCL);
		}
		Type[] types = new Type[varDeclList.declarations.size()];
		for (int i = 0; i < varDeclList.declarations.size(); i++)
		{
			if (varDeclList.declarations.get(i).type != null)
			{
				types[i] = (Type) varDeclList.declarations.get(i)
						.type.accept(this, parent, exprInOCL);
			}
			else
			{
				if (initializers[i] == null)
					throw new VisitorException("No type information for tuple. "+
							getSourceFileASTPosInfo(varDeclList));
				types[i] = (Type) initializers[i].getType();
			}
		}
		// The name lists each part and its type: parts a : Integer and b : String give "Tuple(a :
		// Integer, b : String)". The trailing ", " is cut only when parts exist, so an empty list
		// gives "Tuple()". The name is the key for reuse.
		String tupleName = "Tuple(";
		for (int i = 0; i < varDeclList.declarations.size(); i++)
		{
			VariableDeclarationCS var = varDeclList.declarations.get(i);
			tupleName += var.name.value + " : " + types[i].getName() + ", ";
		}
		if (varDeclList.declarations.size() > 0)
			tupleName = tupleName.substring(0, tupleName.length() - 2);
		tupleName += ")";
		
		// Check if a TupleType already exists:
		TupleType tupleType = (TupleType) p.getOwnedType(tupleName);
		if (tupleType != null)
			return tupleType;
		// Create a new TupleType and its parts:
		tupleType = UMLFactory.eINSTANCE.createTupleType();
		int i = 0;
		// Each declaration is visited with the tuple type as context, which adds it as an owned
		// attribute; parts declared without a type get the type worked out above, matched by
		// position i.
		for (VariableDeclarationCS var : varDeclList.declarations)
		{
			Property part =
				(Property) var.accept(this, parent, tupleType);
			if (part.getType() == null)
				part.setType(types[i]);
			i++;
		}
		// The type joins the package only after all its parts exist, and later calls with the same
		// parts find it by name.
		p.getOwnedTypes().add(tupleType);
		return tupleType;
	}

	/**
	 * Creates the child sequence inside parent and records parent as its enclosing structured
	 * node.
	 */
	private SequenceNode createSequenceNode(String name,
			StructuredActivityNode parent)
	{
		SequenceNode sequence = (SequenceNode) parent.createNode(name
			, UMLPackage.Literals.SEQUENCE_NODE);
		sequence.setInStructuredNode(parent);
		return sequence;
	}

	/**
	 * Builds source.operName(arguments) as an OCL call. Arguments are compiled in order into
	 * exprInOcl. The operation is found on the source's type, and a missing operation throws.
	 */
	private org.eclipse.ocl.expressions.OperationCallExp createOperationCallExp(
			OCLExpression<Classifier> source,
			String operName,
			ArgumentsCS arguments,
			ExpressionInOCL exprInOcl,
			Object parent)
			throws VisitorException
	{
		org.eclipse.ocl.expressions.OperationCallExp<Classifier, Operation> expr = 
			(org.eclipse.ocl.expressions.OperationCallExp) UMLFactory.eINSTANCE.createOperationCallExp();
		expr.setSource(source);
		expr.setName("OperationCall-"+operName);
		Classifier containerType = (Classifier) source.getType();
		if (arguments != null)
		{
			for (OclExpressionCS argElem : arguments.expressions)
			{
				OCLExpression<Classifier> argExpr = (OCLExpression<Classifier>) argElem.accept(this, parent, exprInOcl);
				expr.getArgument().add(argExpr);
			}
		}
		Vector<Type> argTypes = new Vector<Type>();
		if (arguments != null && arguments.expressions.size() > 0)
		{
			for (OCLExpression arg : expr.getArgument())
				argTypes.add((Type) arg.getType());
		}
		// The operation is looked up by name only; argument types are not matched.
		Operation operation = Repository.findOperationIn(containerType, operName, null);
		if (operation != null)
		{
			// Result type, in order: a generic result on a type expression takes the referred
			// type; operations TypeNameMapper marks as collection-returning get a collection of
			// their declared type; a collection-typed operation on a collection source keeps the
			// operation's kind with the source's element type; a generic result on an iterator or
			// collection source becomes that source's element type; anything else takes the
			// declared type.
			expr.setReferredOperation(operation);
			// First case: an operation declared to return the generic any type, called on the type
			// expression Person, is typed Person.
			if (source instanceof TypeExp && 
					operation.getType() instanceof AnyType)
				expr.setType((Classifier) ((TypeExp) source).getReferredType());
			else if (source instanceof TypeExp && 
					operation.getType() instanceof CollectionType && 
					((CollectionType) operation.getType()).getElementType() instanceof AnyType)
			{
				// Second case: the generic element inside a collection result is replaced by the
				// referred type, keeping the operation's collection kind, in the source type's
				// package.
				expr.setType(createCollectionType(
						((CollectionType) operation.getType()).getKind().getValue(),
						(Classifier) ((TypeExp) source).getReferredType(),
						containerType.getNearestPackage()));
			}
			else
			if (TypeNameMapper.isReturnsCollection(operation))
				expr.setType(createCollectionType(
						TypeNameMapper.getOCLCollectionKind(operation),
						(Classifier) operation.getType(),
						containerType.getNearestPackage()
						));
			else
			if (operation.getType() instanceof CollectionType &&
				source.getType() instanceof CollectionType
					)
				expr.setType(createCollectionType(
						((CollectionType) operation.getType()).getKind().getValue(),
						(Classifier) ((CollectionType) source.getType()).getElementType(),
						containerType.getNearestPackage()
						));
			else if (source instanceof IteratorExp 
					&& operation.getType() instanceof AnyType)
				expr.setType((Classifier)((CollectionType) ((IteratorExp)source).getType()).getElementType());
			else if (source.getType() instanceof CollectionType 
					&& operation.getType() instanceof AnyType)
				expr.setType((Classifier)((CollectionType) source.getType()).getElementType());
			else
				expr.setType((Classifier) operation.getType());
			return expr;
		} else
		{
			throw new VisitorException("No operation "+operName+" in type "+containerType);
		}
	}
	
	/**
	 * Creates an OCL variable with an optional type and initializer and registers it; with neither
	 * a type nor an initializer type, the variable stays untyped unless its caller types it.
	 */
	private org.eclipse.ocl.uml.Variable createOCLVariable(String name, 
			Type type, OCLExpression initExp, ExpressionInOCL exprInOCL)
	{
		org.eclipse.ocl.uml.Variable variable = UMLFactory.eINSTANCE.createVariable();
		variable.setName(name);
		if (type != null)
			variable.setType(type);
		if (initExp != null)
			variable.setInitExpression(initExp);
		addParameterVariable(exprInOCL, variable);
		return variable;
	}

	/**
	 * Imports type into container unless an element import of that same object exists or the
	 * container owns it; both checks compare by identity.
	 */
	private static void addElementImport(Type type, org.eclipse.uml2.uml.Package container)
	{
		boolean typeContained = false;
		for (ElementImport e : container.getElementImports())
			if (e.getImportedElement() == type)
			{
				typeContained = true;
				break;
			}
		
		if (!typeContained && 
				!container.getOwnedTypes().contains(type))
				container.createElementImport(type);
	}
	
	/**
	 * Visits each top-level statement; a comment result is held and attached to the next
	 * non-comment result. With two comments in a row, the first stays where its visit created it
	 * and only the second is held.
	 */
	public Object visit(VideEditorCode node, Object parent, Object context) throws VisitorException
	{
		Comment lastComment = null;
		for (VideEditorStatement statement : node.statements)
		{
			Element result = (Element) statement.accept(this, parent, context);
			if (result instanceof Comment)
				lastComment = (Comment) result;
			else
				if (lastComment != null)
				{
					result.getOwnedComments().add(lastComment);
					lastComment = null;
				}
		}
		
		return null;
	}
	
	public Object visit(ActivityReferenceVCS node, Object parent)
	{
		return null;
	}
	
	/**
	 * Declares a local variable in the parent structured node, scoped to it. The variable starts
	 * as 1..1 and the type visit receives it as context, so a collection type can replace those
	 * bounds and set ordering flags. When the initializer creates an object, the create action is
	 * returned instead of the variable, and the for-loop visit then takes the newest loop
	 * variable.
	 */
	public Object visit(VariableDeclarationVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		
		org.eclipse.uml2.uml.Variable var = sequence.createVariable(node.name.value, null);
		var.setUpper(1);
		var.setLower(1);
		
		Classifier type = (Classifier) node.type.accept(this, parent, var);
		var.setType(type);
		addElementImport(type, var.getNearestPackage());
		
		var.setScope(sequence);
		// Initializer, if exists:
		if (node.initValue != null)
		{
			// The initializer gets its own ExpressionInOCL with self typed by the containing
			// class, and an AddVariableValueAction named "VariableInitialization-<name>", the name
			// the for-loop visit searches for.
			org.eclipse.uml2.uml.Class selfType = (org.eclipse.uml2.uml.Class) getContainingClass(sequence);
			ExpressionInOCL exprInOCL = createExpressionInOCL("InitializationExpression", selfType, null);
			
			AddVariableValueAction addValue = createAddVariableValueAction(
					"VariableInitialization-"+var.getName(), sequence, var, true);
			Element initialization = (Element) node.initValue.accept(this, parent, exprInOCL);
			
			// Creation initializer: the create action's result flows into a new input pin of the
			// add action. The create visit got a non-null context, so it already moved its node
			// ahead of the add action created just before.
			if (initialization instanceof CreateObjectAction)
			{
				CreateObjectAction createAction = (CreateObjectAction) initialization;
				createObjectFlow("ObjectInitializationFlow", sequence,
						createAction.getResult(), 
						(ObjectNode) addValue.createValue("InitActionInput", 
								createAction.getResult().getType()));
				return createAction;
			} else
			{
				// Expression initializer: the OCL tree becomes the body, and a ValuePin on the add
				// action carries it with bound 1, matching the variable's default multiplicity.
				exprInOCL.setBodyExpression((OCLExpression<Classifier>) initialization);
				ValuePin vp = (ValuePin)createValuePin("InitializationInputPin", addValue, exprInOCL);
				createUpperBound(vp, 1);
			}
		}
		return var;
	}

	/**
	 * Resolves a type name in order: standard library types via TypeNameMapper, then types owned
	 * by the containing class's package, then types of packages imported by the class's nearest
	 * package. A qualified path is looked up as a class in the whole model. Anything unresolved
	 * throws with the source position.
	 */
	public Object visit(SimpleTypeCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode container = (StructuredActivityNode) parent;
		if (node.name != null)
		{
			String classname = TypeNameMapper.getUMLTypeNameFor(node.name.value);
			if (TypeNameMapper.isStdLibType(classname))
				return TypeNameMapper.getStdLibType(classname, container.getNearestPackage());
			else
			{
				Type type;
				if ((type = getContainingClass(container).
						getPackage().getOwnedType(classname)) != null)
					return type;
				else
				{
					for (org.eclipse.uml2.uml.Package importedPackage 
							: getContainingClass(container).getNearestPackage().getImportedPackages())
						if ((type = importedPackage.getOwnedType(classname)) != null)
							return type;
				}
			}
		} else
		if (node.path != null)
		{
			org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) getContainingClass(container);
			Model model = clazz.getModel();
			org.eclipse.uml2.uml.Class result = Repository.findClassIn(model, node.path.nameAsArray());
			if (result != null)
				return result;
		} else
			throw new VisitorException("Unknown construct in simple name."+
					getSourceFileASTPosInfo(node));
		
		
		throw new VisitorException("No type of name:"+
				(node.name != null ? node.name.value : node.path) + 
				getSourceFileASTPosInfo(node));
	}

	/**
	 * Returns a real collection type, stored in the containing class's nearest package, for use
	 * inside OCL; the element type is visited with a null context.
	 */
	public Object visit(CollectionTypeCS node, Object parent) throws VisitorException
	{
		CollectionType collType = createCollectionType(
				node.collTypeIdentifier.getOCLCollectionType().getValue(),
				(Classifier) node.type.accept(this, parent, null),
				getContainingClass((StructuredActivityNode) parent).getNearestPackage());
		return collType;
	}
	
	/**
	 * Returns only the element type; the collection is expressed on the declared UML variable
	 * instead. A range of 2..5 gives the variable bounds 2..5, a missing start gives lower 0, and
	 * a missing end gives upper -1, unlimited. Other contexts receive the bare element type.
	 */
	public Object visit(CollectionTypeVCS node, Object parent, Object context) throws VisitorException
	{
		Type collType = (Classifier) node.type.accept(this, parent, null);
		
		if (context instanceof org.eclipse.uml2.uml.Variable)
		{
			org.eclipse.uml2.uml.Variable var = (org.eclipse.uml2.uml.Variable) context;
			setMultiplicityFlags(var, node.collTypeIdentifier.getOCLCollectionType().getValue());
			if (node.range.startingValue == null)
				var.setLower(0);
			else
				var.setLower(node.range.startingValue.value.value);
			if (node.range.endingValue == null || 
					node.range.endingValue.value == null)
				var.setUpper(-1);
			else
				var.setUpper(node.range.endingValue.value.value);	
		} 
		return collType;
	}

	/**
	 * Maps the OCL kind to UML flags: OrderedSet ordered and unique, Sequence ordered only, Set
	 * unique only, Bag neither. Other kinds leave the flags untouched.
	 */
	private void setMultiplicityFlags(org.eclipse.uml2.uml.Variable var, int value)
	{
		switch (value)
		{
		case CollectionKind.ORDERED_SET:
			var.setIsOrdered(true);
			var.setIsUnique(true);
			break;
		case CollectionKind.SEQUENCE:
			var.setIsOrdered(true);
			var.setIsUnique(false);
			break;
		case CollectionKind.SET:
			var.setIsOrdered(false);
			var.setIsUnique(true);
			break;
		case CollectionKind.BAG:
			var.setIsOrdered(false);
			var.setIsUnique(false);
			break;
		}
	}
	
	public static void createSelfVariable(SequenceNode sequence)
	{
		
	}

	/**
	 * Builds the activity for one operation named by the declaration's path and name; an unknown
	 * operation throws. Every behavior named "Activity-<operation>" is first removed from the
	 * class and from the operation's methods, so rebuilding replaces the earlier activity instead
	 * of adding another.
	 */
	public Object visit(VideMethodBodyDeclVCS node, Object parent) throws VisitorException
	{
		Model model = (Model) parent;
		org.eclipse.uml2.uml.Class clazz = Repository.findClassIn(model, node.activityReference.path.nameAsArray());
		Operation operation = clazz.getOwnedOperation(node.activityReference.name.value, null, null);
		if (operation == null)
			throw new VisitorException("Operation not found:"+
					node.activityReference.name.value + 
					getSourceFileASTPosInfo(node));
		String activityName = "Activity-" + node.activityReference.name.value;
		Activity activity, oldActivity;
		// Remove an already existing activity(ies):
		while ((oldActivity = 
				(Activity) clazz.getOwnedBehavior(activityName)) != null)
		{
			clazz.getOwnedBehaviors().remove(oldActivity);
			operation.getMethods().remove(oldActivity);
		}
		// Filled by createActivityBody in matching order: entry i of inoutVars is the copy of the
		// parameter whose node is entry i of inoutParamNodes.
		EList<org.eclipse.uml2.uml.Variable> inoutVars = 
				new BasicEList<org.eclipse.uml2.uml.Variable>();
		EList<ActivityParameterNode> inoutParamNodes =
				new BasicEList<ActivityParameterNode>();
		SequenceNode sequence = 
				createActivityBody(activityName, operation, clazz,
						inoutVars, inoutParamNodes);
		// Created ahead of the body, so the self initialization action precedes every statement
		// node in the method body sequence.
		createSelfVariable(clazz, sequence);
		activity = sequence.getInActivity();
		// activity body:
		node.statement.accept(this, sequence, null);
		
		// return of inout parameter or variable:
		int i = 0;
		// After the body, each inout copy is read back and flows to its parameter node, returning
		// the final value; pairing by index relies on the matching order of the two lists.
		for (org.eclipse.uml2.uml.Variable var : inoutVars)
		{
			ReadVariableAction readValue = (ReadVariableAction) sequence.createNode(
					"InOutVarReturnAction-"+var.getName(),
					UMLPackage.Literals.READ_VARIABLE_ACTION);
			readValue.setVariable(var);
			annotateWithContextInfo(readValue, "InOutParameterReturn");
			OutputPin outputPin = createOutputPin("InOutVarResult-"+var.getName(), 
					readValue, var.getType(), var.getUpper());
			createObjectFlow("OutputObjectFlow"+i, 
					activity, 
					outputPin,
					inoutParamNodes.get(i));
			i++;
		}
		
		return activity;
	}
	
	/**
	 * Declares a "self" variable of the class in the sequence and initializes it with an action
	 * whose value pin holds an OCL expression referring to that expression's own context self, so
	 * the UML variable takes the value of OCL self.
	 */
	public static org.eclipse.uml2.uml.Variable createSelfVariable(
			org.eclipse.uml2.uml.Class clazz, SequenceNode var)
	{
		org.eclipse.uml2.uml.Variable self = var.createVariable("self", clazz);
		var.getVariables().add(self);
		AddVariableValueAction selfInit = createAddVariableValueAction(
				"SelfVarInitialization", var, self, true);
		ExpressionInOCL selfExprInOCL = createExpressionInOCL("selfInitialization", 
				clazz, null);
		selfExprInOCL.setBodyExpression((OCLExpression<Classifier>)
				createVariableExp("selfVarExp", selfExprInOCL.getContextVariable()));
		selfInit.setValue(createValuePin("selfInitValue", selfExprInOCL));
		return self;
	}
	
	/**
	 * Creates an activity owned by the class, sets operation as its specification and registers it
	 * as one of the operation's methods. The body is a single SequenceNode named "MethodBody".
	 * Each operation parameter is mirrored by an activity parameter with the same direction and
	 * bounds, plus an ActivityParameterNode of the same name with matching type and bounds.
	 */
	public static SequenceNode createActivityBody(
			String activityName,
			Operation operation, org.eclipse.uml2.uml.Class clazz,							
			EList<org.eclipse.uml2.uml.Variable> inoutVars,
			EList<ActivityParameterNode> inoutParamNodes)
	{
		Activity activity = (Activity) clazz.createOwnedBehavior(
				activityName, UMLPackage.Literals.ACTIVITY);
		activity.setSpecification(operation);
		operation.getMethods().add(activity);
		SequenceNode sequence = (SequenceNode) activity.createOwnedNode("SequenceNode", UMLPackage.Literals.SEQUENCE_NODE);
		sequence.setInActivity(activity);
		sequence.setName("MethodBody");
		for (Parameter param : operation.getOwnedParameters())
		{
			Parameter actParam = activity.createOwnedParameter(param.getName(), param.getType());
			actParam.setDirection(param.getDirection());
			actParam.setUpper(param.getUpper());
			actParam.setLower(param.getLower());
			
			ActivityParameterNode paramNode = (ActivityParameterNode) 
				activity.createOwnedNode(param.getName(), UMLPackage.Literals.ACTIVITY_PARAMETER_NODE);
			paramNode.setParameter(actParam);
			paramNode.setType(param.getType());
			createUpperBound(paramNode, param.getUpper());
			createLowerBound(paramNode, param.getLower());
			// An inout parameter is also copied into a body variable of the same name, type and
			// upper bound; the copy and its node are appended at the same index of the two lists.
			if (param.getDirection().getValue() == ParameterDirectionKind.INOUT)
			{
				org.eclipse.uml2.uml.Variable var = sequence.createVariable(
						param.getName(), param.getType());
				var.setUpper(param.getUpper());
				var.setScope(sequence);
				
				if (inoutVars != null)
					inoutVars.add(var);
				
				if (inoutParamNodes != null)
					inoutParamNodes.add(paramNode);
				
				annotateWithContextInfo(var, "InoutParameterVariable");
			}
		}
		
		// Each inout copy is then initialized from its parameter node: an add action whose input
		// pin is fed by an activity-owned object flow. When inoutVars is given, inoutParamNodes
		// must be given too, since it is indexed in step.
		int i = 0;
		if (inoutVars != null)
		{
			for (org.eclipse.uml2.uml.Variable var : inoutVars)
			{
				AddVariableValueAction addValue = createAddVariableValueAction(
						"InOutVarInitializationAction-"+var.getName(), 
						sequence, var, true);
				annotateWithContextInfo(addValue, "InoutParameterInitialization");
				
				InputPin pin = createInputPin("InitializationInputPin", 
						addValue, 
						var.getType(), 
						var.getUpper());
				annotateWithContextInfo(addValue, "InoutParameterInitialization");
				createObjectFlow("InputObjectFlow"+i, 
						activity, 
						inoutParamNodes.get(i),
						pin);
				i++;
			}
		}
		return sequence;
	}
	
	/**
	 * Builds an activity for every declaration against the model passed as parent and returns that
	 * model.
	 */
	public Object visit(VideMethodBodyDeclsVCS node, Object parent)
			throws VisitorException
	{
		for (VideMethodBodyDeclVCS declaration : node.declarations)
			declaration.accept(this, parent, null);
		return parent;
	}
	
	/**
	 * Opens a "CodeBlock" sequence inside parent and visits each statement into it. Standalone
	 * expression statements get a fresh ExpressionInOCL context; their result, or a property they
	 * name, is wrapped in a value action so the expression becomes a node of the block.
	 */
	public Object visit(CodeBlockVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence =
			(StructuredActivityNode) createSequenceNode("CodeBlock", (StructuredActivityNode) parent);
		
		Comment lineComment = null;
		
		for (StatementVCS statement : node.statements)
		{
			ExpressionInOCL exprInOCL = null;
			if (statement instanceof OclExpressionCS)
			{
				exprInOCL = createExpressionInOCL("StandaloneOCLExpression",
					(org.eclipse.uml2.uml.Class) getContainingClass(sequence), null);
			}
			Element result = (Element) statement.accept(this, sequence, exprInOCL);
			
			// A line comment attaches to the next statement's result; block comments are not held
			// this way.
			if (statement instanceof LineCommentVCS)
				lineComment = (Comment) result;
			else if (lineComment != null)
			{
				result.getOwnedComments().add(lineComment);
				lineComment = null;
			}
			
			OCLExpression source = null;
			if (result instanceof OCLExpression)
			{
				source = (OCLExpression) result;
				// An expression still without a container becomes the body of the new context; one
				// already contained makes its containing ExpressionInOCL the value of the action.
				if (source.eContainer() == null)
					exprInOCL.setBodyExpression(source);
				else
					exprInOCL = (ExpressionInOCL) source.eContainer();
			} else if (result instanceof Property)
			{
				// A bare property name yields a navigation from implicit self.
				source = createPropertyCallExp(
						"StandaloneOCLExpression", (Property) result, null, exprInOCL);
			} else
				continue;
			createValueSpecificationAction(
					"StanaloneOCLExpression", sequence, getContainingClass(sequence), source, exprInOCL);
		}
		// A line comment with no following statement stays owned by the block, where its visit
		// created it, and is only reported.
		if (lineComment != null)
			LogWriter.getLogger().warning("Dangling line comment at the end of block. (" + lineComment.getBody() + ")");
		return sequence;
	}

	/**
	 * Compiles target := value. The object pin gets its own ExpressionInOCL, and the left side is
	 * visited with the pin as context, which returns the written Variable or Property and, for a
	 * navigation such as a.b, puts a into the pin's expression. The lvalue step then creates the
	 * write action and its value pin, and the right side fills that pin.
	 */
	public Object visit(AssignmentStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		Classifier contClass = getContainingClass(sequence);

		ValuePin objectPin = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createValuePin();
		objectPin.setName("ObjectValuePin");
		ExpressionInOCL exprInOCL = createExpressionInOCL(
				"ObjectInputPinExpression", contClass, null);
		objectPin.setValue(exprInOCL);
		createUpperBound(objectPin, 1);
		
		TypedElement lValueElement = (TypedElement) node.lValue.accept(this, parent, objectPin);
		objectPin.setType(lValueElement.getType());
		exprInOCL.setType(lValueElement.getType());
		
		Action assignAction = processAssignmentLValue(
				sequence, node.rValue, lValueElement, objectPin);

		// Both supported write actions expose their value input pin; any other result throws.
		InputPin assignmentInputPin;
		if (assignAction instanceof AddVariableValueAction)
			assignmentInputPin = ((AddVariableValueAction)assignAction).getValue();
		else
		if (assignAction instanceof AddStructuralFeatureValueAction)
			assignmentInputPin = ((AddStructuralFeatureValueAction)assignAction).getValue();
		else
			throw new VisitorException("Unknown Assignment Action. "+
					getSourceFileASTPosInfo(node));
		processAssignmentRValue(sequence, node.rValue, node.operator, 
				assignAction, assignmentInputPin, lValueElement);
		return assignAction;
	}

	/**
	 * Creates the write action for the target: AddVariableValueAction for a variable,
	 * AddStructuralFeatureValueAction with the object pin for a property, both replacing existing
	 * values. A creation on the right side needs a plain InputPin fed by an object flow; any other
	 * right side needs a ValuePin holding an expression. Parameter nodes and other targets throw.
	 */
	private Action processAssignmentLValue(
			StructuredActivityNode sequence,
			VideExpressionVCS rSideExpression,
			TypedElement lSideElement,
			ValuePin objectPin)
			throws VisitorException
	{
		Object addAction;
		InputPin assignmentInputPin;
		if (lSideElement instanceof org.eclipse.uml2.uml.Variable)
		{
			org.eclipse.uml2.uml.Variable var = 
				(org.eclipse.uml2.uml.Variable) lSideElement;

			AddVariableValueAction addValue = (AddVariableValueAction) sequence.createNode(
					"VariableAssignment-"+var.getName(),
					UMLPackage.Literals.ADD_VARIABLE_VALUE_ACTION);
			addValue.setIsReplaceAll(true);
			addValue.setVariable(var);
			
			if (rSideExpression instanceof CreateExpressionVCS)
				assignmentInputPin = addValue.createValue(
						"rValueCreationObjectInputPin", 
						null, UMLPackage.Literals.INPUT_PIN);
			else
				assignmentInputPin = (ValuePin) addValue.createValue(
						"rValueExpressionInputPin",
						null, UMLPackage.Literals.VALUE_PIN);
			addAction = addValue;
		} else
		if (lSideElement instanceof Property)
		{
			Property prop = (Property) lSideElement;
			AddStructuralFeatureValueAction addStructValue = (AddStructuralFeatureValueAction) sequence
					.createNode("PropertyAssignment-"+prop.getName(), 
							UMLPackage.Literals.ADD_STRUCTURAL_FEATURE_VALUE_ACTION);
			addStructValue.setIsReplaceAll(true);
			addStructValue.setStructuralFeature(prop);
			
			addStructValue.setObject(objectPin);
			// The object pin is typed by the property's owning class, replacing the type set from
			// the left side.
			objectPin.setType(prop.getClass_());
			
			if (rSideExpression instanceof CreateExpressionVCS)
				assignmentInputPin = addStructValue.createValue(
						"rValueCreationObjectInputPin", 
						null, UMLPackage.Literals.INPUT_PIN);
			else
				assignmentInputPin = (ValuePin) addStructValue.createValue(
						"rValueExpressionInputPin",
						null, UMLPackage.Literals.VALUE_PIN);
			addAction = addStructValue;
		} else if (lSideElement instanceof ActivityParameterNode)
			throw new VisitorException("Assign Expression for not accessible parameter!"+
					getSourceFileASTPosInfo(rSideExpression));
		else
			throw new VisitorException("Assign Expression for unimplemented lValue!"+
					getSourceFileASTPosInfo(rSideExpression));
		// The value pin takes one value; insert and replace build their actions here too and keep
		// this bound.
		createUpperBound(assignmentInputPin, 1);
		return (Action) addAction;
	}

	/**
	 * Connects a right-hand side to valuePin. A creation is compiled into a CreateObjectAction
	 * whose result flows to the pin. Any other right side becomes the body of a new
	 * ExpressionInOCL set on the ValuePin or ValueSpecificationAction passed as valuePin, with
	 * self typed by the containing class.
	 */
	private void processAssignmentRValue(StructuredActivityNode sequence,
			VideExpressionVCS rValue, Operator operator, Action assignAction,
			Element valuePin, TypedElement lValueElement) throws VisitorException
	{
		if (rValue instanceof CreateExpressionVCS)
		{
			// Passing assignAction as context makes the create visit move its node ahead of the
			// previous node when assignAction is non-null; foreach, return and throw pass null, so
			// their create node stays in place.
			CreateObjectAction rValueElement =
				(CreateObjectAction) rValue.accept(this, sequence, assignAction);
			ObjectFlow assignFlow = (ObjectFlow) sequence.createEdge(
					"AssignObjectFlow", UMLPackage.Literals.OBJECT_FLOW);
			
			((ObjectNode)valuePin).getIncomings().add(assignFlow);
			rValueElement.getResult().getOutgoings().add(assignFlow);
			((ObjectNode)valuePin).setType(rValueElement.getClassifier());
			createGuard(assignFlow, "AssignObjectFlow", true);
			createWeight(assignFlow, "AssignObjectFlow", 1);
			
		} else
		{
			ExpressionInOCL exprInOCL = UMLFactory.eINSTANCE.createExpressionInOCL();
			TypedElement rValueElement =
				(TypedElement) rValue.accept(this, sequence, exprInOCL);
			// The pin's bound follows the right side's type: -1 for a collection, else 1; a value
			// action's result instead takes the element type.
			if (valuePin instanceof ValuePin)
			{
				((ValuePin) valuePin).setValue(exprInOCL);
				((ValuePin) valuePin).setType(rValueElement.getType());
				createUpperBound((ValuePin) valuePin, (Classifier) rValueElement.getType());
			} else if (valuePin instanceof ValueSpecificationAction)
			{
				((ValueSpecificationAction) valuePin).setValue(exprInOCL);
				((ValueSpecificationAction) valuePin).getResult().
						setType(getUMLTypeFor((OCLExpression<Classifier>) rValueElement));
			}
			if (rValueElement instanceof OCLExpression)
			{
				OCLExpression<Classifier> rSide;
				// Shortcut operators rewrite the value: with sign "+", target x and value 3, x is
				// rebuilt as an OCL reference to the target, "+" is looked up on its type, the
				// body becomes x + 3, and the action is labelled ShortcutAssignment with operator
				// "+".
				if (operator != null && operator != Operator.opAssign && lValueElement != null)
				{
					OCLExpression<Classifier> lSide;        // a[Collection]
					if (lValueElement instanceof Property)
						lSide = (OCLExpression<Classifier>) createPropertyCallExp(
								lValueElement.getName(), 
								(Property) lValueElement, 
								null, exprInOCL);
					else
					if (lValueElement instanceof org.eclipse.uml2.uml.Variable)
					{
						lSide = (OCLExpression<Classifier>) createVariableExp(
								lValueElement.getName(),
								lValueElement.getType(),
								null, exprInOCL);
						annotateWithVarReference((Element) lSide, 
								(org.eclipse.uml2.uml.Variable) lValueElement);
					} else
						throw new VisitorException("Assign Expression for unimplemented lValue!"+
								getSourceFileASTPosInfo(rValue));
					org.eclipse.ocl.expressions.OperationCallExp op = (org.eclipse.ocl.expressions.OperationCallExp) 
							UMLFactory.eINSTANCE.createOperationCallExp();

					op.setReferredOperation(Repository.findOperationIn((Classifier) lSide.getType(), 
							operator.getSign(), null));
					op.setSource(lSide);             // a[Collection] +
					op.getArgument().add((OCLExpression<Classifier>) rValueElement); // value
					annotateWithContextInfo(assignAction, "ShortcutAssignment");
					annotateWithOperator(assignAction, operator.getSign());
					rSide = op;
				} else
					rSide = (OCLExpression<Classifier>) rValueElement;
				
				// Only now is the expression completed with body, containing class as type and a
				// self context; its name is copied from the value expression.
				exprInOCL.setBodyExpression(rSide);
				exprInOCL.setType(getContainingClass(sequence));				
				exprInOCL.setContextVariable(createSelfVariable(getContainingClass(sequence), exprInOCL));
				exprInOCL.setName(rSide.getName());
			}
			else
				throw new VisitorException("Assign Expression for rValue other than OCLExpression. Not implemented yet!"+
						getSourceFileASTPosInfo(rValue));
		}
	}

	/**
	 * Deletes the object or objects given by the expression with a DestroyObjectAction that also
	 * destroys their links. A single object goes on a ValuePin target. A collection makes an
	 * iterative ExpansionRegion: a value action yields the collection, an ExpansionNode receives
	 * it, and the destroy action inside the region deletes each element; the region is returned
	 * instead of the action.
	 */
	public Object visit(DeleteStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		org.eclipse.uml2.uml.Class selfType = (org.eclipse.uml2.uml.Class) getContainingClass(sequence);
		DestroyObjectAction destroyAction = (DestroyObjectAction) sequence.createNode(
				"Delete",
				UMLPackage.Literals.DESTROY_OBJECT_ACTION);
		destroyAction.setIsDestroyLinks(true);
		ExpressionInOCL exprInOCL = createExpressionInOCL("DeleteObject", selfType, null);
		OCLExpression<Classifier> object =
			(OCLExpression<Classifier>) node.expression.accept(this, parent, exprInOCL);
		exprInOCL.setBodyExpression(object);
		exprInOCL.setType((Type)object.getType());
		if (TypeNameMapper.isCollectionType((Classifier)object.getType()))
		{
			ValueSpecificationAction inputSpec = (ValueSpecificationAction)
				sequence.createNode("DeleteValueSpecificationAction",
						UMLPackage.Literals.VALUE_SPECIFICATION_ACTION);
			inputSpec.setValue(exprInOCL);
			OutputPin resOutput = inputSpec.createResult("DeleteTargetResult", (Type) object.getType());
			createUpperBound(resOutput, (Classifier) object.getType());
			
			ExpansionRegion region = (ExpansionRegion) sequence.createNode(
					"MultipleDelete",
					UMLPackage.Literals.EXPANSION_REGION);
			region.setInStructuredNode(sequence);
			
			ExpansionNode expNode = (ExpansionNode) region.createNode(
					"ExpantionNodeInput", UMLPackage.Literals.EXPANSION_NODE);
			expNode.setRegionAsInput(region);
			createObjectFlow("ExpansionNodeInputFlow", sequence, inputSpec.getResult(), expNode);
			
			InputPin deleteInputPin = destroyAction.createTarget("DeleteTargetInput", 
					(Type) object.getType(), 
					UMLPackage.Literals.INPUT_PIN);
			createObjectFlow("DeleteInputFlow", region, expNode, deleteInputPin);
			createUpperBound(deleteInputPin, (Classifier) object.getType());
			
			// Adding the already created destroy action to the region's nodes moves it out of the
			// sequence, since an EMF containment allows only one owner.
			region.getInputElements().add(expNode);
			region.setMode(ExpansionKind.ITERATIVE_LITERAL);
			region.getNodes().add(destroyAction);			
			annotateWithContextInfo(region, "MacroscopicDelete");
			annotateWithContextInfo(inputSpec, "MacroscopicDeleteInput");
			return region;
		} else
		{
			destroyAction.setTarget(createValuePin("DeleteTarget", exprInOCL));
		}
		
		return destroyAction; 
	}

	/**
	 * While loops test before the body; the condition and body come from createLoopMainPart.
	 */
	public Object visit(WhileStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode)parent;
		
		LoopNode loop = (LoopNode) sequence.createNode("WhileLoop", UMLPackage.Literals.LOOP_NODE);
		loop.setInStructuredNode(sequence);
		loop.setIsTestedFirst(true);
		annotateWithContextInfo(loop, "WhileDoLoop");
		
		createLoopMainPart(loop, node);
		
		return loop;
	}

	/**
	 * Do-while and for statements are passed here as WhileStatementVCS, sharing its condition and
	 * body fields. The condition is compiled into a value action inside the loop whose result pin
	 * is the loop's decider; the body statement is visited with the loop as parent and becomes its
	 * body part. A condition that is not an OCL expression throws.
	 */
	private void createLoopMainPart(LoopNode loop, WhileStatementVCS node)
		throws VisitorException
	{
		if (node.whileExpression instanceof OclExpressionCS)
		{
			ExpressionInOCL exprInOCL = createExpressionInOCL("LoopCondition",
				getContainingClass(loop), null);
			ValueSpecificationAction testAction =
				createValueSpecificationAction("ConditionExpr", loop, 
						getContainingClass(loop),
						(OCLExpression<Classifier>) node.whileExpression
						.accept(this, loop, exprInOCL), exprInOCL);
			loop.setDecider(testAction.getResult());
			loop.getBodyParts().add((ExecutableNode) node.statement.accept(this, loop));
		} else
			throw new VisitorException("Not allowed expression in while loop: "+
					node.whileExpression+
					getSourceFileASTPosInfo(node));
	}

	/**
	 * Same as while, except the body runs before the first test.
	 */
	public Object visit(DoWhileStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode)parent;
		
		LoopNode loop = (LoopNode) sequence.createNode("DoWhileLoop", UMLPackage.Literals.LOOP_NODE);
		loop.setInStructuredNode(sequence);
		loop.setIsTestedFirst(false);
		annotateWithContextInfo(loop, "DoWhileLoop");
		
		createLoopMainPart(loop, node);
		
		return loop;
	}

	/**
	 * The declared variable and its initialization are created inside the loop. The initialization
	 * action is found by its "VariableInitialization-<name>" name and made the loop's setup part;
	 * without an initializer there is none.
	 */
	public Object visit(ForStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode)parent;
		
		LoopNode loop = (LoopNode) sequence.createNode("ForLoop", UMLPackage.Literals.LOOP_NODE);
		loop.setInStructuredNode(sequence);
		loop.setIsTestedFirst(true);
		annotateWithContextInfo(loop, "ForLoop");
		
		Object declaration = node.variableDecl.accept(this, loop, null);
		// The declaration visit returns the create action when the initializer creates an object;
		// in that case the newest loop variable is taken as the declared one.
		org.eclipse.uml2.uml.Variable var = declaration instanceof org.eclipse.uml2.uml.Variable
				? (org.eclipse.uml2.uml.Variable) declaration
				: loop.getVariables().get(loop.getVariables().size() - 1);
		ExecutableNode init = (ExecutableNode) loop.getNode("VariableInitialization-"+var.getName());
		if (init != null)
			loop.getSetupParts().add(init);
		
		createLoopMainPart(loop, node);
		
		return loop;
	}

	/**
	 * Iterates over a collection with an ExpansionRegion. A source that is not an object creation
	 * is compiled into a value action whose result flows into the region's input ExpansionNode; a
	 * created object flows straight into that node. An iterator variable, named by the statement
	 * or "temp", is initialized from the node inside the region and pushed on the UML iterator
	 * stack while the body is visited.
	 */
	public Object visit(ForeachStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode)parent;
		
		ExpansionNode expNode = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createExpansionNode();
		expNode.setName("Foreach-ExpansionNode");
		OutputPin result = null;
		Object sourceNode;
		// Processes the assignment to Foreach source: 
		if (!(node.expression instanceof CreateExpressionVCS))
		{
			ValueSpecificationAction valueSpec = (ValueSpecificationAction) sequence.createNode(
					"ValueSpecification-ExpansionRegionInput",
					UMLPackage.Literals.VALUE_SPECIFICATION_ACTION);
			
			sourceNode = valueSpec;
			// The result pin and node are untyped here; they get element types once the source
			// expression is compiled below.
			result = valueSpec.createResult("ForeachValueSpecificationResult", null);
			createObjectFlow("Foreach-InitValueFlow", sequence, 
					result,
					expNode);
			expNode.setType(result.getType());
			createUpperBound(expNode, 1);
		} else
		{
			sourceNode = expNode;
		}
		
		ExpansionRegion region = (ExpansionRegion) sequence.createNode(
				"ExpansionRegion",
				UMLPackage.Literals.EXPANSION_REGION);
		region.getInputElements().add(expNode);
		region.getNodes().add(expNode);
		
		// Compiles the source into the value action or, for a creation, links the create action to
		// the expansion node; a source self.items of type Set<Item> leaves the result pin typed
		// Item.
		processAssignmentRValue(sequence, node.expression, null, null, (Element) sourceNode, null);
		// Bounds come from the full source type: for Set<Item> the node and the result pin get -1
		// while their type stays Item.
		if (sourceNode instanceof ValueSpecificationAction)
		{
			expNode.setType(((ValueSpecificationAction)sourceNode).getResult().getType());
			Classifier sourceType = ((ExpressionInOCL)
					((ValueSpecificationAction)sourceNode).getValue()).getBodyExpression().getType();
			createUpperBound(expNode, sourceType);
			createUpperBound(result, sourceType);
		}
		else
		{
			createUpperBound(expNode, (Classifier) expNode.getType());
			if (result!= null)
				createUpperBound(result, (Classifier) expNode.getType());
		}
		
		
		String iteratorVarName = null;
		if (node.name != null)
			iteratorVarName =  node.name.value;
		else
			iteratorVarName = "temp";
			
		// The iterator takes the node's element type; an unnamed iterator is marked
		// AutoTempVariable.
		org.eclipse.uml2.uml.Variable iteratorVar = 
				region.createVariable(iteratorVarName, expNode.getType());
		if (node.name == null)
			annotateWithContextInfo(iteratorVar, "AutoTempVariable");
		
		AddVariableValueAction varInit = 
				createAddVariableValueAction("IteratorVariableInitializationAction",
						region, iteratorVar, true);
		
		InputPin varInitValue = varInit.createValue("InitializationInputPin", expNode.getType());
		createUpperBound(varInitValue, (Classifier) expNode.getType());
		
		// The node's token flows into the initializer inside the region, so each iteration writes
		// the current element into the iterator variable before the body statements run.
		createObjectFlow("IteratorInitializationObjectFlow", 
				region, 
				expNode,
				(ObjectNode) varInitValue);
		
		// Creates a variable being an iterator for the statement list:
		umlIterators.add(iteratorVar);
		
		// Iterator statements:
		node.statements.accept(this, region);
		
		// Iterator variable is no longer a 'visible' variable:
		umlIterators.remove(iteratorVar);
		
		// The label is set after the body; the with statement later overwrites it with "With".
		annotateWithContextInfo(region, "Foreach");
		return region;
	}

	/**
	 * Translates if into a ConditionalNode with one clause. The condition is compiled into a value
	 * action inside the node, and its result is the clause's decider; the condition expression
	 * itself is visited with the outer parent.
	 */
	public Object visit(IfStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode)parent;
		
		ConditionalNode condNode = (ConditionalNode) sequence.createNode(
				"IfStatement", UMLPackage.Literals.CONDITIONAL_NODE);
		condNode.setInStructuredNode(sequence);
		annotateWithContextInfo(condNode, "IfStatement");
		
		Clause clause = condNode.createClause();
		ExpressionInOCL exprInOCL = createExpressionInOCL("Condition", getContainingClass(sequence), null);
		ValueSpecificationAction condValueAction = 
			createValueSpecificationAction("Condition", condNode, getContainingClass(sequence),
					(OCLExpression<Classifier>) node.expression.accept(this, parent, exprInOCL), exprInOCL);
		clause.setDecider(condValueAction.getResult());
		// The body statement is visited into condNode, and every node it adds becomes a clause
		// body: with only the condition action present, statementCounter is 1 and the nodes from
		// index 1 to the end are taken.
		int statementCounter = condNode.getNodes().size();
		node.statement.accept(this, condNode, null);
		clause.getBodies().addAll((Collection) condNode.getNodes().subList(statementCounter, condNode.getNodes().size()));
		
		return condNode;
	}
	
	/**
	 * Builds the if part first, expecting the ConditionalNode with the condition clause at index
	 * 0, then adds an else clause as its successor whose decider is a constant true, so it is
	 * taken when the first clause is not.
	 */
	public Object visit(IfElseStatementVCS node, Object parent) throws VisitorException
	{
		ConditionalNode condNode = (ConditionalNode) visit(IfStatementVCS.class, node, parent, null);
		
		Clause prevClause = condNode.getClauses().get(0);
		Clause elseClause = condNode.createClause(); 
		prevClause.getSuccessorClauses().add(elseClause);
		
		BooleanLiteralExp<Classifier> booleanTrueLiteral = (BooleanLiteralExp<Classifier>) 
			UMLFactory.eINSTANCE.createBooleanLiteralExp();
		ExpressionInOCL exprInOCL = createExpressionInOCL(
				"elseCondition",
				getContainingClass((StructuredActivityNode) parent),
				null);
		booleanTrueLiteral.setBooleanSymbol(true);
		ValueSpecificationAction elseCondValueAction = 
			createValueSpecificationAction("ElseCondition", condNode, getContainingClass((StructuredActivityNode) parent),
					booleanTrueLiteral, exprInOCL);
		elseClause.setDecider(elseCondValueAction.getResult());
		// As in the if case, all nodes added by the else statement become the else clause's
		// bodies.
		int statementCounter = condNode.getNodes().size();
		node.elseStatement.accept(this, condNode, null);
		elseClause.getBodies().addAll((Collection) condNode.getNodes().subList(statementCounter, condNode.getNodes().size()));
		
		return condNode;
	}

	/**
	 * Adds a value to a multi-valued target: the target is resolved like an assignment target and
	 * must be a collection, else an exception is thrown; the write action is then built with
	 * replace-all off so the value joins the existing ones.
	 */
	public Object visit(InsertStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		Classifier contClass = getContainingClass(sequence);

		ValuePin objectPin = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createValuePin();
		objectPin.setName("ObjectValuePin");
		objectPin.setValue(createExpressionInOCL("ObjectInputPinExpression", contClass, null));
		createUpperBound(objectPin, 1);
		
		TypedElement lValueElement = (TypedElement) node.expression1.accept(this, parent, objectPin);
		if (!TypeNameMapper.isCollection((MultiplicityElement) lValueElement))
			throw new VisitorException("Collection operation for non collection type."+
					getSourceFileASTPosInfo(node));
		
		Action assignAction = processAssignmentLValue(
				sequence, node.expression2, lValueElement, objectPin);
		// Adding variables and same with object properties
		InputPin assignmentInputPin;
		if (assignAction instanceof AddVariableValueAction)
		{
			assignmentInputPin = ((AddVariableValueAction)assignAction).getValue();
			((AddVariableValueAction)assignAction).setIsReplaceAll(false);
		} else
		if (assignAction instanceof AddStructuralFeatureValueAction)
		{
			assignmentInputPin = ((AddStructuralFeatureValueAction)assignAction).getValue();
			((AddStructuralFeatureValueAction)assignAction).setIsReplaceAll(false);
		}
		else
			throw new VisitorException("Unknown Insertion Action. "+
					getSourceFileASTPosInfo(node));
		processAssignmentRValue(sequence, node.expression2, null, 
				assignAction, assignmentInputPin, lValueElement);
		return assignAction;
	}
	
	/**
	 * An empty structured node named "nop" stands for the statement, so it still produces an
	 * element in the sequence.
	 */
	public Object visit(NopStatementVCS node, Object parent)
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		StructuredActivityNode result = (StructuredActivityNode) sequence.createNode(
				"nop", UMLPackage.Literals.STRUCTURED_ACTIVITY_NODE);
		result.setInStructuredNode(sequence);
		return result;
	}

	/**
	 * Reuses the insert handling, including its collection check, and switches replace-all back on
	 * so the target's values are replaced.
	 */
	public Object visit(ReplaceStatementVCS node, Object parent) throws VisitorException
	{
		Action assignAction = (Action) visit(InsertStatementVCS.class, node, parent, null);
		if (assignAction instanceof AddVariableValueAction)
			((AddVariableValueAction)assignAction).setIsReplaceAll(true);
		else
		if (assignAction instanceof AddStructuralFeatureValueAction)
			((AddStructuralFeatureValueAction)assignAction).setIsReplaceAll(true);
		else
			throw new VisitorException("Unknown Replace Action. "+
					getSourceFileASTPosInfo(node));
		return assignAction;
	}

	/**
	 * Returns a value with a ReplyAction. The reply pin is a plain InputPin for a created object
	 * and a ValuePin otherwise; its bound is set after compilation from the pin's final type.
	 */
	public Object visit(ReturnStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		ReplyAction replyAction = (ReplyAction)
			sequence.createNode("ReplyAction", UMLPackage.Literals.REPLY_ACTION);
		
		InputPin pin;
		if (node.expression instanceof CreateExpressionVCS)
		{
			pin = replyAction.createReplyValue(
					"ReplyValue", null, UMLPackage.Literals.INPUT_PIN);
		}else
		{
			pin = replyAction.createReplyValue(
					"ReplyValue", null, UMLPackage.Literals.VALUE_PIN);
		}
		
		processAssignmentRValue(sequence, node.expression, null, null, (Element) pin, null);
		createUpperBound(pin, (Classifier) pin.getType());
		return replyAction;
	}

	/**
	 * Translates a switch into a ConditionalNode with one clause per case, each testing switch
	 * expression = case value and chained as successor of the previous case. The optional default
	 * clause has a constant true decider and follows the last case; cases 1 and 2 with a default
	 * give the chain case0, case1, default.
	 */
	public Object visit(SwitchStatementVCS node, Object parent, Object context)
		throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode)parent;
		
		ConditionalNode switchNode = (ConditionalNode) sequence.createNode(
				"SwitchStatement", UMLPackage.Literals.CONDITIONAL_NODE);
		switchNode.setInStructuredNode(sequence);
		annotateWithContextInfo(switchNode, "SwitchStatement");
		Clause prevClause = null;
		int i = 0;
		for (CasePartVCS part : node.caseParts.parts)
		{
			Clause clause = switchNode.createClause();
			ValueSpecificationAction exprPart = 
				createComparisonPart(node.expression, part.value, switchNode, parent, context, i);
			clause.setDecider(exprPart.getResult());
			clause.getBodies().add((ExecutableNode)part.statement.accept(this, switchNode, null));
			if (prevClause != null)
				prevClause.getSuccessorClauses().add(clause);
			prevClause = clause;
			i++;
		}
		if (node.defaultStatement != null)
		{
			Clause defaultClause = switchNode.createClause();
			BooleanLiteralExp<Classifier> booleanTrueLiteral = (BooleanLiteralExp<Classifier>)
				UMLFactory.eINSTANCE.createBooleanLiteralExp();
			ExpressionInOCL exprInOCL = UMLFactory.eINSTANCE.createExpressionInOCL();
			exprInOCL.setContextVariable(
					createSelfVariable(getContainingClass(sequence), exprInOCL));
			booleanTrueLiteral.setBooleanSymbol(true);
			ValueSpecificationAction elseCondValueAction = 
				createValueSpecificationAction("DefaultCondition", switchNode,
						getContainingClass(sequence), booleanTrueLiteral, exprInOCL);
			defaultClause.setDecider(elseCondValueAction.getResult());
			defaultClause.getBodies().add(
					(ExecutableNode) node.defaultStatement.accept(this, switchNode, exprInOCL));
			
			if (prevClause != null)
				prevClause.getSuccessorClauses().add(defaultClause);
		}
				
		return switchNode;
	}

	/**
	 * Throws the value of the expression through a RaiseExceptionAction whose exception pin is a
	 * ValuePin holding the compiled expression.
	 */
	public Object visit(ThrowStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		RaiseExceptionAction raiseAction = (RaiseExceptionAction)
			sequence.createNode("ThrowAction", UMLPackage.Literals.RAISE_EXCEPTION_ACTION);
			
		ValuePin excpetionPin = (ValuePin)
			raiseAction.createException("ThrownExceptionValue", null, UMLPackage.Literals.VALUE_PIN);
		processAssignmentRValue(sequence, node.expression, null, null, excpetionPin, null);
		
		return raiseAction;
	}

	/**
	 * The protected body is visited into the parent, then each catch part adds a handler on the
	 * parent protecting that body node; the body node is returned.
	 */
	public Object visit(TryStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		
		ExecutableNode body = (ExecutableNode) node.statement.accept(this, sequence);
		
		for (CatchPartVCS catchPart : node.catchParts.parts)
			catchPart.accept(this, parent, body);
		return body;
	}

	/**
	 * Creates an exception handler on the parent, protecting protectedNode. The catch body lives
	 * in a "CatchHandler-<name>" sequence that declares the exception variable; an add action
	 * initializes that variable, and its input pin, typed by the variable, is the handler's
	 * exception input. The variable's type is the caught exception type.
	 */
	public Object visit(CatchPartVCS node, Object parent, Object protectedNode)
			throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		
		ExceptionHandler tryHandler = sequence.createHandler();
		tryHandler.setProtectedNode((ExecutableNode) protectedNode);
		
		StructuredActivityNode catchScope = (StructuredActivityNode) sequence
			.createNode("CatchHandler-"+ node.variableDecl.name.value,
					UMLPackage.Literals.SEQUENCE_NODE);
		catchScope.setInStructuredNode(sequence);
		org.eclipse.uml2.uml.Variable exceptionVar = (org.eclipse.uml2.uml.Variable)
			node.variableDecl.accept(this, catchScope);
		AddVariableValueAction exceptionVarInit = createAddVariableValueAction(
				"ExceptionVarInit", catchScope, exceptionVar, true);
		
		tryHandler.setHandlerBody((ExecutableNode) node.statement.accept(this, catchScope));
		tryHandler.getExceptionTypes().add((Classifier) exceptionVar.getType());
		tryHandler.setExceptionInput(createInputPin(
				"ExceptionInputPin", exceptionVarInit, exceptionVar.getType(), 1));
		
		return tryHandler;
	}

	/**
	 * Fills one link end with the value of an expression and returns that value's type. A created
	 * object flows from its create action to a fresh InputPin; any other expression is compiled
	 * into a ValuePin with a bound from its type.
	 */
	private Classifier processLinkEndData(LinkEndCreationData endData, 
			VideExpressionVCS expression, StructuredActivityNode sequence)
			throws VisitorException
	{
		Classifier linkEndType1;
		if (expression instanceof CreateExpressionVCS)
		{
			CreateObjectAction createAction = (CreateObjectAction) 
				expression.accept(this, sequence);
			linkEndType1 = (Classifier) createAction.getResult().getType();
			
			InputPin endInputPin = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createInputPin();
			endInputPin.setName("LinkPartInput");
			endData.setValue(endInputPin);
	
			createObjectFlow("LinkInputValueFlow", sequence, 
					createAction.getResult(),
					endInputPin);
			createUpperBound(endInputPin, (Classifier) createAction.getResult().getType());
			
			// This action must be inserted before the 'link' action!
			int no  = sequence.getNodes().size();
			// The create visit appends its nodes after the link action. The two moves rotate the
			// last three nodes: [A, B, C] becomes [B, C, A], so the node that was third from the
			// end goes last.
			if (no >= 3)
			{	
				sequence.getNodes().move(no - 3, no - 2);
				sequence.getNodes().move(no - 2, no - 1);
			}
		} else
		{
			org.eclipse.uml2.uml.Class selfType = (org.eclipse.uml2.uml.Class) getContainingClass(sequence);
			ExpressionInOCL exprInOCL = createExpressionInOCL("LinkCreationInputValue", selfType, null);
			OCLExpression<Classifier> lSideExpr = (OCLExpression<Classifier>) 
				expression.accept(this, sequence, exprInOCL);
			exprInOCL.setBodyExpression(lSideExpr);
			linkEndType1 = (Classifier) lSideExpr.getType();
			
			endData.setValue(createValuePin("LinkPartExpressionValue", exprInOCL));
			createUpperBound(endData.getValue(), (Classifier) lSideExpr.getType());
		}
		return linkEndType1;
	}

	/**
	 * Creates a link between the values of both expressions. The first end data is filled from
	 * expression2 and the second from expression1; the association is looked up by name on the
	 * type of expression1's value, and its end of that name goes on the first end data, the
	 * opposite end on the second. A missing association or end throws.
	 */
	public Object visit(LinkStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;

		CreateLinkAction linkAction = (CreateLinkAction) 
			sequence.createNode(
					"CreateLinkAction-"+node.name.value, 
					UMLPackage.Literals.CREATE_LINK_ACTION);
		linkAction.setInStructuredNode(sequence);
		
		LinkEndCreationData endData1 = (LinkEndCreationData)
				linkAction.createEndData(UMLPackage.Literals.LINK_END_CREATION_DATA);
		LinkEndCreationData endData2 = (LinkEndCreationData)
				linkAction.createEndData(UMLPackage.Literals.LINK_END_CREATION_DATA);
		
		Type linkEndType1 = processLinkEndData(endData1, node.expression2, sequence);
		Type linkEndType2 = processLinkEndData(endData2, node.expression1, sequence);

		linkEndType1 = TypeNameMapper.flattenCollectionType(linkEndType1);
		linkEndType2 = TypeNameMapper.flattenCollectionType(linkEndType2);
		
		// The end values are also registered as the action's inputs.
		linkAction.getInputValues().add(endData1.getValue());
		linkAction.getInputValues().add(endData2.getValue());

		Association association = Repository.findAssociationInClass(linkEndType2, node.name.value);
		if (association == null)
			throw new VisitorException("Cannot find association: '" +
					node.name.value + "' in '" + 
					linkEndType2.getName()+"'."+
					getSourceFileASTPosInfo(node));
		
		Property end1 = association.getMemberEnd(
				node.name.value,
				null);
		if (end1 == null)
			throw new VisitorException("Cannot find owned end: '" +
					node.name.value + "' of type '" + 
					linkEndType1.getName()+"' in '"+
					association.getName() +"'." +
					getSourceFileASTPosInfo(node));
		Property end2 = end1.getOtherEnd();
			
		endData1.setEnd(end1);
		endData2.setEnd(end2);
		
		return linkAction;
	}

	/**
	 * Removes links for one or several association names. With more than one name every unlink
	 * action goes into a "MultipleUnlink" sequence that is returned; with one name the single
	 * action is returned directly. Each name compiles the expressions again.
	 */
	public Object visit(UnlinkStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence;
		if (node.linkNames.names.size() > 1)
		{
			sequence = createSequenceNode("MultipleUnlinkSequenceNode", (StructuredActivityNode)parent);
			
			annotateWithContextInfo((Element) sequence, "MultipleUnlink");
		}
		else
			sequence = (StructuredActivityNode)parent;

		Action unlinkAction = null;
		for (SimpleNameCS simpleName : node.linkNames.names)
		{
			unlinkAction = processUnlinkStatementPart(
					node.expression1, simpleName, node.expression2, sequence);
		}
		if (node.linkNames.names.size() > 1)
			return sequence;
		else
			return unlinkAction;
		
	}

	/**
	 * Compiles one unlink. The left expression is compiled into its own ExpressionInOCL and its
	 * type is searched for the named association. With a right expression, a DestroyLinkAction
	 * removes the link between the two values; without one, a ClearAssociationAction removes the
	 * left object's links of that association.
	 */
	private Action processUnlinkStatementPart(OclExpressionCS expression1,
			SimpleNameCS simpleName, OclExpressionCS expression2, 
			StructuredActivityNode sequence) throws VisitorException
	{

		org.eclipse.uml2.uml.Class selfType = (org.eclipse.uml2.uml.Class) getContainingClass(sequence);
		
		ExpressionInOCL exprInOCL1 = createExpressionInOCL("UnlinkLeftPart", selfType, null);
		TypedElement part1 = (TypedElement) expression1.accept(this, sequence, exprInOCL1);
		Type partType1 = part1.getType();
		exprInOCL1.setBodyExpression((OCLExpression<Classifier>) part1);
		
		Association association = Repository.findAssociation((Classifier) partType1, simpleName.value);
		if (association == null)
			throw new VisitorException("Cannot find link " + simpleName.value + " in "+
					partType1.getName());
		
		Property propEnd1 = association.getMemberEnd(simpleName.value, null);
		Property propEnd2 = propEnd1.getOtherEnd();
		
		if (expression2 != null)
		{
			ExpressionInOCL exprInOCL2 = createExpressionInOCL("UnlinkLeftPart", selfType, null);
			TypedElement part2 = (TypedElement) expression2.accept(this, sequence, exprInOCL2);
			exprInOCL2.setBodyExpression((OCLExpression<Classifier>) part2);
			
			DestroyLinkAction destroyLinkAction = (DestroyLinkAction)
			sequence.createNode(
					"UnlinkAction-"+simpleName.value,
					UMLPackage.Literals.DESTROY_LINK_ACTION);
			LinkEndDestructionData end1 = (LinkEndDestructionData)
				destroyLinkAction.createEndData(UMLPackage.Literals.LINK_END_DESTRUCTION_DATA);
			LinkEndDestructionData end2 = (LinkEndDestructionData)
				destroyLinkAction.createEndData(UMLPackage.Literals.LINK_END_DESTRUCTION_DATA);
			
			end1.setValue(createValuePin("UnlinkActionInput1", exprInOCL1));
			end1.setEnd(propEnd1);
			end2.setValue(createValuePin("UnlinkActionInput2", exprInOCL2));
			end2.setEnd(propEnd2);
			
			destroyLinkAction.getEndData().add(end1);
			destroyLinkAction.getEndData().add(end2);
			
			destroyLinkAction.getInputValues().add(end1.getValue());
			destroyLinkAction.getInputValues().add(end2.getValue());
			
			
			return destroyLinkAction;
		} else
		{
			ClearAssociationAction unlinkAction = (ClearAssociationAction)
			sequence.createNode(
					"UnlinkAction-"+simpleName.value,
					UMLPackage.Literals.CLEAR_ASSOCIATION_ACTION);
			unlinkAction.setAssociation(association);
			ValuePin vPin = createValuePin("UnlinkActionSourceInput", exprInOCL1);
			createUpperBound(vPin, (Classifier) exprInOCL1.getType());
			
			unlinkAction.setObject(vPin);
		
			return unlinkAction;
		}

	}

	/**
	 * Built exactly like foreach, after which the region's context label is replaced by "With",
	 * since both use the same annotation key.
	 */
	public Object visit(WithStatementVCS node, Object parent) throws VisitorException
	{
		ExpansionRegion region = 
			(ExpansionRegion) visit(ForeachStatementVCS.class, node, parent, null);
				
		annotateWithContextInfo(region, "With");
				
		return region;
	}

	/**
	 * Compiles proceed with its arguments into the stereotyped call action of createProceedAction.
	 */
	public Object visit(ProceedStatementVCS node, Object parent) throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode)parent;
		
		return createProceedAction(sequence, node.arguments.expressions);
	}

	// Operations:
	
	public Object visit(OclExpressionCS node, Object parent, Object context) throws VisitorException
	{
		return null;
	}

	/**
	 * Compiles expression.attribute. A ValuePin context marks an assignment target: the owner
	 * expression goes into the pin and the Property is returned. A null context builds a new
	 * ExpressionInOCL and returns a value action. An ExpressionInOCL context returns the
	 * navigation itself. A call without an owner expression throws.
	 */
	public Object visit(AttributeCallCS node, Object parent, Object context)
			throws VisitorException
	{
		boolean wrapWithValueSpec = false;
		
		if (node.expression == null)
			throw new VisitorException("AttributeCall for a variable?"+
					getSourceFileASTPosInfo(node));
		
		if (context instanceof ValuePin)
		{
			ValuePin objectPin = (ValuePin) context;
			ExpressionInOCL exprInOCL = 
				(ExpressionInOCL) objectPin.getValue();
			TypedElement expr = 
				(TypedElement) node.expression.accept(this, parent, exprInOCL);
			exprInOCL.setBodyExpression((OCLExpression<Classifier>) expr);
			// For a collection owner the attribute is searched in the element type; a type that is
			// not a classifier cannot own attributes and throws.
			if (expr.getType() instanceof Classifier)
			{
				Classifier elementType = (Classifier) expr.getType();
				if (elementType instanceof CollectionType)
					elementType = (Classifier) ((CollectionType)elementType).getElementType();
				
				Property destination =
					Repository.findAttributeIn(elementType, node.attribute.name.value, null);
				if (destination == null)
					throw new VisitorException("Navigation not resolved: "+
							node.attribute.name.value +". "+
							getSourceFileASTPosInfo(node));
				return destination;
			}
			else
			{
				throw new VisitorException("Expression '"+
						node.expression.asCode()+
						"' cannot be used as source for property '"+
						node.attribute.name.value + "'"+
						getSourceFileASTPosInfo(node));
			}
		}
		
		if (context == null)
		{
			context = createExpressionInOCL("AttributeCall-"+node.attribute.name.value, 
					(org.eclipse.uml2.uml.Class)getContainingClass((StructuredActivityNode)parent), null);
			wrapWithValueSpec = true;
		}
		
		if (context instanceof ExpressionInOCL)
		{
			OCLExpression expr = null;
			OCLExpression<Classifier> prev = 
				(OCLExpression<Classifier>)
					node.expression.accept(this, parent, context);
			
			// A collection owner gives an implicit collect: items.price on Sequence<Item>, with
			// price : Real, becomes items->collect(temp | temp.price) of type Sequence<Real>. A
			// multi-valued attribute is flattened by createCollectionType, so tags : Set<Tag>
			// gives Sequence<Tag>.
			if (TypeNameMapper.isCollectionType((Classifier)prev.getType()))
			{			
			 	Classifier elementType =  (Classifier) ((CollectionType)prev.getType()).getElementType();
			 	org.eclipse.ocl.uml.Variable tempVar = UMLFactory.eINSTANCE.createVariable();
	
			 	Property destination = Repository.findAttributeIn(elementType, node.attribute.name.value, null);
				if (destination == null)
					throw new VisitorException("No attribute "+
							node.attribute.name.value+" in "+elementType.getName());
	
				tempVar.setType(elementType);
			 	tempVar.setName("temp");
			 	annotateWithContextInfo(tempVar, "AutoCollectionOperationVariable");
			 	Vector<org.eclipse.ocl.uml.Variable> iterator = new Vector<org.eclipse.ocl.uml.Variable>();
			 	
			 	iterator.add(tempVar);

				PropertyCallExp propCallExp = createPropertyCallExp2(destination.getName(), destination,
							(OCLExpression<Classifier>) createVariableExp("tempVarExp", tempVar));
				
				// The temporary is registered with the expression so it sits among its parameter
				// variables.
				addParameterVariable((ExpressionInOCL)context, tempVar);
				
				expr = createIteratorExp(prev, "collect", iterator, 
						(OCLExpression<Classifier>) propCallExp, 
						createCollectionType(
								((CollectionType) prev.getType()).getKind().getValue(),
								(Classifier) propCallExp.getType(),
								((StructuredActivityNode)parent).getNearestPackage()));
				
			 	
			} else
			{
				Classifier prevType = (Classifier) prev.getType();
			
				Property destination = Repository.findAttributeIn(prevType, node.attribute.name.value, null);
				if (destination == null)
					throw new VisitorException("Cannot find '"+node.attribute.name.value+
							"' in '" + prevType.getName() +
							getSourceFileASTPosInfo(node));
	
				expr = createPropertyCallExp2(destination.getName(), destination, prev);
			}
			
			// Only a call that arrived without context is wrapped into an action placed in parent.
			if (wrapWithValueSpec)
				return createValueSpecificationAction("AttributeCall-"+node.attribute.name.value, 
						(StructuredActivityNode) parent,
						getContainingClass((StructuredActivityNode) parent),
						(OCLExpression<Classifier>) expr,
						(ExpressionInOCL)context);
			else
				return expr;
			
		}
		
		throw new VisitorException("Wrong attribute call: " + node.attribute.name.value + ". "+
				getSourceFileASTPosInfo(node));
	}

	/**
	 * Compiles an operation call. With an explicit source, a collection source turns into an
	 * implicit collect. Without one, the source is the innermost OCL iterator whose type has the
	 * operation, then the innermost UML foreach iterator with it, else self. A null context wraps
	 * the result in a value action.
	 */
	public Object visit(OperationCallCS node, Object parent, Object context)
			throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		
		boolean collectionOperation = false;
		ExpressionInOCL exprInOCL = (ExpressionInOCL) context;
		if (exprInOCL == null)
			exprInOCL = createExpressionInOCL("OperationCall-"+node.operation.value, 
					(org.eclipse.uml2.uml.Class)getContainingClass(sequence), null);
		
		OCLExpression<Classifier> source = null;
		if (node.expression != null)
		{
			source =
				(OCLExpression<Classifier>) node.expression.accept(this, parent, exprInOCL);
			collectionOperation = TypeNameMapper.isCollectionType((Classifier) source.getType());
		} else
		{
			// The OCL iterator stack is only consulted when the caller passed an OCL context; both
			// stacks are scanned from the newest entry backwards, so an inner iterator shadows an
			// outer one offering the same operation.
			boolean done = false;
			// check if it is an iterator method:
			if (context instanceof ExpressionInOCL)
				if (iterators.size() > 0)
				{
					ListIterator<Variable<Classifier, Parameter>> i =
						iterators.listIterator(iterators.size());
					while (i.hasPrevious() && !done)
					{
						Variable<Classifier, Parameter> var = i.previous();
						Classifier varType = (Classifier) var.getType();
						if (Repository.findOperationIn(varType, node.operation.value, null) != null)
						{
							source = (OCLExpression<Classifier>) createVariableExp(var.getName(), var);
							done = true;
						}
					}
				}
			// check if it is an iterator method:
			if (!done)
				if (umlIterators.size() > 0)
				{
					ListIterator<org.eclipse.uml2.uml.Variable> i =
						umlIterators.listIterator(umlIterators.size());
					while (i.hasPrevious() && !done)
					{
						org.eclipse.uml2.uml.Variable var = i.previous();
						Classifier varType = (Classifier) var.getType();
						if (Repository.findOperationIn(varType, node.operation.value, null) != null)
						{
							source = (OCLExpression<Classifier>) createVariableExp(var.getName(), var, exprInOCL);
							done = true;
						}
					}
				}
			// Falling back to self registers another self variable typed by the containing class.
			if (!done)
			source =
				(OCLExpression<Classifier>) createVariableExp("source-self", 
						createSelfVariable(
								(org.eclipse.uml2.uml.Class) getContainingClass(sequence),
								exprInOCL));
		}
		
		Object call;
		if (!collectionOperation)
		{
			call = createOperationCallExp(source, node.operation.value, node.arguments, exprInOCL, parent);
		}
		else
		{
			
			// Example: items.total() on Sequence<Item> becomes items->collect(temp |
			// temp.total()), typed as a Sequence of total's result type.
			org.eclipse.ocl.uml.Variable tempVar = UMLFactory.eINSTANCE.createVariable();
			CollectionType typeForCollection = (CollectionType) source.getType();
			tempVar.setType((Classifier)typeForCollection.getElementType());
			tempVar.setName("temp");
			Vector<org.eclipse.ocl.uml.Variable> iterator = new Vector<org.eclipse.ocl.uml.Variable>();
			iterator.add(tempVar);
			
			org.eclipse.ocl.expressions.OperationCallExp operExp = createOperationCallExp(
						(OCLExpression<Classifier>) createVariableExp("temp", tempVar),
						node.operation.value, node.arguments, exprInOCL, parent);
			
			call = createIteratorExp(source, "collect", iterator,
						operExp, 
						createCollectionType(
								typeForCollection.getKind().getValue(), 
								(Classifier) operExp.getType(), 
								sequence.getNearestPackage()));
			annotateWithContextInfo(tempVar, "AutoCollectionOperationVariable");
		}
		// Calls whose source is a type expression have generic result types replaced by the
		// referred type.
		if (source instanceof TypeExp)
			((OCLExpression)call).setType(fixGenericType(
					(Type) ((OCLExpression)call).getType(), 
					(Classifier) ((org.eclipse.ocl.expressions.TypeExp<Classifier>)source)
						.getReferredType()));
		
		if (context == null)
			return createValueSpecificationAction("OperationCall-"+node.operation.value,
					sequence,
					getContainingClass(sequence),
					(OCLExpression<Classifier>) call, 
					exprInOCL);
		else
			return call;
	}
	
	/**
	 * Resolves the generic any type: any itself becomes referredType, a collection of any becomes
	 * a collection of referredType in the referred type's package, and other types stay as they
	 * are.
	 */
	private Type fixGenericType(Type type, Classifier referredType) throws VisitorException
	{
		if (type instanceof AnyType)
			return referredType;
		else
			if (type instanceof CollectionType &&
				((CollectionType) type).getElementType() instanceof AnyType)
			{
				return createCollectionType(
						TypeNameMapper.getOCLCollectionKind((CollectionType) type),
						(Classifier) referredType,
						referredType.getNearestPackage());
						
			} else
				return type;
	}

	/**
	 * Resolves a plain name or path; the first match wins in this order: OCL iterator by name,
	 * attribute of an OCL iterator, parameter variable of the OCL context, UML variable in scope,
	 * attribute of a UML foreach iterator, activity parameter node, attribute of the containing
	 * class, and finally a type, which yields a TypeExp. The context decides between returning the
	 * model element and an OCL expression referring to it.
	 */
	public Object visit(AttributeOrVariableCS node, Object parent, Object context)
			throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode)parent;
		// check if it is local variable:
		if (node.name != null)
		{
			String name = node.name.value;
			Classifier contClass = getContainingClass(sequence);
			
			// Innermost first: a name equal to an iterator variable's name refers to that
			// variable.
			if (context instanceof ExpressionInOCL)
				if (iterators.size() > 0)
				{
					ListIterator<Variable<Classifier, Parameter>> i =
						iterators.listIterator(iterators.size());
					while (i.hasPrevious())
					{
						Variable<Classifier, Parameter> var = i.previous();
						if (var.getName().equals(name))
						return createVariableExp(var.getName(), var);
					}
				}
			// check if it is an iterator method:
			if (context instanceof ExpressionInOCL)
				if (iterators.size() > 0)
				{
					// An attribute of an iterator's type is an implicit navigation from that
					// iterator, so inside an iteration over Item, price means temp.price.
					ListIterator<Variable<Classifier, Parameter>> i =
						iterators.listIterator(iterators.size());
					while (i.hasPrevious())
					{
						Variable<Classifier, Parameter> var = i.previous();
						Classifier varType = (Classifier) var.getType();
						Property p = Repository.findAttributeIn(varType, name, null);
						if (p != null)
							return createPropertyCallExp2("IteratorPropertyCall-"+name, 
									p,
									(OCLExpression<Classifier>)
										createVariableExp(var.getName(), var));
					}
				}

			
			if (context instanceof ExpressionInOCL)
			{
				ExpressionInOCL exprInOCL = (ExpressionInOCL) context;
				// Parameter variables include self and let or temporary variables registered
				// earlier, so "self" resolves here when the context came from
				// createExpressionInOCL.
				for (Variable<Classifier, Parameter> v : exprInOCL.getParameterVariable())
					if (v.getName() != null && v.getName().equals(name))
					{
						return createVariableExp("VarExpression-"+name, v);
					}
			}
			
			org.eclipse.uml2.uml.Variable var = Repository.findVariableInScopeOf(sequence, name);
			if (var != null)
			{
				// A null or ValuePin context wants the variable itself as an assignment target; an
				// OCL context gets a VariableExp linked back to it.
				if (context == null)
				{
					return var;
				}
				else
				if (context instanceof ValuePin)
				{
					// An initializer for a new variable:
					return var;
				}
				else
				if (context instanceof ExpressionInOCL)
				{
					VariableExp varExp = createVariableExp(name, var, (ExpressionInOCL) context);
					annotateWithVarReference(varExp, var);
					return varExp;
				}
				else
					throw new VisitorException("Unknown context for name. ("+context+")"+
							getSourceFileASTPosInfo(node));
			} else
			if (umlIterators.size() > 0)
			{
				// Inside foreach bodies, an attribute of the innermost UML iterator's type is an
				// implicit navigation from that iterator; for a ValuePin target, the iterator
				// reference becomes the pin's object expression and the property is returned.
				ListIterator<org.eclipse.uml2.uml.Variable> i
					= umlIterators.listIterator(umlIterators.size());
				while (i.hasPrevious())
				{
					org.eclipse.uml2.uml.Variable ivar = i.previous();
					Classifier varType = (Classifier) ivar.getType();
					Property p = Repository.findAttributeIn(varType, name, null);
					if (p != null)
					{
						if (context == null)
							return p;
						else
						if (context instanceof ValuePin)
						{
							((ExpressionInOCL)((ValuePin)context).getValue()).setBodyExpression(
									(OCLExpression<Classifier>)createVariableExp(
											ivar.getName(), ivar, 
											(ExpressionInOCL)((ValuePin)context).getValue()));
							return p;
						} else if (context instanceof ExpressionInOCL)
						{
						
									return createPropertyCallExp2("IteratorPropertyCall-"+name, 
											p, (OCLExpression<Classifier>) 
												createVariableExp(ivar.getName(), ivar, (ExpressionInOCL) context));
						} else
							throw new VisitorException("Unknown context for name. ("+context+")"+
									getSourceFileASTPosInfo(node));
					}
				}
			}
			
			// Parameter nodes carry their parameter's name. A match gives the node itself for a
			// null context and a VariableExp representing the parameter for an OCL context; a
			// ValuePin context throws, so parameters are not assignment targets.
			Activity activity = getContainingActivity(sequence);
			ActivityParameterNode paramNode = (ActivityParameterNode)
				activity.getOwnedNode(name, false, UMLPackage.Literals.ACTIVITY_PARAMETER_NODE, false);
			
			if (paramNode != null)
			{
				if (context == null)
				{
					return paramNode;
				}
				else
				if (context instanceof ExpressionInOCL)
				{
					return createVariableExp(
							name, paramNode.getType(), 
							paramNode.getParameter(), (ExpressionInOCL) context);
				} else
					throw new VisitorException("Unknown context for name. ("+context+")"+
							getSourceFileASTPosInfo(node));
			}

			// Last comes an attribute of the containing class, reached from implicit self.
			Property property = Repository.findAttributeIn(contClass, name, null);
			if (property != null)
			{
				if (property instanceof Property)
				{
					if (context == null)
					{
						return property;
					} else
					if (context instanceof ExpressionInOCL)
					{
						return createPropertyCallExp(property.getName(), property, null,
								(ExpressionInOCL) context);
					} else
					if (context instanceof ValuePin)
					{
						// Implicit "self" navigation case:
						ValuePin objectPin = (ValuePin) context;
						// As an assignment target, an implicit self becomes the object pin's
						// expression and type, and the property is returned.
						ExpressionInOCL exprInOCLObject
							= (ExpressionInOCL) objectPin.getValue();
						exprInOCLObject.setBodyExpression(
								(OCLExpression<Classifier>)createVariableExp("selfExpr",
									createSelfVariable(contClass, exprInOCLObject)));
						exprInOCLObject.setContextVariable(
								createSelfVariable(contClass, exprInOCLObject));
						objectPin.setType((Type) exprInOCLObject.getBodyExpression().getType());
						return property;
					} else
						throw new VisitorException("Unknown context for name. ("+context+")"+
								getSourceFileASTPosInfo(node));
				} else
					throw new VisitorException("Found member but not property for '"+
							name+"' in class. "+
							getSourceFileASTPosInfo(node));
			}
		} //if node.name != null finished here:
		
		// Then check if it is a type
		Classifier contClass;
		// With no match so far, the name or path is taken as a type and yields a TypeExp typed
		// OclType referring to it; an unknown name throws.
		if (node.name == null)
			contClass = Repository.findClassIn(sequence.getModel(), node.path.nameAsArray());
		else
			contClass = Repository.findTypeInPackage(
					sequence.getNearestPackage(), node.name.value);
		if (contClass != null)
		{
			TypeExp exp = UMLFactory.eINSTANCE.createTypeExp();
			TypeType typetype = (TypeType) Repository.getOCLStandardLibrary().getOclType();
			exp.setReferredType(contClass);
			exp.setType(typetype);
			return exp;
		}
		
		throw new VisitorException("Cannot find '"+ node.asString()+"' in method, class or package. "+
						getSourceFileASTPosInfo(node));
	}

	/**
	 * Compiles left op right as an OCL call on the left operand with the right as argument. The
	 * operation is found by sign on the left operand's type, so a < b with Integer a uses
	 * Integer's "<", and the result takes that operation's declared type. Both sides share the
	 * same context.
	 */
	public Object visit(BinaryExpressionCS node, Object parent, Object context) throws VisitorException
	{
		OCLExpression<Type> exp1
			= (OCLExpression<Type>) node.expression1.accept(this, parent, context);
		OCLExpression<Type> exp2
			= (OCLExpression<Type>) node.expression2.accept(this, parent, context);
		org.eclipse.ocl.expressions.OperationCallExp opCall =
			(org.eclipse.ocl.expressions.OperationCallExp)
			UMLFactory.eINSTANCE.createOperationCallExp();
		// Unary/Binary-(+, -, <,...)
		opCall.setName("Binary-"+node.operator.getSign());
		opCall.setSource(exp1);
		Operation operation = Repository.findOperationIn(((Classifier) exp1.getType()),
				node.operator.getSign(), 
					null);
		if (operation == null)
			throw new VisitorException("No operation "+node.operator.getSign() + 
					" in " + ((Classifier) exp1.getType()).getName() + 
					getSourceFileASTPosInfo(node));
		opCall.setReferredOperation(operation);
		opCall.getArgument().add(exp2);
		opCall.setType(operation.getType());
		return opCall;
	}

	public Object visit(UnaryExpressionCS node, Object parent, Object context) throws VisitorException
	{
		OCLExpression<Type> exp1
			= (OCLExpression<Type>) node.expression.accept(this, parent, context);
	
		org.eclipse.ocl.expressions.OperationCallExp opCall =
			(org.eclipse.ocl.expressions.OperationCallExp)
			UMLFactory.eINSTANCE.createOperationCallExp();
		// op(-, <,...)
		opCall.setName("Unary-"+node.operator.getSign());
		opCall.setSource(exp1);
		Vector<Type> typeList = null;
		// An empty parameter list selects the argument-free minus, keeping it apart from binary
		// minus of the same sign; other signs are looked up by name only.
		if (node.operator.getSign().equals("-"))
			// Means unary -(minus):
			typeList = new Vector<Type>(); // minus operand operations have no parameters for OCL and UML
		Operation operation = Repository.findOperationIn((Classifier) exp1.getType(),
									node.operator.getSign(),
									typeList);
		if (operation == null)
			throw new VisitorException("No operation "+node.operator.getSign() + 
					" in " + ((Classifier) exp1.getType()).getName() + 
					getSourceFileASTPosInfo(node));
		opCall.setReferredOperation(operation);
		opCall.setType(operation.getType());
		return opCall;
	}
	
	/**
	 * Assembles an iterator expression over source with the given iterator variables, body and
	 * result type.
	 */
	private IteratorExp createIteratorExp(OCLExpression<Classifier> source, 
			String interatorOperationName, Vector<org.eclipse.ocl.uml.Variable> iterators,
			OCLExpression<Classifier> body, Type type)
	{
		IteratorExp iterator = UMLFactory.eINSTANCE.createIteratorExp();
		iterator.setName(interatorOperationName);
		iterator.getIterator().addAll(iterators);
		iterator.setSource(source);
		iterator.setBody(body);
		iterator.setType(type);
		return iterator;
	}

	/**
	 * Assembles an iterate expression; the variable at index 1 becomes the accumulator result, so
	 * callers must pass at least two variables.
	 */
	private IterateExp createIterateExp(OCLExpression<Classifier> source, 
			String interatorOperationName, Vector<org.eclipse.ocl.uml.Variable> iterators,
			OCLExpression<Classifier> body, Type type)
	{
		IterateExp iterator = UMLFactory.eINSTANCE.createIterateExp();
		iterator.setName(interatorOperationName);
		iterator.getIterator().addAll(iterators);
		iterator.setSource(source);
		iterator.setBody(body);
		iterator.setType(type);
		iterator.setResult(iterators.elementAt(1));
		
		return iterator;
	}

	/**
	 * Compiles collection->operation(...). Iterator operations and iterate declare their variables
	 * from the arguments, or a "temp" variable of the element type, push them on the OCL iterator
	 * stack while the body is compiled, and remove them afterwards. Other operations become a
	 * plain call with the body expression as first argument. A null context wraps the result in a
	 * value action.
	 */
	public Object visit(CollectionOperationCS node, Object parent, Object context)
			throws VisitorException
	{
		Vector<org.eclipse.ocl.uml.Variable> localIterators =
			new Vector<org.eclipse.ocl.uml.Variable>();
		StructuredActivityNode sequence = (StructuredActivityNode)parent;
		org.eclipse.uml2.uml.Class selfType = (org.eclipse.uml2.uml.Class) getContainingClass((StructuredActivityNode)parent);
		ExpressionInOCL exprInOCL = (ExpressionInOCL) context;
		if (exprInOCL == null)
			exprInOCL = createExpressionInOCL("CollectionOperation", selfType, null);
		OCLExpression<Classifier> collection
			= (OCLExpression<Classifier>) node.collection.accept(this, parent, exprInOCL);
		String collOperName = node.method.getName();
		OCLExpression<Classifier> collOperationExp = null;
		
		Operation collOper = Repository.findOperationIn((Classifier) collection.getType(), collOperName, null);
		// iterate may lack a library operation; any other unknown name throws.
		if (collOper == null && !collOperName.equals("iterate"))
			throw new VisitorException("No operation '"+collOperName+
					"' in type "+ ((Classifier)collection.getType()).getName()+
					getSourceFileASTPosInfo(node));			

		if (TypeNameMapper.isCollectionIterator(collOper) ||
				collOperName.equals("iterate"))
		{
			if (node.arguments.expressions.size() > 0)
				for (OclExpressionCS arg : node.arguments.expressions)
				{
					org.eclipse.ocl.uml.Variable temp = 
						(org.eclipse.ocl.uml.Variable) arg.accept(this, parent, exprInOCL);
					// Iterator variables declared without a type take the collection's element
					// type.
					if (temp.getType() == null)
						temp.setType((Classifier) ((org.eclipse.ocl.types.CollectionType)collection.getType())
										.getElementType());
					localIterators.add(temp);
				}
			else
			{
				org.eclipse.ocl.uml.Variable temp = 
					createOCLVariable("temp", (Type) ((org.eclipse.ocl.types.CollectionType)collection.
							getType()).getElementType(), null, exprInOCL);
				localIterators.add(temp);
				annotateWithContextInfo(temp, "AutoTempVariable");
			}
			iterators.addAll(localIterators);
			OCLExpression<Classifier> internalOper
				= (OCLExpression<Classifier>) node.expression.accept(this, parent, exprInOCL);
			
			
			Type iteratorResultType = null;
			if (collOper != null)
			{
				Type collOperType = collOper.getReturnResult().getType();
				if (TypeNameMapper.isCollectionType((Classifier)collOperType))
				{
					// collect results use a fixed kind value with the body's type as element.
					// Other collection results keep the operation's kind, and the whole source
					// type passed as element is flattened by createCollectionType, so a
					// collection-returning iterator over Set<Item> keeps Item as element.
					if (collOperName.startsWith("collect"))
						iteratorResultType = createCollectionType(
								2, 
								(Classifier) internalOper.getType(),
								sequence.getNearestPackage());
					else
						iteratorResultType = createCollectionType(
							((CollectionType) collOper.getReturnResult().getType()).getKind().getValue(),
							(Classifier) collection.getType(), sequence.getNearestPackage());
				} else if (collOperType.getName().equals("T"))
				{
					// A declared result named "T" stands for the element type; any other result,
					// such as a Boolean, is taken as declared.
					iteratorResultType = 
						(Type) ((CollectionType) collection.getType()).getElementType();
				} else
					iteratorResultType = collOperType;
			}
			else
			{
				// Without a library operation, iterate takes the type of its second variable, the
				// accumulator.
				iteratorResultType =
					(Type) localIterators.get(1).getType();
			}
			if (collOperName.equals("iterate"))
				collOperationExp = 
						createIterateExp(collection, 
						"iterate",
						localIterators,
						internalOper,
						iteratorResultType
						);
			else
				collOperationExp = 
						createIteratorExp(collection, 
						collOper.getName(),
						localIterators,
						internalOper,
						iteratorResultType
						);
			iterators.removeAll(localIterators);
		} else
		{
			// The body expression is moved into the argument list at position 0 and cleared on the
			// syntax node, so a repeated visit does not insert it twice.
			if (node.expression != null)
			{
				node.arguments.expressions.add(0, node.expression);
				node.expression = null;
			}
			collOperationExp = 
					createOperationCallExp(collection, collOperName, node.arguments, exprInOCL, parent);
			collOperationExp.setName("CollectionOperationCall-"+collOperName);
		}

		if (context == null)
			return createValueSpecificationAction("CollectionOperationCall-"+ node.method.getName(),
					sequence, 
					selfType,
					collOperationExp,
					exprInOCL);
		else
			return collOperationExp;
	}

	public Object visit(TypeCS node, Object parent, Object context)
			throws VisitorException
	{
		return null;
	}

	/**
	 * Compiles the creation of a class instance into a CreateObjectAction whose result pin carries
	 * one object. With a non-null context the new node swaps places with the node created just
	 * before, so it precedes the write action that consumes it: [X, assign, create] becomes [X,
	 * create, assign].
	 */
	public Object visit(CreateExpressionVCS node, Object parent, Object context)
			throws VisitorException
	{
		// create object action:
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		Activity activity = getContainingActivity(sequence);
		org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) node.type.accept(this, parent);
		
		CreateObjectAction createNode = 
				(CreateObjectAction) sequence.createNode(
						"CreateObjectStatement-" + clazz.getName(), 
						UMLPackage.Literals.CREATE_OBJECT_ACTION);
		createNode.setInStructuredNode(sequence);
		createNode.setClassifier(clazz);
		OutputPin result = createNode.createResult("ObjectCreationResult", clazz);
		createUpperBound(result, 1);
		
		// This action must be inserted before the assignment!
		int no  = sequence.getNodes().size();
		if (context != null && no > 1)
			sequence.getNodes().move(no - 2, no - 1);
			
		// Initializer statements go into their own sequence. The created object reaches every
		// initializer through a fork: one flow from the create result into the fork, one to an
		// extra output pin, and one per initializer into its object pin.
		if (node.initStatements != null)
		{
			// CreateObjectAction inserted; now attribute initializations
			SequenceNode inits = (SequenceNode) sequence.createNode(
					"ObjectInitializations-"+clazz.getName(),
					UMLPackage.Literals.SEQUENCE_NODE);
			inits.setInStructuredNode(sequence);
			// create fork for initialization branch:
			ForkNode fork = (ForkNode) activity.createOwnedNode(
					"ObjectInitializationForkNode-"+clazz.getName(),
					UMLPackage.Literals.FORK_NODE);
			ObjectFlow forkInitFlow = (ObjectFlow) inits.createEdge(
					"ForkInitObjectFlow",
					UMLPackage.Literals.OBJECT_FLOW);
			fork.getIncomings().add(forkInitFlow);
			
			createGuard(forkInitFlow, "ForkInitFlow", true);
			createWeight(forkInitFlow, "ForkInitFlow", 1);
			
			createNode.getResult().getOutgoings().add(forkInitFlow);
			// create output pin, maybe not necessary:
			OutputPin forkResult = (OutputPin)
					activity.createOwnedNode("ForkResultOutputPin-"+clazz.getName(), 
							UMLPackage.Literals.OUTPUT_PIN);
			ObjectFlow forkResultFlow = (ObjectFlow) inits.createEdge(
					"ForkResultObjectFlow",
					UMLPackage.Literals.OBJECT_FLOW);
			createUpperBound(forkResult, 1);
			
			createGuard(forkResultFlow, "ForkResultFlow", true);
			createWeight(forkResultFlow, "ForkResultFlow", 1);
				
			fork.getOutgoings().add(forkResultFlow);
			forkResult.getIncomings().add(forkResultFlow);
			
			for (StatementVCS statement : node.initStatements.statements)
			{
				// Initializations:
				Action action =  (Action) statement.accept(this, inits, clazz);
				String featureName;
				InputPin initObjectPin;
				
				if (action instanceof AddStructuralFeatureValueAction)
				{
					AddStructuralFeatureValueAction init = 
						(AddStructuralFeatureValueAction) action;
					featureName = init.getStructuralFeature().getName();
					initObjectPin =
						(InputPin) init.createObject("ObjectInputPin", result.getType());
				}
				else
				if (action instanceof CreateLinkAction)
				{
						CreateLinkAction init = 
							(CreateLinkAction) action;
						initObjectPin = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createInputPin();
						((LinkEndData)init.getEndData().get(0)).setValue(initObjectPin);
						featureName = ((LinkEndData)init.getEndData().get(0)).getEnd().getName();
						init.getInputValues().add(initObjectPin);
				} else
					throw new VisitorException("Create action type unsupported.");
				
				ObjectFlow incomingFlow = (ObjectFlow) inits.createEdge(
						"AttributeInitObjectFlow-"+featureName,
						UMLPackage.Literals.OBJECT_FLOW);

				createGuard(incomingFlow, "IncomingFlow", true);
				createWeight(incomingFlow, "IncomingFlow", 1);
				createUpperBound(initObjectPin, 1);
				initObjectPin.getIncomings().add(incomingFlow);
				fork.getOutgoings().add(incomingFlow);
			}
			
			// The initializer sequence is likewise moved before the previous node; continuing the
			// example, [X, create, assign, inits] becomes [X, create, inits, assign].
			no  = sequence.getNodes().size();
			if (context != null && no > 1)
				sequence.getNodes().move(no - 2, no - 1);
		}
		return createNode;
	}

	/**
	 * Compiles one attribute initializer inside a creation; context is the created class, which
	 * must own the named attribute. A nested creation flows its object into an InputPin; an
	 * expression goes into a ValuePin whose self is typed by the class containing the enclosing
	 * method rather than the created class.
	 */
	public Object visit(SimpleInitStatementVCS node, Object parent, Object context)
			throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;
		org.eclipse.uml2.uml.Class clazz =
			(org.eclipse.uml2.uml.Class) context;

		StructuralFeature feature = Repository.findAttributeIn(clazz, node.name.value, null);
		if (feature == null)
		throw new VisitorException("No attribute of name " + node.name.value
				+ " in "+clazz.getName()
				);
		// one object featured
		AddStructuralFeatureValueAction initNode = (AddStructuralFeatureValueAction)
				sequence.createNode("AddStructuralFeatureValueAction-"+feature.getName(),
						UMLPackage.Literals.ADD_STRUCTURAL_FEATURE_VALUE_ACTION);
		initNode.setInStructuredNode(sequence);
		
		initNode.setStructuralFeature(feature);
		initNode.setIsReplaceAll(true);
		
		if (node.expression instanceof CreateExpressionVCS)
		{
			CreateObjectAction rValueElement =
				(CreateObjectAction) node.expression.accept(this, parent, context);
			ObjectFlow assignFlow = (ObjectFlow) sequence.createEdge(
					"AssignObjectFlow", UMLPackage.Literals.OBJECT_FLOW);
			InputPin valuePin = (InputPin) initNode.createValue(
					"InitInputPin-"+rValueElement.getClassifier().getName(),
					rValueElement.getClassifier());
			createUpperBound(valuePin, 1);
			createGuard(assignFlow, "AssignFlow", true);
			createWeight(assignFlow, "AssignFlow", 1);
			valuePin.getIncomings().add(assignFlow);
			rValueElement.getResult().getOutgoings().add(assignFlow);
			valuePin.setType(rValueElement.getClassifier());
			
		} else
		{
			ExpressionInOCL exprInOCL = UMLFactory.eINSTANCE.createExpressionInOCL();
			TypedElement rValueElement =
				(TypedElement) node.expression.accept(this, parent, exprInOCL);
			ValuePin valuePin = (ValuePin) initNode.createValue(
					"InitValuePin-"+rValueElement.getType().getName(),
					(Type) rValueElement.getType(),
					UMLPackage.Literals.VALUE_PIN);
			valuePin.setValue(exprInOCL);
			createUpperBound(valuePin, 1);
			valuePin.setType(rValueElement.getType());
			
			if (rValueElement instanceof OCLExpression)
			{
				exprInOCL.setBodyExpression((OCLExpression<Classifier>) rValueElement);
				exprInOCL.setType(getContainingClass(sequence));				
				exprInOCL.setContextVariable(createSelfVariable(getContainingClass(sequence), exprInOCL));
			}
			else
				throw new VisitorException("Assign Expression for rValue other than OCLExpression. Not implemented yet!"+
						getSourceFileASTPosInfo(node));
		}

		return initNode;
	}

	/**
	 * Adds a value to an attribute of the created class with replace-all off; the standalone
	 * object pin set here is replaced when the creation visit creates the action's object pin.
	 */
	public Object visit(InsertInitStatementVCS node, Object parent, Object context)
			throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;

		org.eclipse.uml2.uml.Class clazz =
			(org.eclipse.uml2.uml.Class) context;

		StructuralFeature feature = Repository.findAttributeIn(clazz, node.name.value, null);
		if (feature == null)
		throw new VisitorException("No attribute of name " + node.name.value
				+ " in "+clazz.getName()
				);
		InputPin objectPin = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createInputPin();
		objectPin.setName("ObjectInputPin");
		createUpperBound(objectPin, 1);
		
		Property prop = (Property) feature;
		AddStructuralFeatureValueAction assignAction = (AddStructuralFeatureValueAction)
		sequence.createNode("PropertyAssignment-"+prop.getName(), 
				UMLPackage.Literals.ADD_STRUCTURAL_FEATURE_VALUE_ACTION);
		assignAction.setIsReplaceAll(false);
		assignAction.setStructuralFeature(prop);
		
		assignAction.setObject(objectPin);
		
		// assignmentInputPin indicates right side value
		InputPin assignmentInputPin;
		if (node.expression instanceof CreateExpressionVCS)
			assignmentInputPin = assignAction.createValue(
					"rValueCreationObjectInputPin", 
					null, UMLPackage.Literals.INPUT_PIN);
		else
			assignmentInputPin = (ValuePin) assignAction.createValue(
					"rValueExpressionInputPin",
					null, UMLPackage.Literals.VALUE_PIN);
		
		processAssignmentRValue(sequence, node.expression, null, assignAction, assignmentInputPin, feature);
		return assignAction;
	}
	
	/**
	 * Creates a link from the new object. Only the second end's value comes from the expression;
	 * the first end is left without a value here and the creation visit attaches its object pin.
	 * The association is looked up by name on the created class, its end of that name goes on the
	 * first end data, the opposite end on the second.
	 */
	public Object visit(LinkInitStatementVCS node, Object parent, Object context)
			throws VisitorException
	{
		StructuredActivityNode sequence = (StructuredActivityNode) parent;

		CreateLinkAction linkAction = (CreateLinkAction) 
			sequence.createNode(
					"CreateLinkAction-"+node.name.value, 
					UMLPackage.Literals.CREATE_LINK_ACTION);
		linkAction.setInStructuredNode(sequence);
		
		org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) context;
		LinkEndCreationData endData1 = (LinkEndCreationData)
				linkAction.createEndData(UMLPackage.Literals.LINK_END_CREATION_DATA);
		LinkEndCreationData endData2 = (LinkEndCreationData)
				linkAction.createEndData(UMLPackage.Literals.LINK_END_CREATION_DATA);
		
		Classifier linkEndType1 = clazz;
		processLinkEndData(endData2, node.expression, sequence);

		linkAction.getInputValues().add(endData2.getValue());

		Association association = Repository.findAssociation(linkEndType1, node.name.value);
		if (association == null)
			throw new VisitorException("Cannot find link " + node.name.value
					+ " in "+linkEndType1.getName()+
					getSourceFileASTPosInfo(node));
		
		Property end1 = association.getMemberEnd(
				node.name.value,
				null);
		Property end2 = end1.getOtherEnd();
			
		endData1.setEnd(end1);
		endData2.setEnd(end2);
		
		return linkAction;
	}

	/**
	 * All three parts share the context; the if expression takes the then branch's type.
	 */
	public Object visit(IfThenElseExpressionCS node, Object parent, Object context)
			throws VisitorException
	{
		IfExp ifExp = UMLFactory.eINSTANCE.createIfExp();
		ifExp.setCondition((OCLExpression<Classifier>) node.condition.accept(this, parent, context));
		ifExp.setThenExpression((OCLExpression<Classifier>) node.thenExpression.accept(this, parent, context));
		ifExp.setElseExpression((OCLExpression<Classifier>) node.elseExpression.accept(this, parent, context));
		ifExp.setType((Classifier) ifExp.getThenExpression().getType());
		return ifExp;
	}

	/**
	 * A null context compiles into a new ExpressionInOCL and wraps the let in a value action;
	 * otherwise the let expression is returned. Its type is the in-expression's type.
	 */
	public Object visit(LetExpressionCS node, Object parent, Object context)
			throws VisitorException
	{
		ExpressionInOCL exprInOCL = (ExpressionInOCL) context;
		if (exprInOCL == null)
			exprInOCL = createExpressionInOCL("LetExpression", null, null);
		LetExp letExp = UMLFactory.eINSTANCE.createLetExp();
		// The variable stays among the parameter variables, where the name lookup finds it, until
		// the in-expression is built; setting it on the let expression moves it there.
		Variable variable = (Variable)node.variableDeclaration.accept(this, parent, exprInOCL);
		OCLExpression<Classifier> in = (OCLExpression<Classifier>)node.expression.accept(this, parent, exprInOCL);
		letExp.setVariable(variable);
		letExp.setIn(in);
		letExp.setType((Classifier) letExp.getIn().getType());
		exprInOCL.setType(getContainingClass((StructuredActivityNode)parent));
		
		if (context == null)
			return createValueSpecificationAction("LetExpression",
				(StructuredActivityNode)parent,
				getContainingClass((StructuredActivityNode)parent),
				(OCLExpression<Classifier>) letExp,
				exprInOCL);
		else
			return letExp;
	}

	/**
	 * Literal visits build the OCL literal and type it with the matching OCL standard library
	 * type: Integer here, then String, Boolean and Real below.
	 */
	public Object visit(IntegerLiteralExpCS node, Object parent)
	{
		IntegerLiteralExp exp = UMLFactory.eINSTANCE.createIntegerLiteralExp();
		exp.setIntegerSymbol(node.value);
		exp.setType((Type) Repository.getOCLStandardLibrary().getInteger());
		return exp;
	}

	public Object visit(StringLiteralExpCS node, Object parent)
	{
		StringLiteralExp exp = UMLFactory.eINSTANCE.createStringLiteralExp();
		exp.setStringSymbol(node.value);
		exp.setType((Type) Repository.getOCLStandardLibrary().getString());
		return exp;
	}

	public Object visit(BooleanLiteralExpCS node, Object parent)
	{
		org.eclipse.ocl.uml.BooleanLiteralExp exp = UMLFactory.eINSTANCE.createBooleanLiteralExp();
		exp.setBooleanSymbol(node.value);
		exp.setType((Type) Repository.getOCLStandardLibrary().getBoolean());
		return exp;
	}

	public Object visit(RealLiteralExpCS node, Object parent)
	{
		RealLiteralExp exp = UMLFactory.eINSTANCE.createRealLiteralExp();
		exp.setRealSymbol(node.value);
		exp.setType((Type) Repository.getOCLStandardLibrary().getReal());
		return exp;
	}
	
	/**
	 * Date literals become the call convertToDate on a string literal typed by the VIDE DateString
	 * type, so that operation must exist on DateString; the context must be an ExpressionInOCL or
	 * null.
	 */
	public Object visit(DateLiteralExpCS node, Object parent, Object context) throws VisitorException
	{
		Element parentNode = (Element) parent;
		Type dateString = (Type) TypeNameMapper.getVideStdType("DateString", 
				parentNode.getNearestPackage());
		StringLiteralExp exp = UMLFactory.eINSTANCE.createStringLiteralExp();
		exp.setStringSymbol(node.value.toString());
		exp.setType(dateString);
		
		org.eclipse.ocl.expressions.OperationCallExp convertOpExp = createOperationCallExp(
				(OCLExpression<Classifier>) exp, "convertToDate", null,
				(ExpressionInOCL) context, parent);
		
		return convertOpExp;
	}

	/**
	 * The element type comes from the last item part; ranges set none. Set{1, 'a'} therefore gets
	 * element String, and a literal holding only ranges or no parts throws.
	 */
	public Object visit(CollectionLiteralExpCS node, Object parent, Object context)
			throws VisitorException
	{
		Type elementType = null;
		CollectionLiteralExp collectionExp
			= UMLFactory.eINSTANCE.createCollectionLiteralExp();
		collectionExp.setKind(node.collTypeIdentifier.getOCLCollectionType());
		for (CollectionLiteralPartCS part : node.parts.items)
		{
			CollectionLiteralPart<Classifier> p = (CollectionLiteralPart<Classifier>)
					part.accept(this, parent, context);
			collectionExp.getPart().add(p);
			if (p instanceof CollectionItem)
				elementType = (Type) p.getType();
		}
		

		
		if (elementType == null)
			throw new VisitorException("Unknown element type for collection."+
					getSourceFileASTPosInfo(node));
		collectionExp.setType(createCollectionType(node.collTypeIdentifier.getOCLCollectionType().getValue(),
				(Classifier) elementType,
				((StructuredActivityNode)parent).getNearestPackage()));
			
		
		return collectionExp;
	}

	/**
	 * An item part takes its item's type; a range part holds first and last expressions and no
	 * type.
	 */
	public Object visit(CollectionLiteralPartCS node, Object parent, Object context)
			throws VisitorException
	{
		Object part;
		if (node.expression != null)
		{
			part = UMLFactory.eINSTANCE.createCollectionItem();
			OCLExpression<Classifier> item = (OCLExpression<Classifier>)
				node.expression.accept(this, parent, context);
			((CollectionItem)part).setItem(item);
			((CollectionLiteralPart<Classifier>)part).setType((Classifier)
				item.getType());
		} else
		if (node.range != null)
		{
			part = UMLFactory.eINSTANCE.createCollectionRange();
			
			((CollectionRange<Classifier>)part).setFirst((OCLExpression<Classifier>)
					node.range.expressionFrom.accept(this, parent, context));
			((CollectionRange<Classifier>)part).setLast((OCLExpression<Classifier>)
					node.range.expressionTo.accept(this, parent, context));
			
		} else
		{
			throw new VisitorException("Unknown Collection Part at:"+
					getSourceFileASTPosInfo(node));
		}
		return part;
	}

	public Object visit(VariableDeclarationCS node, Object parent, Object context)
			throws VisitorException
	{
		// In an OCL context this makes a registered OCL variable; in a tuple type context it adds
		// a part attribute and returns it. Without a declared type the initializer's type is used.
		if (context instanceof ExpressionInOCL)
		{
			ExpressionInOCL exprInOCL = (ExpressionInOCL) context;
			OCLExpression initExp = null;
			if (node.initValue != null)
				initExp = (OCLExpression) node.initValue.accept(this, parent, context);
			if (node.type != null)
				return createOCLVariable(node.name.value,
						(Type) node.type.accept(this, parent, context),
						initExp,
						exprInOCL);
			else
				return createOCLVariable(node.name.value,
						initExp != null ? (Type) initExp.getType() : null,
						initExp,
						exprInOCL);
		} else
		if (context instanceof TupleType)
		{
			TupleType tupleType = (TupleType) context;
			Type propType = null;
			// A part without a declared type is created untyped here; createTupleType fills in the
			// type it worked out from the initializer.
			if (node.type != null)
				propType = (Type) node.type.accept(this, parent);
			Property prop = tupleType.createOwnedAttribute(node.name.value
					, propType);
			
			return prop;// a part of the tuple type
		} else
			throw new VisitorException("Unknown context for variable declaration."+
					getSourceFileASTPosInfo(node));
	}

	/**
	 * Declaration lists are handled by the visits of their containers, which iterate the
	 * declarations directly.
	 */
	public Object visit(VariableDeclarationListCS node, Object parent)
	throws VisitorException
	{
		throw new VisitorException("This node must not be visited. Visit its container.");
	}
	
	public Object visit(ArgumentsCS node, Object parent) throws VisitorException
	{
		throw new VisitorException("This node must not be visited. Visit its container.");
	}

	/**
	 * Builds a tuple literal over the type from createTupleType. Each part links to the attribute
	 * of the same name and holds its compiled initializer, so every part must have one. Parts are
	 * noted in the tuple's VIDE_TUPLE annotation: a part a = 1 without a type is recorded as
	 * TypeGuessed, a part b : String = 'x' as TypeDeclared.
	 */
	public Object visit(TupleLiteralExpCS node, Object parent, Object context) throws VisitorException
	{
		TupleLiteralExp tuple = UMLFactory.eINSTANCE.createTupleLiteralExp();
		TupleType tupleType = 
			createTupleType(node.varDeclList, (StructuredActivityNode)parent, (ExpressionInOCL) context);
		
		for (VariableDeclarationCS var : node.varDeclList.declarations)
		{
			TupleLiteralPart part = 
				(TupleLiteralPart) UMLFactory.eINSTANCE.createTupleLiteralPart();
			part.setAttribute(tupleType.getOwnedAttribute(var.name.value, null));
			part.setValue((OCLExpression)var.initValue.accept(this, parent, context));
			part.setType(part.getValue().getType());
			if (var.type == null)
				annotateWithTupleInfo(tuple, var.name.value, "TypeGuessed");
			else
				annotateWithTupleInfo(tuple, var.name.value, "TypeDeclared");
			
			tuple.getPart().add(part);
		}
		
		tuple.setType(tupleType);

		return tuple;
	}

	/**
	 * A tuple type written as a type is built without an OCL context.
	 */
	public Object visit(TupleTypeCS node, Object parent) throws VisitorException
	{
		return createTupleType(node.varDeclList, (StructuredActivityNode)parent, null);
	}
	
	/**
	 * Comments become owned comments of the parent element; the code block and editor visits may
	 * then move them onto the next statement's element.
	 */
	public Object visit(CommentVCS node, Object parent) throws VisitorException
	{
		Element sequence = (Element) parent;
		Comment c = sequence.createOwnedComment();
		c.setBody(node.comment);
		return c;
	}

	public Object visit(BlockCommentVCS node, Object parent) throws VisitorException
	{
		Comment c = (Comment) visit(CommentVCS.class, node, parent, null);
		annotateWithContextInfo(c, "BlockComment");
		return c;
	}

	/**
	 * The code block visit holds line comments for the next statement; this label marks them in
	 * the model.
	 */
	public Object visit(LineCommentVCS node, Object parent) throws VisitorException
	{
		Comment c = (Comment) visit(CommentVCS.class, node, parent, null);
		annotateWithContextInfo(c, "LineComment");
		return c;
	}

}
