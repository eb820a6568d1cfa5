/*
 * Writes method bodies as VIDE code into a UML model and checks that saving, reloading and reading
 * each operation back as code gives the same text. createModel builds a fresh package p before
 * every test. assertRoundTrip first adds any operation a body names that C lacks and records each
 * declaration's printed form. It then defines all bodies, saves to a temporary file, reloads, and
 * compares per operation in statement order. Other tests check types resolved from the model and
 * the messages VisitorException gives for unknown names.
 */
package vide.visitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.Variable;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.editor.statements.VideEditorStatement;
import vide.converters.ASTToVideCode;
import vide.converters.UmlToAST;
import vide.converters.VideCodeToAST;

/**
 * Method bodies written as code become UML activities (UmlHelper.defineMethodsBodies), are saved
 * to a file and loaded again, and read back (UmlToAST) as the same code.
 */
public class ModelCreatingVisitorTest {

	/**
	 * A fresh directory per test, so the saved roundTrip.uml of one test is not read by another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * assertRoundTrip closes this model after saving; each test that uses it calls assertRoundTrip
	 * once and reads afterwards only from the reloaded copy.
	 */
	private Model model;

	/**
	 * Package p (both profiles applied): D { y: Integer }, C { x: Integer, s: String, r: Real,
	 * b: Boolean, d: D, ds: D[0..*], inc(a: Integer): Integer }, and the association C.items to
	 * D.owner.
	 */
	@Before
	public void createModel() {
		model = Repository.createModel("roundTrip");
		Package p = model.createNestedPackage("p");
		// Both profiles are applied to package p, not to the model.
		p.applyProfile(Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "videprofile.uml")));
		p.applyProfile(Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "AOProfile.uml")));
		Type integer = (Type) Repository.getOCLStandardLibrary().getInteger();
		Class d = p.createOwnedClass("D", false);
		d.createOwnedAttribute("y", integer);
		Class c = p.createOwnedClass("C", false);
		c.createOwnedAttribute("x", integer);
		c.createOwnedAttribute("s", (Type) Repository.getOCLStandardLibrary().getString());
		c.createOwnedAttribute("r", (Type) Repository.getOCLStandardLibrary().getReal());
		c.createOwnedAttribute("b", (Type) Repository.getOCLStandardLibrary().getBoolean());
		c.createOwnedAttribute("d", d);
		Property ds = c.createOwnedAttribute("ds", d);
		// In UML2 an upper bound of -1 means unlimited, so ds becomes D[0..*], a collection the
		// bodies iterate and insert into.
		ds.setLower(0);
		ds.setUpper(-1);
		// Gives C a navigable end items of type D with multiplicity 0..* and D an end owner with
		// 0..1; the objects test links and unlinks through these ends.
		c.createAssociation(true, AggregationKind.NONE_LITERAL, "items", 0, -1, d,
				true, AggregationKind.NONE_LITERAL, "owner", 0, 1);
		// inc takes a: Integer and returns Integer; the bodies call it as inc(x) and self.inc(1).
		c.createOwnedOperation("inc", null, null, integer).createOwnedParameter("a", integer);
	}

	/**
	 * Defines every body of the code in the model, saves and reloads the model, and checks that
	 * each operation reads back as its declaration printed.
	 */
	private void assertRoundTrip(String code) throws Exception {
		VideEditorCode ast = (VideEditorCode) VideCodeToAST.convert(code);
		Class c = UmlHelper.getClass(model, "p", "C");
		List<String> expected = new ArrayList<String>();
		for (VideEditorStatement statement : ast.statements) {
			VideMethodBodyDeclVCS decl = (VideMethodBodyDeclVCS) statement;
			// Looking up by name only (null parameter lists) finds inc as already present, so only
			// the operations named in contexts such as assign or loops are created.
			if (c.getOwnedOperation(decl.activityReference.name.value, null, null) == null)
				c.createOwnedOperation(decl.activityReference.name.value, null, null);
			// The expected text is the printer's form of each declaration, trimmed, so only the
			// printed layout matters and not the source's spacing or final newline.
			expected.add(ASTToVideCode.convert(decl).trim());
		}
		// All bodies of the code text are defined in one call before anything is saved.
		UmlHelper.defineMethodsBodies(model, ast);

		String path = new File(folder.getRoot(), "roundTrip.uml").getPath();
		Repository.saveModelFromFilePathString(model, path);
		Repository.closeModel(model);
		// The loaded copy comes from the file, so the comparison covers only what the save keeps.
		Model reloaded = Repository.loadModelFromFilePathString(path);
		Class reloadedC = UmlHelper.getClass(reloaded, "p", "C");

		for (int i = 0; i < ast.statements.size(); i++) {
			String name = ((VideMethodBodyDeclVCS) ast.statements.get(i)).activityReference.name.value;
			Operation op = reloadedC.getOwnedOperation(name, null, null);
			// Operations are matched to expected texts by index, which follows the statement order
			// of the code.
			assertEquals(expected.get(i), ASTToVideCode.convert(UmlToAST.convert(op, false, false)).trim());
		}
	}

	@Test
	public void assignmentsAndVariables() throws Exception {
		// Two bodies in one code text check that several declarations are defined in a single
		// call.
		assertRoundTrip(
			"context p::C.assign body {\n" +
			"	x := 1;\n" +
			"	s := 'text';\n" +
			"	r := 1.5;\n" +
			"	b := true;\n" +
			"	x += 2;\n" +
			"	d.y := x;\n" +
			"	x := d.y;\n" +
			"}\n" +
			"context p::C.variables body {\n" +
			"	m: Integer;\n" +
			"	k: Integer = 3;\n" +
			"	m := k * 2;\n" +
			"	x := m - k;\n" +
			"}\n");
	}

	@Test
	public void branchesAndLoops() throws Exception {
		// The expected text follows the printer, for example do ... while (x > 0) with no
		// semicolon after the condition.
		assertRoundTrip(
			"context p::C.branches body {\n" +
			"	if (x > 1) {\n" +
			"		x := 0;\n" +
			"	}\n" +
			"	if (x = 1 and b) {\n" +
			"		x := 0;\n" +
			"	} else {\n" +
			"		x := 2;\n" +
			"	}\n" +
			"	switch (x) {\n" +
			"		case 1: {\n" +
			"			x := 2;\n" +
			"		}\n" +
			"		default: {\n" +
			"			nop;\n" +
			"		}\n" +
			"	}\n" +
			"}\n" +
			"context p::C.loops body {\n" +
			"	while (x < 10) {\n" +
			"		x := x + 1;\n" +
			"	}\n" +
			"	do {\n" +
			"		x := x - 1;\n" +
			"	} while (x > 0)\n" +
			"	for (k: Integer = 0) while (k < 3) {\n" +
			"		k := k + 1;\n" +
			"	}\n" +
			"}\n");
	}

	@Test
	public void collections() throws Exception {
		// Covers collection commands and iterators, including iterate with an accumulator and a
		// Set variable with multiplicity [0..*].
		assertRoundTrip(
			"context p::C.collections body {\n" +
			"	e: D = d;\n" +
			"	ds insert e;\n" +
			"	ds replace ds->select(o | o.y > 1);\n" +
			"	b := ds->forAll(o | o.y > 0);\n" +
			"	b := ds->includes(e);\n" +
			"	x := ds->size();\n" +
			"	x := ds->iterate(o: D, acc: Integer = 0 | acc + o.y);\n" +
			"	k: Set[0..*](Integer) = Set {1, 2};\n" +
			"	ds foreach { o |\n" +
			"		x := o.y;\n" +
			"	}\n" +
			"	d with {\n" +
			"		y := 1;\n" +
			"	}\n" +
			"	ds delete;\n" +
			"}\n");
	}

	@Test
	public void objectsAndLinks() throws Exception {
		// The create block links the new D to self through owner, using the association ends made
		// in createModel.
		assertRoundTrip(
			"context p::C.objects body {\n" +
			"	d := D create {\n" +
			"		y := 1;\n" +
			"		link owner to self\n" +
			"	};\n" +
			"	e: D = d;\n" +
			"	self link items to e;\n" +
			"	self unlink items from e;\n" +
			"	self unlink items;\n" +
			"	e delete;\n" +
			"}\n");
	}

	@Test
	public void expressions() throws Exception {
		// Operation calls with and without self, unary not and minus, if, let and a literal of
		// type Date.
		assertRoundTrip(
			"context p::C.expressions body {\n" +
			"	x := self.inc(1);\n" +
			"	inc(x);\n" +
			"	ds->size();\n" +
			"	b := not b;\n" +
			"	x := - x;\n" +
			"	x := if (b) then\n" +
			"		1\n" +
			"	else\n" +
			"		2\n" +
			"	endif;\n" +
			"	x := let z: Integer = 1 in z + x;\n" +
			"	t: Date = 2008-12-23;\n" +
			"}\n");
	}

	/** A variable of an enumeration of the package, and a let variable typed by its initializer. */
	@Test
	public void typesFromTheModelAndFromInitializers() throws Exception {
		// This test reads the defined activity directly, with no save or reload.
		Class c = UmlHelper.getClass(model, "p", "C");
		Type kind = model.getNestedPackage("p").createOwnedEnumeration("Kind");
		Operation kinds = c.createOwnedOperation("kinds", null, null);
		Operation untyped = c.createOwnedOperation("untyped", null, null);
		UmlHelper.defineMethodsBodies(model, VideCodeToAST.convert(
			"context p::C.kinds body {\n	k: Kind;\n}\n" +
			"context p::C.untyped body {\n	x := let z = 1 in z + x;\n}\n"));
		Type found = null;
		// Walks all contents of kinds' first method to find the variable k and its type.
		for (Iterator<EObject> i = kinds.getMethods().get(0).eAllContents(); i.hasNext();) {
			EObject e = i.next();
			if (e instanceof Variable && "k".equals(((Variable) e).getName()))
				found = ((Variable) e).getType();
		}
		assertEquals(kind, found);
		// The let variable written without a type reads back as z: Integer, the type of its
		// initializer 1.
		assertEquals("context p::C.untyped body {\n	x := let z: Integer = 1 in z + x;\n}",
				ASTToVideCode.convert(UmlToAST.convert(untyped, false, false)).trim());
	}

	@Test
	public void exceptionsAndReturn() throws Exception {
		assertRoundTrip(
			"context p::C.exceptions body {\n" +
			"	try {\n" +
			"		x := 1;\n" +
			"	} catch (ex: D) {\n" +
			"		throw ex;\n" +
			"	}\n" +
			"	proceed(x);\n" +
			"	return inc(x);\n" +
			"}\n");
	}

	@Test
	public void comments() throws Exception {
		// Block and line comments must survive being stored in the model and read back.
		assertRoundTrip(
			"context p::C.comments body {\n" +
			"	/* block */\n" +
			"	// line\n" +
			"	x := 1;\n" +
			"}\n");
	}

	@Test
	public void unknownNamesAreReported() throws Exception {
		assertFails("context p::C.missing body { x := 1; }", "Operation not found:missing");
		// An unknown class surfaces as a VisitorException whose message contains
		// NullPointerException.
		assertFails("context p::Missing.inc body { x := 1; }", "NullPointerException");
		assertFails("context p::C.inc body { x := missing(1); }", "No operation missing in type");
		assertFails("context p::C.inc body { missing := 1; }", "Cannot find");
	}

	/**
	 * Messages are matched as substrings, so any surrounding text in them is allowed.
	 */
	private void assertFails(String code, String message) throws Exception {
		try {
			UmlHelper.defineMethodsBodies(model, VideCodeToAST.convert(code));
			fail("no error for: " + code);
		} catch (VisitorException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}
}
