/*
 * Checks that getMacroList returns the names of defined macros in definition order.
 */
package editor.source.preprocessor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The macros the insert-macro popup offers.
 */
public class MacroPreprocessorTest {

	@Test
	public void listsTheDefinedMacrosInOrderButNotTheirUses() {
		// The use "@m2" adds nothing, and the spaces around "=" in the second definition still
		// yield its name.
		String text = "x := @m2;\n<macro name=\"m2\", veb=\"diagram:/a.oqbe_diagram\">\n1\n</macro>\n"
				+ "<macro name = \"first_one\", veb=\"diagram:/b.oqbe_diagram\">\n2\n</macro>\n";
		assertEquals("[m2, first_one]", MacroPreprocessor.getMacroList(text).toString());
	}
}
