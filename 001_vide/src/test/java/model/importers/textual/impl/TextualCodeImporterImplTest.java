/*
 * Checks the textual code importer against a class p::C with an Integer attribute x and an
 * operation run. A braced body becomes an activity tied to run, and an expression parsed inside
 * its MethodBody node resolves x; an unbraced two-statement body must throw.
 */
package model.importers.textual.impl;

import static org.junit.Assert.assertEquals;

import model.importers.textual.TextualCodeImporter;
import model.repository.Repository;

import org.eclipse.ocl.uml.OperationCallExp;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.Type;
import org.junit.Test;

public class TextualCodeImporterImplTest {

	@Test
	public void importsAMethodBodyAndAnExpressionInIt() throws Exception {
		Model model = Repository.createModel("importer");
		Class c = model.createNestedPackage("p").createOwnedClass("C", false);
		// Kept so the type of x in the parsed sum can be compared with it.
		Type integer = (Type) Repository.getOCLStandardLibrary().getInteger();
		c.createOwnedAttribute("x", integer);
		c.createOwnedOperation("run", null, null);
		TextualCodeImporter importer = Repository.getTextualCodeImporter();

		// The context path p::C.run must name the package, class and operation built above.
		Activity activity = importer.convertMethodBody("context p::C.run body { x := 1; }", model);
		assertEquals(c.getOwnedOperation("run", null, null), activity.getSpecification());

		StructuredActivityNode body = (StructuredActivityNode) activity.getOwnedNode("MethodBody");
		// Parsing within the body node lets x resolve to the attribute of C.
		OperationCallExp sum = (OperationCallExp) importer.convertOCLExpression("x + 1;", body, null);
		assertEquals("+", sum.getReferredOperation().getName());
		assertEquals(integer, sum.getSource().getType());
	}

	/** A body of two statements without braces would lose the second one, so it is refused. */
	@Test(expected = Exception.class)
	public void aSecondStatementIsRefusedNotDropped() throws Exception {
		Model model = Repository.createModel("importer2");
		Class c = model.createNestedPackage("p").createOwnedClass("C", false);
		c.createOwnedAttribute("x", (Type) Repository.getOCLStandardLibrary().getInteger());
		c.createOwnedOperation("run", null, null);
		// Without braces around the two statements, this call must throw.
		Repository.getTextualCodeImporter().convertMethodBody("context p::C.run body x := 1; x := 2;", model);
	}
}
