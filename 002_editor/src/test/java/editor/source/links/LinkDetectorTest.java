/*
 * Gives each detector a zero-length region at a chosen offset in a fixed three-line text. It
 * compares the reported link region, written as "offset:length", or null when there is no link.
 */
package editor.source.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;
import org.junit.Test;

/**
 * The regions Ctrl+click underlines: a macro use and the diagram reference of a macro definition.
 */
public class LinkDetectorTest {

	private static final String CODE = "x := 1;\ny := @m1 + @m22;\n"
			+ "<macro name=\"m1\", veb=\"diagram:/sub/d.oqbe_diagram\">\n1\n</macro>\n";

	@Test
	public void macroUseUnderTheMouseIsALink() {
		int at = CODE.indexOf("@m22");
		// at + 2 falls inside "@m22" and at is its at-sign, so both give the same 4-character
		// region. The "y" at offset 8 lies outside any macro use.
		assertEquals(at + ":4", regionAt(new MacroLinkDetector(), at + 2));
		assertEquals(at + ":4", regionAt(new MacroLinkDetector(), at));
		assertNull(regionAt(new MacroLinkDetector(), CODE.indexOf("y")));
	}

	@Test
	public void diagramReferenceUnderTheMouseIsALink() {
		int at = CODE.indexOf("diagram:/");
		// at + 12 lands inside the path, and the length of 27 stops before the closing quote.
		assertEquals(at + ":" + "diagram:/sub/d.oqbe_diagram".length(), regionAt(new DiagramLinkDetector(), at + 12));
		assertNull(regionAt(new DiagramLinkDetector(), CODE.indexOf("name")));
	}

	private static String regionAt(IHyperlinkDetector detector, int offset) {
		final IDocument document = new Document(CODE);
		// The proxy answers every ITextViewer call with the document, and the detectors call only
		// getDocument.
		ITextViewer viewer = (ITextViewer) Proxy.newProxyInstance(ITextViewer.class.getClassLoader(),
				new Class<?>[] { ITextViewer.class }, (proxy, method, args) -> document);
		IHyperlink[] links = detector.detectHyperlinks(viewer, new Region(offset, 0), false);
		if (links == null) {
			return null;
		}
		IRegion r = links[0].getHyperlinkRegion();
		return r.getOffset() + ":" + r.getLength();
	}
}
