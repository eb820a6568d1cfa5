/*
 * Matches the hovered line against an at-sign followed by word characters. The first match
 * covering the offset becomes one MacroLink, which holds the bare name and the full document text.
 * Returns null when no match covers it, including after a BadLocationException.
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
 * Finds a macro use "@name" under the mouse and links it to the diagram of that macro's
 * definition in the same text.
 */
public class MacroLinkDetector implements IHyperlinkDetector {

	private static final Pattern MACRO_USE = Pattern.compile("@(\\w+)");

	@Override
	public IHyperlink[] detectHyperlinks(ITextViewer textViewer, IRegion region, boolean canShowMultipleHyperlinks) {
		IDocument document = textViewer.getDocument();
		try {
			IRegion line = document.getLineInformationOfOffset(region.getOffset());
			Matcher m = MACRO_USE.matcher(document.get(line.getOffset(), line.getLength()));
			int offsetInLine = region.getOffset() - line.getOffset();
			while (m.find()) {
				if (m.start() <= offsetInLine && offsetInLine < m.end()) {
					IRegion linkRegion = new Region(line.getOffset() + m.start(), m.end() - m.start());
					return new IHyperlink[] { new MacroLink(linkRegion, m.group(1), document.get()) };
				}
			}
		} catch (BadLocationException e) {
		}
		return null;
	}
}
