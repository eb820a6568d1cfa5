package vide.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import vide.exceptions.ParserException;

/**
 * Parses VIDE code with VideCodeToAST and prints it back with ASTToVideCode. The files under
 * src/test/resources/vide/converters are written as the printer prints, so each must read back
 * unchanged.
 */
public class VideCodeToASTTest {

	/**
	 * A relative name resolves against this class's package, so files are read from
	 * /vide/converters/. A missing file gives a null stream.
	 */
	private static String read(String name) throws Exception {
		try (InputStream in = VideCodeToASTTest.class.getResourceAsStream(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String reprint(String code) throws Exception {
		return ASTToVideCode.convert(VideCodeToAST.convert(code));
	}

	/** Method bodies with every statement form, comments, macros and declaration types. */
	@Test
	public void statementsReadBack() throws Exception {
		String code = read("statements.vide");
		assertEquals(code, reprint(code));
	}

	/** Every expression, literal and type form. */
	@Test
	public void expressionsReadBack() throws Exception {
		String code = read("expressions.vide");
		assertEquals(code, reprint(code));
	}

	/** The editor's CLI commands. */
	@Test
	public void commandsReadBack() throws Exception {
		String code = read("commands.vide");
		assertEquals(code, reprint(code));
	}

	/** Operator precedence, dangling else, and the forms the parser rewrites. */
	@Test
	public void precedenceAndRewrittenForms() throws Exception {
		// Each pair holds the input and its printed form without the final newline. Binary
		// operators group to the left, implies, xor, div and max are rewritten, double quotes
		// become single quotes, and the else binds to the inner if.
		String[][] cases = {
			{"x := a + b * c - d - e;", "x := ((a + (b * c)) - d) - e;"},
			{"x := a * b / c + - d;", "x := ((a * b) / c) + - d;"},
			{"x := a > 1 and b < 2 or c = d;", "x := ((a > 1) and (b < 2)) or (c = d);"},
			{"x := not a.b and c;", "x := not(a.b) and c;"},
			{"x := - a.b * c;", "x := -(a.b) * c;"},
			{"x := let y = 1 in y + f(y) + 2;", "x := let y = 1 in (y + (f(y))) + 2;"},
			{"x := a.m(1)->size() + g(1).n;", "x := (a.m(1)->size()) + g(1).n;"},
			{"x := a implies b;", "x := not a or b;"},
			{"x := a xor b;", "x := a <> b;"},
			{"x := a.div(2);", "x := a / 2;"},
			{"x := a.max(b);", "x := if (a > b) then\n\ta\nelse\n\tb\nendif;"},
			{"x := \"s\";", "x := 's';"},
			{"if (a) if (b) x := 1; else x := 2;", "if (a)\n\tif (b)\n\t\tx := 1;\n\telse\n\t\tx := 2;"},
		};
		for (String[] c : cases) {
			// The printer ends its output with one newline, added here to the expected text.
			assertEquals(c[0], c[1] + "\n", reprint(c[0]));
		}
	}

	/** Errors of the parser and of the lexer name the 1-based line and column of the token. */
	@Test
	public void syntaxErrorPosition() throws Exception {
		// The first case fails in the parser at the ';' (2:6). The second fails in the lexer at
		// '#', where the leading tab counts as one column (2:9).
		String[][] cases = {
			{"x := 1;\ny := ;", "2", "6"},
			{"x := 1;\n\tx := 1 # 2;", "2", "9"},
		};
		for (String[] c : cases) {
			try {
				VideCodeToAST.convert(c[0]);
				fail("no error for " + c[0]);
			} catch (ParserException e) {
				assertEquals(c[0], c[1] + ":" + c[2], e.line + ":" + e.column);
			}
		}
	}
}
