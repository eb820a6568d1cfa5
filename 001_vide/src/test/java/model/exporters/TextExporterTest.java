/*
 * Builds one UML package once for the whole class and checks three exporters against it.
 * SbqlClassesHelpersFactory should produce the module text, OclHelpersFactory the OCL context
 * declarations, and InstanceHelper the InstanceSpecifications it emits into a second model. The
 * tests only read the shared shop package; the web-service test builds its own package, and the
 * instance test writes into its own model.
 */
package model.exporters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import model.exporters.helpers.InstanceHelpersFactory;
import model.exporters.helpers.instance.InstanceHelper;
import model.exporters.helpers.ocl.OclHelpersFactory;
import model.exporters.helpers.sbql.classes.SbqlClassesHelpersFactory;
import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.junit.BeforeClass;
import org.junit.Test;

import vide.converters.VideCodeToAST;

/**
 * A package with two classes, their attributes, an association and operations, one with a method
 * body, exported as module text (SBQL classes), as operation contexts (OCL) and as instances of
 * the UML metaclasses.
 */
public class TextExporterTest {

	private static Package shop;

	@BeforeClass
	public static void createModel() throws Exception {
		Model model = Repository.createModel("textExporter");
		shop = model.createNestedPackage("shop");
		Type integer = (Type) Repository.getOCLStandardLibrary().getInteger();
		Type string = (Type) Repository.getOCLStandardLibrary().getString();
		Class person = shop.createOwnedClass("Person", false);
		Class item = shop.createOwnedClass("Item", false);
		person.createOwnedAttribute("name", string);
		person.createOwnedAttribute("age", integer);
		item.createOwnedAttribute("price", integer);
		// End one, items [0..*], is typed by Item and owned by Person; end two, owner [0..1], is
		// owned by Item. The upper bound -1 is unbounded and shows as [0..*] in the expected
		// module text, where each end names the other after reverse.
		person.createAssociation(true, AggregationKind.NONE_LITERAL, "items", 0, -1, item, true,
				AggregationKind.NONE_LITERAL, "owner", 0, 1);
		// Giving a return type makes the operation also own an unnamed return parameter, which the
		// instance test lists as null:Parameter before years.
		person.createOwnedOperation("older", null, null, integer).createOwnedParameter("years", integer);
		// discount has no parameters and no return type, so the module text expects "discount(  )"
		// with no result type and an empty body.
		item.createOwnedOperation("discount", null, null);

		// The body is written in VIDE code and refers to the attribute age and the parameter years
		// created above; older is the only operation given a body.
		UmlHelper.defineMethodsBodies(model, VideCodeToAST.convert(
				"context shop::Person.older body {\n" +
				"	age := age + years;\n" +
				"	return age;\n" +
				"}\n"));
	}

	private static String text(StringBuffer text) {
		// Swapping the platform line separator for "\n" lets each expected string be written once
		// for every platform.
		return text.toString().replace(System.getProperty("line.separator"), "\n");
	}

	/**
	 * The expected text lists each class's association end before its plain attributes. It names
	 * each class with a Class suffix and its instance with the bare class name, and ends with one
	 * [0..*] extent per class.
	 */
	@Test
	public void exportsTheModuleWithClassesAndMethodBodies() throws Exception {
		assertEquals("add module shop\n"
				+ "{\n"
				+ "\n"
				+ "    class PersonClass\n"
				+ "    {\n"
				+ "        instance Person : {\n"
				+ "            items : ref ItemClass [0..*] reverse owner;\n"
				+ "            name : string;\n"
				+ "            age : integer;\n"
				+ "        }\n"
				+ "\n"
				+ "        older( years: integer ): integer\n"
				+ "        {\n"
				+ "            age := age + years;\n"
				+ "            return age;\n"
				+ "        }\n"
				+ "    }\n"
				+ "\n"
				+ "    class ItemClass\n"
				+ "    {\n"
				+ "        instance Item : {\n"
				+ "            owner : ref PersonClass [0..1] reverse items;\n"
				+ "            price : integer;\n"
				+ "        }\n"
				+ "\n"
				+ "        discount(  )\n"
				+ "        {\n"
				+ "        }\n"
				+ "    }\n"
				+ "\n"
				+ "    Person : PersonClass [0..*];\n"
				+ "    Item : ItemClass [0..*];\n"
				+ "\n"
				+ "}\n"
				+ "\n",
				text(new TextExporter(new SbqlClassesHelpersFactory(false, false)).getText(shop)));
	}

	/** The web-service forwarder of a published operation passes on just the parameters of its header. */
	@Test
	public void forwarderPassesTheHeaderParameters() throws Exception {
		// A model of its own, so the profile and stereotypes applied here leave the shared shop
		// package as it is.
		Package quotes = Repository.createModel("published").createNestedPackage("quotes");
		quotes.applyProfile(Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "videprofile.uml")));
		Type string = (Type) Repository.getOCLStandardLibrary().getString();
		Class quote = quotes.createOwnedClass("Quote", false);
		Stereotype published = quote.getApplicableStereotype("videprofile::PublishedService");
		quote.applyStereotype(published);
		quote.setValue(published, "url", "http://localhost:8080/quotes");
		quote.setValue(published, "namespace", "urn:quotes");
		Operation price = quote.createOwnedOperation("price", null, null, (Type) Repository.getOCLStandardLibrary().getReal());
		price.createOwnedParameter("symbol", string);
		// currency is an OUT parameter, and the assertions expect it neither in the forwarder's
		// header nor in the call it forwards to.
		price.createOwnedParameter("currency", string).setDirection(ParameterDirectionKind.OUT_LITERAL);
		price.applyStereotype(price.getApplicableStereotype("videprofile::PublishedOperation"));
		// Unlike the module test, the factory's first flag is true here.
		String text = text(new TextExporter(new SbqlClassesHelpersFactory(true, false)).getText(quotes));
		assertTrue(text, text.contains("price( symbol: string ): real\n"));
		assertTrue(text, text.contains("return internal.price( symbol );"));
	}

	@Test
	public void exportsTheOperationContexts() throws Exception {
		// Only the contexts are expected, each with an empty body, even for older, whose body
		// createModel defined.
		assertEquals("context shop::PersonClass.older body\n{\n\n}\n\ncontext shop::ItemClass.discount body\n{\n\n}\n\n",
				text(new TextExporter(new OclHelpersFactory()).getText(shop)));
	}

	@Test
	public void instancesOfTheMetaclasses() throws Exception {
		Model instances = Repository.createModel("instances");
		// The helper gets the source package here and its destination model on the next line, and
		// only then emits.
		InstanceHelper helper = (InstanceHelper) new InstanceHelpersFactory().createHelper(shop, null);
		helper.setDestModel(instances);
		helper.doEmitting();
		List<String> names = new ArrayList<String>();
		for (PackageableElement element : instances.getPackagedElements())
			names.add(element.getName() + ":" + ((InstanceSpecification) element).getClassifiers().get(0).getName());
		// The expected order walks the package, then each class with its properties and its
		// operations with their parameters. Each of these is followed by its link instance, and
		// the association comes last. Link counters restart per class, so Item's attributes are
		// PropertyLink1 and PropertyLink2 again.
		assertEquals("[shop:Package, Person:Class, name:Property, PropertyLink1:A_ownedAttribute_class, age:Property, "
				+ "PropertyLink2:A_ownedAttribute_class, items:Property, PropertyLink3:A_ownedAttribute_class, older:Operation, "
				+ "null:Parameter, ParameterLink1:A_ownedParameter_operation, years:Parameter, ParameterLink2:A_ownedParameter_operation, "
				+ "OperationLink1:A_ownedOperation_class, Item:Class, price:Property, PropertyLink1:A_ownedAttribute_class, "
				+ "owner:Property, PropertyLink2:A_ownedAttribute_class, discount:Operation, OperationLink1:A_ownedOperation_class, "
				+ "null:Association]", names.toString());
	}
}
