package editor.source;

import editor.source.scanners.CommentScanner;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.ui.editors.text.FileDocumentProvider;

/**
 * Document provider for VIDE files: splits each document into the comment and macro partitions
 * that the editor's configuration colours on their own.
 */
public class VideDocumentProvider extends FileDocumentProvider {

	@Override
	protected IDocument createDocument(Object element) throws CoreException {
		IDocument document = super.createDocument(element);
		// Without a document, no partitioner is attached and the null is passed on.
		if (document != null) {
			// Only comment and macro partitions are named; all other text falls in
			// IDocument.DEFAULT_CONTENT_TYPE.
			IDocumentPartitioner partitioner = new FastPartitioner(new CommentScanner(),
					new String[] { CommentScanner.VIDE_COMMENT_PARTITION, CommentScanner.VIDE_MACRO_PARTITION });
			// Connected first, so the partitioner has read the text before the document uses it.
			partitioner.connect(document);
			document.setDocumentPartitioner(partitioner);
		}
		return document;
	}
}
