/*
 * Builds a small UML model that carries the vide profile stereotypes, saves it to a file and loads
 * it back through the repository, then checks what an EMF content provider and label provider show
 * for the loaded elements. Both providers sit on one adapter factory composed from four item
 * provider factories. A second test checks the .vide file path the browser derives for an
 * operation. Each test must call loadShop first, because loadShop is what sets the shared contents
 * and labels fields that namedChildren and the assertions read.
 */
package plugin.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.repository.Repository;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.edit.providers.UMLReflectiveItemProviderAdapterFactory;
import org.eclipse.uml2.uml.edit.providers.UMLResourceItemProviderAdapterFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The repository browser's tree over a model with the videprofile, saved and loaded back as the view
 * loads it: the adapter factories composed as in RepositoryBrowser.createPartControl, and the labels and
 * children the Vide item providers give.
 */
public class RepositoryBrowserTreeTest {

	/**
	 * TemporaryFolder gives each test a fresh directory, so shop.uml from one test is never seen
	 * by another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Null until loadShop runs; namedChildren and hasChildren calls depend on it.
	 */
	private AdapterFactoryContentProvider contents;
	private AdapterFactoryLabelProvider labels;

	private Model loadShop() throws Exception {
		Model model = Repository.createModel("shop");
		// The stereotypes applied below are looked up by name in this profile.
		Profile profile = Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "videprofile.uml"));
		model.applyProfile(profile);
		org.eclipse.uml2.uml.Package orders = model.createNestedPackage("orders");
		orders.applyStereotype(profile.getOwnedStereotype("rdbWrapper"));
		org.eclipse.uml2.uml.Class shop = orders.createOwnedClass("Shop", false);
		shop.applyStereotype(profile.getOwnedStereotype("module"));
		shop.createOwnedAttribute("name", null);
		// One parameter named amount with a null type; both lists have one element, so each name
		// pairs with one type.
		Operation order = shop.createOwnedOperation("order", new BasicEList<String>(Arrays.asList("amount")),
			new BasicEList<Type>(Arrays.asList((Type) null)));
		order.applyStereotype(profile.getOwnedStereotype("PublishedOperation"));

		String path = new File(folder.getRoot(), "shop.uml").getPath();
		// The built model is saved and closed before loading, and assertNotSame confirms the tree
		// assertions run on an object read from the file rather than on the one built here.
		Repository.saveModelFromFilePathString(model, path);
		Repository.closeModel(model);
		Model loaded = Repository.loadModelFromFilePathString(path);
		assertNotSame(model, loaded);

		// A ComposedAdapterFactory asks its factories in list order for an element's provider, so
		// the Vide factory is consulted before the reflective UML one.
		List<AdapterFactory> factories = new ArrayList<AdapterFactory>();
		factories.add(new UMLResourceItemProviderAdapterFactory());
		factories.add(new VideUMLItemProviderAdapterFactory());
		factories.add(new EcoreItemProviderAdapterFactory());
		factories.add(new UMLReflectiveItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
		// Content and label providers share one adapter factory, so children and labels come from
		// the same item providers.
		contents = new AdapterFactoryContentProvider(adapterFactory);
		labels = new AdapterFactoryLabelProvider(adapterFactory);
		return loaded;
	}

	/**
	 * Packages keep their stereotypes and drop the type; classes, properties and operations show only
	 * their names; properties and operations are leaves.
	 */
	@Test
	public void treeShowsPackagesClassesPropertiesAndOperations() throws Exception {
		Model model = loadShop();
		// Elements are looked up on the loaded model, so they are the instances the providers
		// adapt.
		org.eclipse.uml2.uml.Package orders = model.getNestedPackage("orders");
		org.eclipse.uml2.uml.Class shop = (org.eclipse.uml2.uml.Class) orders.getOwnedType("Shop");

		// namedChildren drops children that are not NamedElements, such as applied stereotype
		// data, leaving orders as the model's only child.
		assertEquals(Arrays.asList(orders), namedChildren(model));
		assertEquals("\u00ABrdbWrapper\u00BB orders", labels.getText(orders));
		assertEquals(Arrays.asList(shop), namedChildren(orders));
		assertEquals("Shop", labels.getText(shop));

		// The attribute comes before the operation, the order in which they were created on Shop.
		List<Object> members = namedChildren(shop);
		assertEquals(2, members.size());
		assertEquals("name", labels.getText(members.get(0)));
		assertEquals("order", labels.getText(members.get(1)));
		// hasChildren false on both confirms that properties and operations are leaves.
		assertFalse(contents.hasChildren(members.get(0)));
		assertFalse(contents.hasChildren(members.get(1)));
	}

	/** Double-click on an operation opens <model folder>/<model>-vide/<packages>/<Class>/<operation>.vide. */
	@Test
	public void operationFileSitsUnderTheModelsVideFolder() throws Exception {
		Model model = loadShop();
		// sales and Till are added after the reload, so they exist only in memory; the path
		// helpers need no saved file.
		org.eclipse.uml2.uml.Package sales = model.getNestedPackage("orders").createNestedPackage("sales");
		Operation pay = sales.createOwnedClass("Till", false).createOwnedOperation("pay", null, null);

		// The browser is constructed directly and its path helpers are called without an open
		// view.
		RepositoryBrowser browser = new RepositoryBrowser();
		// Traced: model name shop with file /ws/project/shop.uml gives /ws/project/shop-vide, the
		// nested packages give orders.sales, the class folder Till, the file name pay, and then
		// the extension vide is added.
		Path path = (Path) browser.getModelFolderPath("shop", "/ws/project/shop.uml")
			.append(browser.getPackageFolderPath(pay))
			.append(browser.getFolderName(pay))
			.append(browser.getFileName(pay)).addFileExtension("vide");
		assertEquals("/ws/project/shop-vide/orders.sales/Till/pay.vide", path.toString());
	}

	/** The children a tree viewer asks for, without the annotations and stereotype data it filters out. */
	private List<Object> namedChildren(Object parent) {
		// Keeps the provider's child order, which the index-based assertions rely on.
		List<Object> result = new ArrayList<Object>();
		for (Object child : contents.getChildren(parent)) {
			if (child instanceof org.eclipse.uml2.uml.NamedElement) {
				result.add(child);
			}
		}
		return result;
	}
}
