/*
 * Round-trips method bodies through a saved UML file. A class with one defined body is saved,
 * reloaded and turned into code text. That text is edited, parsed with its macros resolved and
 * written back as bodies, and the model is saved and reloaded again. Comparing the regenerated
 * text at each step checks both the printed layout and the stored bodies.
 */
package editor.actions.contributions;

import static org.junit.Assert.assertEquals;

import java.io.File;

import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Type;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vide.converters.ASTToVideCode;
import vide.converters.UmlToAST;
import vide.converters.VideCodeToAST;
import vide.visitors.MacroResolvingVisitor;

/**
 * OpenTextualEditor's code for a class of the browser's model, edited and written back as
 * UpdateRepositoryMethods does (the editor's AST with macros resolved, into the model, saved to the
 * model's URI).
 */
public class OpenAndUpdateMethodsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void classOpenedAsCodeAndEditedGoesBackIntoTheSavedModel() throws Exception {
		// The model file sits in the temporary folder, which the rule deletes after the test.
		String uri = URI.createFileURI(new File(folder.getRoot(), "shop.uml").getPath()).toString();
		Model model = Repository.createModel("shop");
		Package p = model.createNestedPackage("shop");
		p.applyProfile(Repository.loadProfile(URI.createURI(Repository.VIDE_PROFILES + "videprofile.uml")));
		Type integer = (Type) Repository.getOCLStandardLibrary().getInteger();
		org.eclipse.uml2.uml.Class item = p.createOwnedClass("Item", false);
		item.createOwnedAttribute("price", integer);
		item.createOwnedOperation("raise", null, null, integer).createOwnedParameter("by", integer);
		// reset is given no body, so the first generated text shows it with an empty block.
		item.createOwnedOperation("reset", null, null, null);
		UmlHelper.defineMethodsBodies(model, VideCodeToAST.convert(
				"context shop::Item.raise body { price := price + by; return price; }"));
		Repository.saveModelFromUriString(model, uri);
		// Closing and then loading means the following steps work on the model read back from the
		// file.
		Repository.closeModel(model);

		model = Repository.loadModelFromUriString(uri);
		item = UmlHelper.getClass(model, "shop", "Item");
		String code = ASTToVideCode.convert(UmlToAST.convert(item, true, true));
		// Statements come back one per line with a tab indent.
		assertEquals("context shop::Item.raise body {\n\tprice := price + by;\n\treturn price;\n}\n"
				+ "context shop::Item.reset body {\n}", code.trim());

		// Flips the operator in raise and puts a first statement into reset's empty block.
		String edited = code.replace("price + by", "price - by").replace("reset body {\n", "reset body {\n\tprice := 0;\n");
		UmlHelper.defineMethodsBodies(model, new MacroResolvingVisitor().resolve(VideCodeToAST.convert(edited)));
		Repository.saveModelFromUriString(model, uri);
		Repository.closeModel(model);

		item = UmlHelper.getClass(Repository.loadModelFromUriString(uri), "shop", "Item");
		assertEquals(edited.trim(), ASTToVideCode.convert(UmlToAST.convert(item, true, true)).trim());
		// With null parameter-name and parameter-type lists, the lookup matches on the operation
		// name alone.
		Operation reset = item.getOwnedOperation("reset", null, null);
		assertEquals("context shop::Item.reset body {\n\tprice := 0;\n}",
				ASTToVideCode.convert(UmlToAST.convert(reset, true, true)).trim());
	}
}
