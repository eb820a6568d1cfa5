/*
 * Before each test, builds a shop model in memory. Tests then parse single statements and run
 * TypeChecker on them with a MethodData for Order.total, reading each node's typeCheckResult
 * status, message and signature. ContextChecker is run on whole method bodies, and its
 * contextNames hold the matched operation, its parameters and the declared variables. The check
 * helper uses only the first parsed statement, so each snippet holds one statement. The model is
 * never saved.
 */
package vide.typechecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import model.repository.Repository;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Type;
import org.junit.Before;
import org.junit.Test;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.AttributeCallCS;
import vide.ast.expressions.BinaryExpressionCS;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.types.SimpleTypeCS;
import vide.converters.VideCodeToAST;
import vide.typechecker.TypeCheckResult.TypeCheckStatus;
import vide.visitors.VisitorException;

/**
 * Code parsed by VideCodeToAST is checked against a model made in the repository: expressions by
 * TypeChecker in the context of an operation, method bodies by ContextChecker.
 */
public class TypeCheckerTest {

	/**
	 * Rebuilt by createModel before every test, so changes made in one test do not reach another.
	 */
	private Model model;
	/**
	 * The operation every expression is checked against; its parameter rate is Real.
	 */
	private Operation total;

	/**
	 * Package shop (videprofile applied): Line { qty: Integer }, Order { amount: Integer, note: String, first: Line,
	 * total(rate: Real): Real }, Rush specializes Order.
	 */
	@Before
	public void createModel() {
		model = Repository.createModel("shop");
		Package p = model.createNestedPackage("shop");
		p.applyProfile(Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "videprofile.uml")));
		// Attribute types come from the OCL standard library; their names Integer, Real and String
		// are what assertCorrect compares signatures with.
		Type integer = (Type) Repository.getOCLStandardLibrary().getInteger();
		Type real = (Type) Repository.getOCLStandardLibrary().getReal();
		Class line = p.createOwnedClass("Line", false);
		line.createOwnedAttribute("qty", integer);
		Class order = p.createOwnedClass("Order", false);
		order.createOwnedAttribute("amount", integer);
		order.createOwnedAttribute("note", (Type) Repository.getOCLStandardLibrary().getString());
		order.createOwnedAttribute("first", line);
		total = order.createOwnedOperation("total", null, null, real);
		total.createOwnedParameter("rate", real);
		// Rush owns no attributes, so Rush.amount below can only resolve through this
		// generalization to Order.
		p.createOwnedClass("Rush", false).createGeneralization(order);
	}

	/** Parses one expression statement and type checks it in the context of Order.total. */
	private AbstractNode check(String code) throws Exception {
		// Only the first statement is type checked; the cast expects the parser's top node to be
		// VideEditorCode.
		AbstractNode expression = ((VideEditorCode) VideCodeToAST.convert(code)).statements.get(0);
		// shop.uml is passed as the file name while the model stays in memory.
		new TypeChecker(new MethodData(model, "shop.uml", total)).update(expression);
		return expression;
	}

	private static void assertCorrect(String type, AbstractNode node) {
		assertEquals(node.typeCheckResult.message, TypeCheckStatus.TYPE_CORRECT, node.typeCheckResult.status);
		// The cast means assertCorrect works only for results whose signature is a SimpleTypeCS.
		assertEquals(type, ((SimpleTypeCS) node.typeCheckResult.signature).name.value);
	}

	private static void assertError(String message, AbstractNode node) {
		assertEquals(TypeCheckStatus.TYPE_ERROR, node.typeCheckResult.status);
		assertEquals(message, node.typeCheckResult.message);
	}

	@Test
	public void wellTypedCodeChecksClean() throws Exception {
		// Integer plus Integer stays Integer, while the next line shows Integer times 2.5 giving
		// Real.
		assertCorrect("Integer", check("Order.amount + 1;"));
		assertCorrect("Real", check("Order.amount * 2.5;"));
		assertCorrect("String", check("Order.note + 'x';"));
		// The comparisons give Boolean, and or combines the two Boolean results.
		assertCorrect("Boolean", check("Order.amount > 3 or Order.note = 'x';"));
		// first is typed Line, so .qty is looked up among Line's attributes.
		assertCorrect("Integer", check("Order.first.qty;"));
		assertCorrect("Integer", check("Rush.amount + 1;"));

		AbstractNode checked = check("Order.amount + 1;");
		// turnOffAll hides every section, so the type check result appears in the dump only after
		// showTypeCheckResult is switched back on.
		AsStringOptions options = new AsStringOptions().turnOffAll();
		assertFalse(checked.asString("", options).contains("type check result"));
		options.showTypeCheckResult = true;
		assertTrue(checked.asString("", options).contains("type check result:\n  status: correct"));

		VideEditorCode body = (VideEditorCode) VideCodeToAST.convert(
			"context shop::Order.total body { k: Integer = 1; for (i: Integer = 0) while (i < 3) { s: String; } }");
		ContextChecker contextChecker = new ContextChecker(model);
		// The body's context shop::Order.total resolves to the operation made in createModel.
		contextChecker.update(body);
		assertEquals(total, contextChecker.contextNames.operation);
		assertEquals("rate", contextChecker.contextNames.parameters.get(0).getName());
		// The count covers k, the loop variable i and s inside the loop; rate is kept apart in
		// parameters.
		assertEquals(3, contextChecker.contextNames.variables.size());
		assertEquals("Integer", contextChecker.contextNames.variables.get(1).getType().getName());
		assertTrue(body.statements.get(0).asString("", options).contains("context check result"));
	}

	@Test
	public void errorsAreReportedAtTheirNode() throws Exception {
		// type mismatch
		assertError("The left and right argument of + must values of an additive simple type.", check("Order.note + 1;"));
		assertError("The left and right argument of = must be comparable values of a simple type.", check("Order.amount = 'a';"));
		assertError("The left argument of and must be a Boolean value", check("Order.amount and true;"));
		// unknown names: the message stays at the name, the expression above it is marked in error
		AttributeCallCS unknownClass = (AttributeCallCS) check("Customer.name;");
		assertEquals(TypeCheckStatus.TYPE_ERROR, unknownClass.typeCheckResult.status);
		assertError("Name Customer not found.", unknownClass.expression);
		assertError("The name price is not an attribute of the class Order.", check("Order.price;"));
		// an attribute call on something that is not a class
		assertError("The left hand side of an attribute call is not a class", check("Order.amount.qty;"));
		// An error in the left argument also puts the enclosing + expression in error.
		assertEquals(TypeCheckStatus.TYPE_ERROR, check("Order.price + 1;").typeCheckResult.status);
	}

	/** An operator still waiting for its right argument is incomplete, not wrong, and tells what may follow. */
	@Test
	public void openExpressionIsIncomplete() throws Exception {
		BinaryExpressionCS open = (BinaryExpressionCS) ((VideEditorCode) VideCodeToAST.convert("Order.amount + 1;")).statements.get(0);
		// Clearing expression2 leaves the operator with no right argument, as in code still being
		// typed.
		open.expression2 = null;
		new TypeChecker(new MethodData(model, "shop.uml", total)).update(open);
		assertEquals(TypeCheckStatus.INCOMPLETE_TREE, open.typeCheckResult.status);
		// With an Integer left argument, Real is among the types offered for the right argument.
		assertTrue(open.typeCheckResult.rightArgumentTypes.contains("Real"));
	}

	@Test
	public void wrongContext() throws Exception {
		ContextChecker contextChecker = new ContextChecker(model);
		// An unknown operation leaves contextNames null and throws nothing.
		contextChecker.update(VideCodeToAST.convert("context shop::Order.nothing body { }"));
		assertNull(contextChecker.contextNames);
		try {
			// An unknown class throws VisitorException instead, and its message carries the AST
			// line.
			new ContextChecker(model).update(VideCodeToAST.convert("context shop::Customer.total body { k: Integer; }"));
			fail("a body for a class that is not in the model was accepted");
		} catch (VisitorException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("AST line:1"));
		}
	}
}
