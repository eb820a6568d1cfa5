/*
 * Imports orders.xsd with the XSD importer and checks the package, module class, attribute types
 * and associations it builds. The remaining tests expect a model without videprofile, and a
 * malformed schema, to be refused with an exception. createModel, videProfile and resource also
 * set up the models of the WSDL and RDB import tests.
 */
package model.importers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import model.exporters.helpers.ModelException;
import model.repository.Repository;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * V3: an XSD file imported into the model the way the XSD import wizard does it.
 */
public class XSDImportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A model in a resource, as the repository browser holds one, with videprofile applied to a top package
	 * when a profile is given.
	 */
	static Model createModel(File dir, Profile profile) {
		// The model is placed in a resource under dir so that it can be saved, as the first test
		// does at its end.
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("shop");
		new ResourceSetImpl().createResource(URI.createFileURI(new File(dir, "shop.uml").getPath())).getContents().add(model);
		// The profile goes on the nested base package rather than on the model; given null, no
		// package has videprofile, which modelWithoutVideProfileIsRefused relies on.
		org.eclipse.uml2.uml.Package base = model.createNestedPackage("base");
		if (profile != null)
			base.applyProfile(profile);
		return model;
	}

	static Profile videProfile() {
		return Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "videprofile.uml"));
	}

	static URI resource(String name) throws Exception {
		// Turning the classpath URL into a File only works while the resource is a plain file, not
		// an entry in a jar.
		return URI.createFileURI(new File(XSDImportTest.class.getResource("/importers/" + name).toURI()).getPath());
	}

	@Test
	public void schemaBecomesPackageWithModuleClass() throws Exception {
		Model model = createModel(folder.getRoot(), videProfile());
		Profile profile = Repository.retrieveVideProfile(model);

		// The result is expected to be the model's nested package orders, holding a module class
		// of the same name.
		org.eclipse.uml2.uml.Package pkg = Repository.getXSDImporter().importXSDSchema(resource("orders.xsd"), model,
				profile, "orders");

		assertEquals(model.getNestedPackage("orders"), pkg);
		org.eclipse.uml2.uml.Class module = (org.eclipse.uml2.uml.Class) pkg.getOwnedType("orders");
		assertNotNull(module.getAppliedStereotype("videprofile::module"));

		org.eclipse.uml2.uml.Class order = (org.eclipse.uml2.uml.Class) pkg.getOwnedType("OrderType");
		assertEquals(Repository.getOCLStandardLibrary().getString(), order.getOwnedAttribute("status", null).getType());
		assertEquals(profile.getImportedMember("Date"), order.getOwnedAttribute("placed", null).getType());
		// xsd:int reaches the importer as the Ecore builder's "Int"
		assertEquals(Repository.getOCLStandardLibrary().getInteger(), order.getOwnedAttribute("number", null).getType());
		org.eclipse.uml2.uml.Class item = (org.eclipse.uml2.uml.Class) pkg.getOwnedType("ItemType");
		assertEquals(Repository.getOCLStandardLibrary().getReal(), item.getOwnedAttribute("price", null).getType());
		org.eclipse.uml2.uml.Class customer = (org.eclipse.uml2.uml.Class) pkg.getOwnedType("CustomerType");
		assertEquals(Repository.getOCLStandardLibrary().getBoolean(), customer.getOwnedAttribute("vip", null).getType());

		// element references to complex types become associations owning both ends
		Property items = null;
		// The last end named item found among the order class's associations is kept. If none
		// matches, items stays null and the next assertion fails with a NullPointerException.
		for (Association association : order.getAssociations())
			for (Property end : association.getMemberEnds())
				if ("item".equals(end.getName()))
					items = end;
		assertEquals(item, items.getType());
		// -1 is the unbounded upper bound, so an order may refer to many items.
		assertEquals(-1, items.getUpper());
		assertTrue(items.getAssociation().getOwnedEnds().contains(items));
		// every type the package refers to is one a saved model can refer to
		model.eResource().save(null);
	}

	@Test
	public void modelWithoutVideProfileIsRefused() throws Exception {
		// With null, no package gets videprofile, so the importer is expected to refuse the model
		// with a ModelException.
		Model model = createModel(folder.getRoot(), null);
		try {
			Repository.getXSDImporter().importXSDSchema(resource("orders.xsd"), model, videProfile(), "orders");
			fail();
		} catch (ModelException e) {
			assertEquals("Cannot find vide profile in the model.", e.getMessage());
		}
	}

	@Test
	public void malformedSchemaFailsWithTheParserError() throws Exception {
		File broken = folder.newFile("broken.xsd");
		FileWriter writer = new FileWriter(broken);
		// The element a is opened but never closed before the schema's end tag.
		writer.write("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><xsd:element name=\"a\"></xsd:schema>");
		writer.close();
		// fail() throws an AssertionError, an Error rather than a RuntimeException, so it passes
		// through the catch and the test fails if the import returns.
		try {
			Repository.getXSDImporter().importXSDSchema(URI.createFileURI(broken.getPath()),
					createModel(folder.getRoot(), videProfile()), videProfile(), "orders");
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("must be terminated by the matching end-tag"));
		}
	}
}
