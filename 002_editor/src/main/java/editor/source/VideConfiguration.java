/*
 * Configures the textual editor's source viewer: which hyperlink detectors it uses, which content
 * types it knows and how each partition is colored. Text of the default content type is colored by
 * a rule-based scanner that is built lazily on first use. Comment and macro partitions each get
 * one fixed color, applied by a non-rule-based damager/repairer. All colors come from the color
 * manager passed to the constructor, which the editor also disposes.
 */
package editor.source;

import editor.source.colors.ColorConstants;
import editor.source.colors.ColorManager;
import editor.source.links.DiagramLinkDetector;
import editor.source.links.MacroLinkDetector;
import editor.source.scanners.VideScanner;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public class VideConfiguration extends SourceViewerConfiguration {

    private VideScanner videScanner;
    private ColorManager colorManager;

    public VideConfiguration(ColorManager colorManager) {
        super();
        this.colorManager = colorManager;
    }

    @Override
    public IHyperlinkDetector[] getHyperlinkDetectors(ISourceViewer sourceViewer) {
        IHyperlinkDetector[] detectors = new IHyperlinkDetector[2];
        detectors[0] = new DiagramLinkDetector();
        detectors[1] = new MacroLinkDetector();
        return detectors;
    }

    /**
     * The two custom names must match the partition names registered in getPresentationReconciler,
     * or those partitions get no coloring.
     */
    public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
        return new String[] { IDocument.DEFAULT_CONTENT_TYPE,
                               "__vide_comment_partition",
                               "__vide_macro_partition" };
    }

    protected VideScanner getVideScanner() {
        // Built once and then reused, so repeated reconciler requests share one scanner; text that
        // no scanner rule matches falls back to the default color.
        if (videScanner == null) {
            videScanner = new VideScanner(colorManager);
            videScanner.setDefaultReturnToken(new Token(new TextAttribute(
                    colorManager.getColor(ColorConstants.VIDE_DEFAULT))));
        }
        return videScanner;
    }

    public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
        PresentationReconciler pr = new PresentationReconciler();

        DefaultDamagerRepairer dr = new DefaultDamagerRepairer(getVideScanner());
        // One object acts as both damager and repairer, so any changed region is recolored by the
        // scanner.
        pr.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
        pr.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);

        NonRuleBasedDamagerRepairer ndr =
            new NonRuleBasedDamagerRepairer(new TextAttribute(
                colorManager.getColor(ColorConstants.VIDE_COMMENT)));
        pr.setDamager(ndr, "__vide_comment_partition");
        pr.setRepairer(ndr, "__vide_comment_partition");

        NonRuleBasedDamagerRepairer ndr2 =
            new NonRuleBasedDamagerRepairer(new TextAttribute(
                colorManager.getColor(ColorConstants.OQBE_MACRO)));
        pr.setDamager(ndr2, "__vide_macro_partition");
        pr.setRepairer(ndr2, "__vide_macro_partition");

        return pr;
    }
}
