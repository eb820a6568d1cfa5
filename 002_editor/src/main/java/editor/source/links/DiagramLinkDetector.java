/*
 * Matches a pattern against the one line that holds the hovered offset. The first match that
 * covers the offset is wrapped in a single DiagramLink, along with the prefix. Returns null when
 * nothing covers the offset or a line lookup fails.
 */
package editor.source.links;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;

/**
 * Finds a diagram reference "diagram:/path" (as a macro's veb attribute holds it) under the mouse
 * and links it to that diagram.
 */
public class DiagramLinkDetector implements IHyperlinkDetector {

	private static final String TAG = "diagram:/";
	/**
	 * A reference is the literal prefix and then one or more characters that are not a quote,
	 * whitespace, <, >, |, * or ?, so a quoted value ends at its closing quote.
	 */
	private static final Pattern DIAGRAM_REFERENCE = Pattern.compile(Pattern.quote(TAG) + "[^\"\\s<>|*?]+");

	@Override
	public IHyperlink[] detectHyperlinks(ITextViewer textViewer, IRegion region, boolean canShowMultipleHyperlinks) {
		IDocument document = textViewer.getDocument();
		try {
			IRegion line = document.getLineInformationOfOffset(region.getOffset());
			Matcher m = DIAGRAM_REFERENCE.matcher(document.get(line.getOffset(), line.getLength()));
			int offsetInLine = region.getOffset() - line.getOffset();
			while (m.find()) {
				// The start is inclusive and the end exclusive, so the offset just past a
				// reference gives no link.
				if (m.start() <= offsetInLine && offsetInLine < m.end()) {
					IRegion linkRegion = new Region(line.getOffset() + m.start(), m.end() - m.start());
					return new IHyperlink[] { new DiagramLink(linkRegion, m.group(), TAG) };
				}
			}
		} catch (BadLocationException e) {
		}
		return null;
	}
}
