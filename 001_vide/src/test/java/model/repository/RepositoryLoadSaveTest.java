package model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import model.repository.helpers.uml.UmlHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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
}
