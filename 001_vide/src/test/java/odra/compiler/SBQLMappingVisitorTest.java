/*
 * Builds one model once, then for each test stores a block of VIDE code as the body of a fresh
 * Person operation. The body is read back with UmlToAST, mapped with SBQLMappingVisitor, and the
 * dumped SBQL text is compared. Each test pairs source statements with the SBQL they should
 * become, covering one group of constructs: assignments, control flow, objects and links,
 * collection operations, expressions, or exceptions. One test instead follows the editor's path
 * for a single statement, through a fake context method and ASTToOdraAST.
 */
package odra.compiler;

import static org.junit.Assert.assertEquals;

import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;

import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.ASTNode;
import odra.sbql.ast.statements.BlockStatement;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.junit.BeforeClass;
import org.junit.Test;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.ActivityReferenceVCS;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.StatementVCS;
import vide.converters.ASTToOdraAST;
import vide.converters.OdraASTToOdraCode;
import vide.converters.UmlToAST;
import vide.converters.VideCodeToAST;

/**
 * VIDE code -> UML activities -> AST (UmlToAST) -> SBQL, on the model p::Person { name: String,
 * age: Integer, nicks: String[0..*], bonus(k: Integer): Integer }, p::Item { price: Integer } and
 * the association Person.items [0..*] to Item.owner [0..1], and p::Ticket { code: String }, whose
 * code is a generated id.
 */
public class SBQLMappingVisitorTest {

	/**
	 * The shared model; person receives every operation the tests add.
	 */
	private static Model model;
	private static Class person;
	/**
	 * Counts the operations sbql() has created, so each gets a new name (m0, m1 and so on). The
	 * names never appear in the expected text, so test order does not change the results.
	 */
	private static int methods;

	@BeforeClass
	public static void createModel() {
		model = Repository.createModel("sbqlMapping");
		Package p = model.createNestedPackage("p");
		p.applyProfile(Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "videprofile.uml")));
		p.applyProfile(Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "AOProfile.uml")));
		Type integer = (Type) Repository.getOCLStandardLibrary().getInteger();
		Type string = (Type) Repository.getOCLStandardLibrary().getString();
		person = p.createOwnedClass("Person", false);
		Class item = p.createOwnedClass("Item", false);
		person.createOwnedAttribute("name", string);
		person.createOwnedAttribute("age", integer);
		// Lower 0 and upper -1 make nicks multi-valued, which is why insert on it is expected as
		// self :<< ('bob' as nicks) and isEmpty as not exists(nicks).
		Property nicks = person.createOwnedAttribute("nicks", string);
		nicks.setLower(0);
		nicks.setUpper(-1);
		item.createOwnedAttribute("price", integer);
		person.createAssociation(true, AggregationKind.NONE_LITERAL, "items", 0, -1, item, true,
				AggregationKind.NONE_LITERAL, "owner", 0, 1);
		person.createOwnedOperation("bonus", null, null, integer).createOwnedParameter("k", integer);
		// Ticket's code carries the Id stereotype with generate set, and objectsAndLinks expects
		// Ticket creation to be followed by _init(), unlike Item's.
		Property code = p.createOwnedClass("Ticket", false).createOwnedAttribute("code", string);
		Stereotype id = code.getApplicableStereotype("videprofile::Id");
		code.applyStereotype(id);
		code.setValue(id, "generate", true);
	}

	/**
	 * The SBQL body of a new Person method with these statements, stored in the model and mapped
	 * as the module exporter maps it.
	 */
	private static String sbql(String statements) throws Exception {
		// Post-increment: the first call in the JVM names the operation m0 and leaves methods at
		// 1.
		String name = "m" + methods++;
		Operation operation = person.createOwnedOperation(name, null, null);
		// The context line names the operation just created, so the parsed body is stored on that
		// operation.
		UmlHelper.defineMethodsBodies(model, VideCodeToAST.convert("context p::Person." + name + " body {\n" + statements + "}\n"));
		AbstractNode code = UmlToAST.convert(operation, false, false);
		// The visitor's result is cast to the SBQL ASTNode that AST2TextQueryDumper prints.
		return AST2TextQueryDumper.AST2Text((ASTNode) code.accept(new SBQLMappingVisitor(), null));
	}

	/**
	 * As the editor executes a statement: the body of a fake method of the context class, through
	 * the model, then the first statement of the SBQL block.
	 */
	@Test
	public void runsOneStatementAsTheEditorDoes() throws Exception {
		// Parsing a bare statement gives editor code whose first statement is the one to run.
		StatementVCS statement = (StatementVCS) ((VideEditorCode) VideCodeToAST.convert("age += 1;")).statements.get(0);
		Operation fake = Repository.createFakeContextMethod(person);
		try {
			// The statement is wrapped in a method body declaration naming p::Person and the fake
			// method, so defining bodies stores it on that method.
			UmlHelper.defineMethodsBodies(model, new VideEditorCode(new VideMethodBodyDeclVCS(
					new ActivityReferenceVCS("p", "Person", fake.getName()), new CodeBlockVCS(statement, null)), null));
			ASTNode sbql = ASTToOdraAST.convert((VideEditorCode) UmlToAST.convert(fake, false, false));
			// The compound assignment age += 1 is expected to expand to age := age + 1, and
			// flatten takes it out of the surrounding block.
			assertEquals("age := age + 1;\n", OdraASTToOdraCode.convert(((BlockStatement) sbql).flatten()[0]));
		} finally {
			// Removed in finally so that later tests do not find the fake operation on the shared
			// person class.
			Repository.removeFakeContextMethod(fake);
		}
	}

	/**
	 * Each declaration with an initializer splits into a declaration and an assignment. An Item
	 * variable becomes ref ItemClass, Set {1, 2} becomes distinct(bag(1, 2)), insert becomes
	 * union, and replace assigns a new set.
	 */
	@Test
	public void assignmentsAndVariables() throws Exception {
		assertEquals("{\n"
				+ "    name := name + 'x';\n"
				+ "    age := age * 2;\n"
				+ "    k : integer;\n"
				+ "    k := 5;\n"
				+ "    i : ref ItemClass;\n"
				+ "    i := create Item();\n"
				+ "    k := i.price;\n"
				+ "    s : integer [0..*];\n"
				+ "    s := distinct(bag(1, 2));\n"
				+ "    s := s union 3;\n"
				+ "    s := distinct(bag(4));\n"
				+ "}\n",
				sbql(
				"name := name + 'x';\n" +
				"age *= 2;\n" +
				"k: Integer = 5;\n" +
				"i: Item = Item create;\n" +
				"k := i.price;\n" +
				"s: Set[0..*](Integer) = Set {1, 2};\n" +
				"s insert 3;\n" +
				"s replace Set {4};\n"));
	}

	/**
	 * switch becomes an if / else if chain comparing age with each case. The for with an
	 * initializer becomes a nested block holding the declaration, its assignment and a while loop.
	 * foreach with a named element gives items as i; without one, the body names price directly.
	 */
	@Test
	public void branchesAndLoops() throws Exception {
		assertEquals("{\n"
				+ "    if ((not (age = 3)) and (name <> 'x')) {\n"
				+ "        age := 1;\n"
				+ "    } else {\n"
				+ "        age := 2;\n"
				+ "    }\n"
				+ "    if (age = 1) {\n"
				+ "        name := 'one';\n"
				+ "    } else if (age = 2) {\n"
				+ "        name := 'two';\n"
				+ "    } else {\n"
				+ "        name := 'many';\n"
				+ "    }\n"
				+ "    while (age < 10) {\n"
				+ "        age := age + 1;\n"
				+ "    }\n"
				+ "    do {\n"
				+ "        age := age - 1;\n"
				+ "    } while (age > 0);\n"
				+ "    {\n"
				+ "        j : integer;\n"
				+ "        j := 0;\n"
				+ "        while (j < 3) {\n"
				+ "            j := j + 1;\n"
				+ "        }\n"
				+ "    }\n"
				+ "    for each (items as i) do {\n"
				+ "        i.price := 0;\n"
				+ "    }\n"
				+ "    for each (items) do {\n"
				+ "        price := 1;\n"
				+ "    }\n"
				+ "}\n",
				sbql(
				"if (not (age = 3) and name <> 'x') {\n" +
				"	age := 1;\n" +
				"} else {\n" +
				"	age := 2;\n" +
				"}\n" +
				"switch (age) {\n" +
				"	case 1: {\n" +
				"		name := 'one';\n" +
				"	}\n" +
				"	case 2: {\n" +
				"		name := 'two';\n" +
				"	}\n" +
				"	default: {\n" +
				"		name := 'many';\n" +
				"	}\n" +
				"}\n" +
				"while (age < 10) {\n" +
				"	age := age + 1;\n" +
				"}\n" +
				"do {\n" +
				"	age := age - 1;\n" +
				"} while (age > 0)\n" +
				"for (j: Integer = 0) while (j < 3) {\n" +
				"	j := j + 1;\n" +
				"}\n" +
				"items foreach { i |\n" +
				"	i.price := 0;\n" +
				"}\n" +
				"items foreach {\n" +
				"	price := 1;\n" +
				"}\n"));
	}

	/**
	 * An object created with a block gets its values as named arguments, and link becomes :<< with
	 * a reference. unlink from one object becomes a delete filtered by l = i. Both replace on
	 * nicks and assigning the single-valued end owner delete the old value before inserting the
	 * new one.
	 */
	@Test
	public void objectsAndLinks() throws Exception {
		assertEquals("{\n"
				+ "    i : ref ItemClass;\n"
				+ "    i := create Item(3 as price, (ref self) as owner);\n"
				+ "    self :<< ('bob' as nicks);\n"
				+ "    {\n"
				+ "        delete nicks;\n"
				+ "        self :<< (distinct(bag('a', 'b')) as nicks);\n"
				+ "    }\n"
				+ "    self :<< ((ref i) as items);\n"
				+ "    delete ((self.items as l) where (l = i)).l;\n"
				+ "    delete self.items;\n"
				+ "    {\n"
				+ "        delete i.owner;\n"
				+ "        i :<< ((ref self) as owner);\n"
				+ "    }\n"
				+ "    delete i;\n"
				+ "    t : ref TicketClass;\n"
				+ "    t := (create Ticket())._init();\n"
				+ "}\n",
				sbql(
				"i: Item = Item create {\n" +
				"	price := 3;\n" +
				"	link owner to self\n" +
				"};\n" +
				"nicks insert 'bob';\n" +
				"nicks replace Set {'a', 'b'};\n" +
				"self link items to i;\n" +
				"self unlink items from i;\n" +
				"self unlink items;\n" +
				"i.owner := self;\n" +
				"i delete;\n" +
				"t: Ticket = Ticket create;\n"));
	}

	/**
	 * select and reject become where filters counted with count, and collect with sum becomes sum
	 * over a projection. iterate keeps its accumulator as 0 as acc, forAll becomes not exists over
	 * the failing elements, and includes becomes in.
	 */
	@Test
	public void collectionOperations() throws Exception {
		assertEquals("{\n"
				+ "    age := count(((items as i) where (i.price > 10)).i);\n"
				+ "    age := count(((items as i) where (not (i.price > 10))).i);\n"
				+ "    age := sum((items as i).i.price);\n"
				+ "    age := iterate(items as i; 0 as acc; acc + i.price);\n"
				+ "    if ((not exists((items as i) where (not (i.price > 0)))) or exists((items as i) where (i.price = 0))) {\n"
				+ "        age := 0;\n"
				+ "    }\n"
				+ "    if (('bob' in nicks) and (not exists(nicks))) {\n"
				+ "        age := 0;\n"
				+ "    }\n"
				+ "}\n",
				sbql(
				"age := items->select(i | i.price > 10)->size();\n" +
				"age := items->reject(i | i.price > 10)->size();\n" +
				"age := items->collect(i | i.price)->sum();\n" +
				"age := items->iterate(i: Item, acc: Integer = 0 | acc + i.price);\n" +
				"if (items->forAll(i | i.price > 0) or items->exists(i | i.price = 0)) {\n" +
				"	age := 0;\n" +
				"}\n" +
				"if (nicks->includes('bob') and nicks->isEmpty()) {\n" +
				"	age := 0;\n" +
				"}\n"));
	}

	/**
	 * Unary minus gets parentheses and the if expression keeps then and else. let becomes a
	 * binding (1 as z) followed by a dot, and a date literal becomes a cast to date.
	 */
	@Test
	public void expressions() throws Exception {
		assertEquals("{\n"
				+ "    age := self.bonus(1) * (-age);\n"
				+ "    bonus(age);\n"
				+ "    age := if (age < 0) then 0 else age;\n"
				+ "    age := (1 as z).(z + age);\n"
				+ "    t : date;\n"
				+ "    t := (date)'2008-12-23';\n"
				+ "}\n",
				sbql(
				"age := self.bonus(1) * - age;\n" +
				"bonus(age);\n" +
				"age := if (age < 0) then\n" +
				"	0\n" +
				"else\n" +
				"	age\n" +
				"endif;\n" +
				"age := let z: Integer = 1 in z + age;\n" +
				"t: Date = 2008-12-23;\n"));
	}

	/**
	 * The catch type Item becomes ref ItemClass, while throw, proceed and return keep their form.
	 */
	@Test
	public void exceptionsAndReturn() throws Exception {
		assertEquals("{\n"
				+ "    try {\n"
				+ "        age := 1;\n"
				+ "    } catch (ex : ref ItemClass) {\n"
				+ "        throw ex;\n"
				+ "    }\n"
				+ "    proceed(age);\n"
				+ "    return bonus(age);\n"
				+ "}\n",
				sbql(
				"try {\n" +
				"	age := 1;\n" +
				"} catch (ex: Item) {\n" +
				"	throw ex;\n" +
				"}\n" +
				"proceed(age);\n" +
				"return bonus(age);\n"));
	}
}
