/*
 * Paints a whole partition with one fixed text attribute and, when an edit leaves the partitioning
 * unchanged, reports as damaged only the lines the edit touches, clipped to that partition.
 * setDocument must run before getDamageRegion, which reads the stored document.
 */
package editor.source;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.TextPresentation;
import org.eclipse.jface.text.presentation.IPresentationDamager;
import org.eclipse.jface.text.presentation.IPresentationRepairer;
import org.eclipse.swt.custom.StyleRange;

/**
 * Colours a whole partition (a comment or a macro) with one text attribute, without scanning
 * inside it; a change damages the lines it covers within the partition.
 */
public class NonRuleBasedDamagerRepairer implements IPresentationDamager, IPresentationRepairer {

	private IDocument document;
	private TextAttribute defaultTextAttribute;

	public NonRuleBasedDamagerRepairer(TextAttribute defaultTextAttribute) {
		this.defaultTextAttribute = defaultTextAttribute;
	}

	@Override
	public void setDocument(IDocument document) {
		this.document = document;
	}

	@Override
	public IRegion getDamageRegion(ITypedRegion partition, DocumentEvent event, boolean documentPartitioningChanged) {
		// If the partitioning changed, or a line lookup throws BadLocationException, the whole
		// partition is returned. Example: partition 10..40, "ab" inserted at 15 on a line spanning
		// 0..20, so changeEnd is 17, both lines are 0..20, start is max(10,0)=10, end is
		// min(40,20)=20, and the result is Region(10,10).
		if (!documentPartitioningChanged) {
			try {
				// the lines the change now covers, kept within the partition
				int changeEnd = event.getOffset() + (event.getText() == null ? 0 : event.getText().length());
				IRegion first = document.getLineInformationOfOffset(event.getOffset());
				// Clamping to the document length keeps the lookup in range when the change ends
				// at the end of the text.
				IRegion last = document.getLineInformationOfOffset(Math.min(changeEnd, document.getLength()));
				int start = Math.max(partition.getOffset(), first.getOffset());
				int end = Math.min(partition.getOffset() + partition.getLength(), last.getOffset() + last.getLength());
				// Math.max keeps the length from going negative when the lines lie outside the
				// partition.
				return new Region(start, Math.max(0, end - start));
			} catch (BadLocationException e) {
			}
		}
		return partition;
	}

	@Override
	public void createPresentation(TextPresentation presentation, ITypedRegion region) {
		// A single style range covers the entire region, and nothing inside it is scanned.
		presentation.addStyleRange(new StyleRange(region.getOffset(), region.getLength(),
				defaultTextAttribute.getForeground(), defaultTextAttribute.getBackground(),
				defaultTextAttribute.getStyle()));
	}
}
