package vide.ast.abstracts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import test.CloneTest;
import vide.additional.ast.AsStringOptions;
import vide.converters.VideCodeToAST;

/**
 * AbstractNode.clone and asString: the program test.CloneTest, and a clone of every form the parser
 * reads.
 */
public class AbstractNodeCloneTest {

	/**
	 * Reads the whole file as UTF-8.
	 */
	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	/** Reads c:/MappingTest.context.vide and writes the dumps of the tree and of its clone (run in the module dir). */
	@Test
	public void cloneTestWritesTheDumps() throws Exception {
		// CloneTest.main writes four dumps, for the tree and for its clone. The .1 dumps must be
		// identical. In the .2 dumps only the text before the @ is checked, since what follows
		// depends on the object.
		CloneTest.main(new String[0]);
		String tree = read("c:/ast1.1.txt");
		assertTrue(tree.contains("value: computeTotal"));
		assertEquals(tree, read("c:/ast1c.1.txt"));
		assertTrue(read("c:/ast1.2.txt").contains("(class: vide.ast.editor.statements.VideEditorCode@"));
		assertTrue(read("c:/ast1c.2.txt").contains("(class: vide.ast.editor.statements.VideEditorCode@"));
	}

	/** Every statement, expression and command form of the parser's test files comes out of clone the same. */
	@Test
	public void cloneKeepsEveryForm() throws Exception {
		// Class names, positions, parents and type check results are left out, so the two strings
		// compare only the shape and values of the trees.
		AsStringOptions options = new AsStringOptions();
		options.showClassName = false;
		options.showLineColNo = false;
		options.showParent = false;
		options.showTypeCheckResult = false;
		for (String name : new String[] { "statements.vide", "expressions.vide", "commands.vide" }) {
			String code;
			try (InputStream in = getClass().getResourceAsStream("/vide/converters/" + name)) {
				code = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			AbstractNode ast = VideCodeToAST.convert(code);
			// The file name is the assertion message, so a failure names the form that broke.
			assertEquals(name, ast.asString("", options), ((AbstractNode) ast.clone()).asString("", options));
		}
	}
}
