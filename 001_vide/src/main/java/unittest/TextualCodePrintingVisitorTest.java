package unittest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java_cup.runtime.Symbol;

import tools.LogWriter;

import vide.ast.abstracts.AbstractNode;
import vide.exceptions.ParserException;
import vide.parser.OCLLexer;
import vide.parser.OCLParser;
import vide.parser.sym;
import vide.visitors.TextualCodePrintingVisitor;
import vide.visitors.VisitorException;

/**
 * Unit test for testing whether TextualCodePrintingVisitor returns exact the
 * same Vide model definition as defined in the src file
 */
public class TextualCodePrintingVisitorTest extends AbstractTestCase {

    /**
     * Source file name
     */
    protected static String srcFileName = "./res/unittest/TextualCodeVisitorTest.code.vide";

    /**
     * Debug mode (tokens messages) for parser. true for debug, but messages
     * uses standard output, so don't use it in normal testing
     */
    protected static boolean debugMode = true;

    /**
     * Source and result of printing
     */
    protected String source, result;

    /**
     * Remove all empty lines from Vide code. Endline+any number of white
     * characters+endline are considered empty
     * 
     * @param videCode
     *            Vide code
     * @return Vide code without empty lines
     */
    public String removeEmptyLines(String videCode) {
	Pattern pattern;
	Matcher matcher;
	// In MULTILINE mode, ^ and $ match at line boundaries, and \s can span several newlines. A run
	// of blank or whitespace-only lines is removed together with its final newline.
	pattern = Pattern.compile("^\\s*$\\n", Pattern.MULTILINE);
	matcher = pattern.matcher(videCode);
	videCode = matcher.replaceAll("");
	return videCode;
    }

    /**
     * Removes all Java block and line comments from Vide code
     * 
     * @param videCode
     *            Vide code
     * @return Vide code without comments
     */
    public static String removeComments(String videCode) {
	Pattern comment = Pattern
		.compile("(?:(?:/\\*(?:[^*]|(?:\\*+[^*/]))*\\*+/)|(?://.*))");
	Matcher matcher = comment.matcher(videCode);
	videCode = matcher.replaceAll("");
	return videCode;
    }

    protected boolean equal(Symbol first, Symbol second) {
	// Tokens are equal when both have no value and the same sym type, or
	// when their values are equal
	if ((first.sym == second.sym && first.value == null
		&& second.value == null)
		|| (first.value != null && second.value != null && first.value
			.equals(second.value))) {
	    return true;
	}
	return false;
    }

    protected String getSymbolName(Symbol symbol) {
	String result = null;
	if (symbol != null) {
	    // The token name is found by reflection over the public int constants of sym, returning
	    // the first one whose value equals the token type. If none matches, the result is null.
	    Field[] fields = sym.class.getFields();
	    for (int i = 0; i < fields.length && result == null; i++) {
		Field field = fields[i];
		try {
		    if (field.getInt(field) == symbol.sym) {
			result = field.getName();
		    }
		} catch (IllegalArgumentException e) {
		    e.printStackTrace();
		} catch (IllegalAccessException e) {
		    e.printStackTrace();
		}
	    }
	}
	return result;
    }

    protected String getSymbolDescr(Symbol symbol) {
	String descr = getSymbolName(symbol) + " (" + symbol.sym + ")";
	if (symbol.value != null) {
	    descr += ", value: " + symbol.value;
	}
	return descr;
    }

    protected String getSymbolDescr(Symbol src, Symbol res, boolean newLine) {
	return "Source symbol: " + getSymbolDescr(src)
		+ ((newLine) ? "\nR" : ", r") + "esult symbol: "
		+ getSymbolDescr(res);
    }

    protected String getLine(String text, int lineNo) {
	String[] lines = text.split("\\n");
	// The text is split on newlines and the line is indexed from zero. An index outside the split
	// array throws.
	return lines[lineNo];
    }

    public void test(boolean removeEmptyLines, boolean ignoreComments) {
	LogWriter.getLogger().finer(
		"Test(removeEmptyLines = " + removeEmptyLines
			+ ", ignoreComments = " + ignoreComments + ")");
	// Read source file
	source = readFile(srcFileName);
	// Trimming makes the source comparable with the printer output, which is trimmed too (it
	// ends each statement with a newline).
	source = source.trim(); // remove surrounding whitespace
	// Convert it to AST tree
	InputStream stream = new ByteArrayInputStream(source.getBytes());
	OCLParser parser = new OCLParser(new OCLLexer(stream));
	try {
	    Symbol symbol;
	    if (debugMode) {
		// Debug (print tokens & other messages to standard output)
		symbol = parser.debug_parse();
	    } else {
		symbol = parser.parse();
	    }
	    // The logger level is set only after parsing, so the finer messages in this method and the
	    // callers follow debugMode.
	    LogWriter.getLogger().setLevel(debugMode ? Level.ALL : Level.OFF);
	    // Based on AST print it
	    TextualCodePrintingVisitor visitor = new TextualCodePrintingVisitor();
	    // Errors from the visitor fail separately from parse errors, so the message tells which
	    // stage broke.
	    try {
		((AbstractNode) symbol.value).accept(visitor, "");
		result = visitor.output.toString().trim();
	    } catch (VisitorException e) {
		fail("Code printing vistor errors!\n" + getStackTrace(e));
	    }
	} catch (Exception e) {
	    fail("Parse errors!\n" + getStackTrace(e));
	}
	if (removeEmptyLines) {
	    source = removeEmptyLines(source);
	}
	// Removing comments can leave lines that hold only whitespace. Those are stripped again even
	// when removeEmptyLines is false.
	if (ignoreComments) {
	    source = removeComments(source);
	    source = removeEmptyLines(source);
	}
	// Both strings are wrapped in newlines so a difference on the first or last line shows clearly
	// in the assertion output.
	source = "\n" + source + "\n";
	result = "\n" + result + "\n";
	LogWriter.getLogger().finer("Source code: " + source);
	LogWriter.getLogger().finer("Result: " + result);
    }

    /**
     * Test with exactly equal source and result (comments are significant)
     */
    public void testExact() {
	test(true, false);
	assertEquals(source, result);
    }

    /**
     * Test with comments ignored (not important when some of them are missing)
     */
    public void testIgnoreComments() {
	test(true, true);
	assertEquals(source, result);
    }

    /**
     * Compare tokens of source code and result code (all tokens, including
     * comments)
     */
    public void testCompareTokens() {
	test(false, false);

	InputStream srcStream;
	OCLLexer srcLexer;
	InputStream resStream;
	OCLLexer resLexer;
	Symbol srcSymbol, resSymbol;
	// Source lexer
	srcStream = new ByteArrayInputStream(source.getBytes());
	srcLexer = new OCLLexer(srcStream);
	// Result lexer
	resStream = new ByteArrayInputStream(result.getBytes());
	resLexer = new OCLLexer(resStream);
	// Compare tokens
	try {
	    do {
		srcSymbol = srcLexer.next_token();
		resSymbol = resLexer.next_token();
		LogWriter.getLogger().finest(
			getSymbolDescr(srcSymbol, resSymbol, false));
		if (!equal(srcSymbol, resSymbol)) {
		    // The reported line and column are taken from the left and right fields of the source
		    // token.
		    int lineNo = srcSymbol.left;
		    int colNo = srcSymbol.right;
		    String srcLine = getLine(source, srcSymbol.left);
		    String resLine = getLine(result, resSymbol.left);
		    String msg = "\n%s\nLocation in source file line: %d, col: %d\nSource line: \"%s\"\nResult line: \"%s\"";
		    String symbols = getSymbolDescr(srcSymbol, resSymbol, true);
		    fail(String.format(msg, symbols, lineNo, colNo, srcLine,
			    resLine));
		}
	    } while (srcSymbol.sym != sym.EOF && resSymbol.sym != sym.EOF);
	} catch (IOException e) {
	    fail(getStackTrace(e));
	} catch (ParserException e) {
	    fail(getStackTrace(e));
	}
    }

}
