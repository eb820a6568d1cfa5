/*
 * Runs the rule scanner over one line and records each styled token, uppercased when bold. It then
 * runs the comment partitioner over a short program and records every non-default partition
 * together with its text.
 */
package editor.source.scanners;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import editor.source.colors.ColorManager;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.junit.Test;

/**
 * The editor's scanners on a line of code. Colours need the SWT natives, so the colour manager here
 * hands out none: keywords, commands and macros show as bold tokens, and the token boundaries show
 * which rule took the text.
 */
public class VideScannerTest {

	@Test
	public void keywordsStringsMultiWordsAndMacrosAreTokensOfTheirOwn() {
		// The line holds keywords, a call, a number, a string with a keyword inside, the two-word
		// command and a macro use.
		String line = "if p.size() > 10 then \"if x\" else add module m @m1 endif";
		Document document = new Document(line);
		VideScanner scanner = new VideScanner(new ColorManager() {
			@Override
			public Color getColor(RGB rgb) {
				return null;
			}
		});
		scanner.setRange(document, 0, document.getLength());
		List<String> found = new ArrayList<String>();
		for (IToken token = scanner.nextToken(); !token.isEOF(); token = scanner.nextToken()) {
			String text = line.substring(scanner.getTokenOffset(), scanner.getTokenOffset() + scanner.getTokenLength());
			// Whitespace and tokens without a TextAttribute, such as the dot, the brackets and
			// ">", are left out of the list.
			if (token.getData() instanceof TextAttribute && !token.isWhitespace()) {
				boolean bold = (((TextAttribute) token.getData()).getStyle() & SWT.BOLD) != 0;
				found.add(bold ? text.toUpperCase() : text);
			}
		}
		// The string stays one plain token, so the keyword rules never see "if" inside it. "add
		// module" is a single token, space included.
		assertEquals("[IF, p, SIZE, 10, THEN, \"if x\", ELSE, ADD MODULE, m, @M1, ENDIF]", found.toString());
	}

	@Test
	public void commentsAndMacroDefinitionsArePartitions() {
		String code = "x := 1; // note\n/* a\nb */ @m1;\n<macro name=\"m1\", veb=\"diagram:/d.oqbe_diagram\">\n\ty := 2;\n</macro>\n";
		IDocument document = new Document(code);
		// Same partitioner setup that VideDocumentProvider uses.
		FastPartitioner partitioner = new FastPartitioner(new CommentScanner(),
				new String[] { CommentScanner.VIDE_COMMENT_PARTITION, CommentScanner.VIDE_MACRO_PARTITION });
		partitioner.connect(document);
		List<String> found = new ArrayList<String>();
		for (org.eclipse.jface.text.ITypedRegion r : partitioner.computePartitioning(0, code.length())) {
			if (!r.getType().equals(IDocument.DEFAULT_CONTENT_TYPE)) {
				found.add(r.getType() + ":" + code.substring(r.getOffset(), r.getOffset() + r.getLength()));
			}
		}
		// The line comment keeps its newline and the block comment spans two lines. "@m1" forms no
		// partition, and the macro definition ends at "</macro>" without the following newline.
		assertEquals("[__vide_comment_partition:// note\n, __vide_comment_partition:/* a\nb */, "
				+ "__vide_macro_partition:<macro name=\"m1\", veb=\"diagram:/d.oqbe_diagram\">\n\ty := 2;\n</macro>]",
				found.toString());
	}
}
