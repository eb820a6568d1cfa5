package model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import model.repository.helpers.uml.UmlHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Type;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vide.converters.ASTToVideCode;
import vide.converters.UmlToAST;
import vide.converters.VideCodeToAST;

public class RepositoryLoadSaveTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A model loaded twice from one file is saved back to that file, and its videprofile
	 * stereotypes are saved with it.
	 */
	@Test
	public void aModelLoadedAgainIsSavedToItsFile() throws Exception {
		String path = new File(folder.getRoot(), "shop.uml").getPath();
		Model model = Repository.createModel("shop");
		Package p = model.createNestedPackage("p");
		Profile videProfile = Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "videprofile.uml"));
		p.applyProfile(videProfile);
		Class module = p.createOwnedClass("Shop", false);
		module.applyStereotype(videProfile.getOwnedStereotype("module"));
		Repository.saveModelFromFilePathString(model, path);
		Repository.closeModel(model);

		Repository.loadModelFromFilePathString(path);
		model = Repository.loadModelFromFilePathString(path);
		model.getNestedPackage("p").createOwnedClass("Order", false);
		Repository.saveModelFromFilePathString(model, path);
		Repository.closeModel(model);

		model = Repository.loadModelFromFilePathString(path);
		assertNotNull(UmlHelper.getClass(model, "p", "Order"));
		assertEquals("Shop", UmlHelper.getModuleClass(model).getName());
		assertEquals(videProfile, Repository.retrieveVideProfile(model));
	}

	/** A file that is not a model loads as no model, and the process goes on. */
	@Test
	public void aBrokenFileLoadsAsNoModel() throws Exception {
		File broken = folder.newFile("broken.uml");
		java.nio.file.Files.writeString(broken.toPath(), "not a model");
		assertEquals(null, Repository.loadModelFromFilePathString(broken.getPath()));
	}

	/** A path that failed to load is read again once a model is saved there. */
	@Test
	public void aPathThatFailedToLoadLoadsOnceTheModelIsThere() throws Exception {
		String path = new File(folder.getRoot(), "later.uml").getPath();
		assertEquals(null, Repository.loadModelFromFilePathString(path));
		Model model = Repository.createModel("later");
		Repository.saveModelFromFilePathString(model, path);
		Repository.closeModel(model);
		assertEquals("later", Repository.loadModelFromFilePathString(path).getName());
	}

	/** A save that cannot write the file fails instead of passing for done. */
	@Test(expected = WrappedException.class)
	public void aFailedSaveIsReported() throws Exception {
		File notAFolder = folder.newFile("plain");
		Repository.saveModelFromFilePathString(Repository.createModel("unsaved"),
				new File(notAFolder, "unsaved.uml").getPath());
	}

	/**
	 * The fake context method an expression runs in takes code and is removed with its activity.
	 */
	@Test
	public void aFakeContextMethodHoldsCodeUntilRemoved() throws Exception {
		Model model = Repository.createModel("fake");
		Class c = model.createNestedPackage("p").createOwnedClass("C", false);
		c.createOwnedAttribute("x", (Type) Repository.getOCLStandardLibrary().getInteger());
		Operation fake = Repository.createFakeContextMethod(c);
		UmlHelper.defineMethodsBodies(model,
				VideCodeToAST.convert("context p::C." + fake.getName() + " body { x := x + 1; }"));
		assertEquals("context p::C.fakeContextMethod body {\n\tx := x + 1;\n}",
				ASTToVideCode.convert(UmlToAST.convert(fake, false, false)).trim());

		Repository.removeFakeContextMethod(fake);
		assertTrue(c.getOwnedOperations().isEmpty());
		assertTrue(c.getOwnedBehaviors().isEmpty());
	}
}
