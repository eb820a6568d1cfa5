package editor.plugin.textual;

import editor.source.VideConfiguration;
import editor.source.VideDocumentProvider;
import editor.source.colors.ColorManager;
import editor.source.preprocessor.MacroPreprocessor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.editors.text.TextEditor;

import vide.ast.abstracts.AbstractNode;
import vide.converters.VideCodeToAST;
import vide.visitors.MacroResolvingVisitor;

@SuppressWarnings("restriction")
public class VideTextualEditor extends TextEditor {

    private ColorManager colorManager;

    public VideTextualEditor() {
        super();
        // Provider and configuration are set in the constructor, before the editor creates its
        // source viewer.
        setDocumentProvider(new VideDocumentProvider());
        // The editor owns this color manager and disposes it in dispose.
        colorManager = new ColorManager();
        setSourceViewerConfiguration(new VideConfiguration(colorManager));
    }

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        super.init(site, input);
        IContextService contextService = (IContextService) getSite().getService(IContextService.class);
        // Activates the editor's context so key bindings defined for that context apply while this
        // editor is active.
        contextService.activateContext("vide.textualEditor.context.textualEditorContext");
    }

    public void dispose() {
        super.dispose();
        this.colorManager.dispose();
    }

    public String getSelectionText() {
        // A non-textual selection yields an empty string.
        String result = "";
        ISelection sel = this.getSelectionProvider().getSelection();
        if (sel instanceof ITextSelection) {
            result = ((ITextSelection) sel).getText();
        }
        return result;
    }

    public String getText() {
        IDocument document = this.getDocumentProvider().getDocument(this.getEditorInput());
        String result = "";
        try {
            // The range 0..length is always valid for the document, so the exception is not
            // expected.
            result = document.get(0, document.getLength());
        } catch (BadLocationException e) {
            /* impossible */
        }
        return result;
    }

    public void setText(String text) {
        IDocument document = this.getDocumentProvider().getDocument(this.getEditorInput());
        document.set(text);
    }

    /**
     * Retrieve the AST of the whole code in the editor and resolve all the macros.
     * Macros can be nested.
     *
     * @return AST with all macros resolved (replaced with blocks).
     * @throws Exception  If the conversion to AST fails.
     */
    public AbstractNode getASTResolveMacros() throws Exception {
        return this.getASTResolveMacros(false);
    }

    /**
     * Retrieve the AST of the selected text or of the whole code resolving all
     * macros. Macros can be nested.
     *
     * @param selectedCodeOnly True if only the selected text should be converted, otherwise the whole editor content will be used.
     * @return AST of the code with all macros resolved (replaced with content).
     * @throws Exception If the conversion to AST fails.
     */
    public AbstractNode getASTResolveMacros(boolean selectedCodeOnly) throws Exception {
        String code;

        if (selectedCodeOnly) {
            // The selection is parsed on its own, so it must be complete code. An empty selection
            // gives "".
            code = getSelectionText();
        } else {
            code = getText();
        }

        AbstractNode astNode = VideCodeToAST.convert(code);
        MacroResolvingVisitor v = new MacroResolvingVisitor();
        // The resolver returns the resulting tree, so the node is reassigned.
        astNode = v.resolve(astNode);
        return astNode;
    }

    /**
     * Retrieve a list of macros in this VIDIF file.
     *
     * @return A list of macros' names.
     */
    public ArrayList<String> getMacroList() {
        // Matches opening macro tags with optional spaces around "=", e.g. <macro name = "m1"
        // gives "m1". Names are word characters only. Duplicates are kept in document order.
        Pattern pattern = Pattern.compile("<macro\\s*name\\s*=\\s*\"(\\w+)\"");
        Matcher matcher = pattern.matcher(this.getDocumentProvider().getDocument(this.getEditorInput()).get());
        ArrayList<String> macroList = new ArrayList<String>();

        while (matcher.find()) {
            macroList.add(matcher.group(1));
        }

        return macroList;
    }

    /**
     * Set the content of the macro.
     *
     * @param macroName  Name of the macro to set.
     * @param diagramPath Diagram project relative path.
     * @param macroCode  The diagram XML.
     */
    public void setMacro(String macroName, String diagramPath, String macroCode) {
        // Replaces the whole document text with the updated code.
        this.setText(MacroPreprocessor.setMacroCode(macroName, diagramPath, macroCode, getText()));
    }

    /**
     * Get caret offset in the code to be able to distinguish what macro is under caret.
     *
     * @return Caret position in the source code.
     */
    public int getCaretOffset() {
        // x is the start offset of the selected range, which is the caret when nothing is
        // selected.
        return getSourceViewer().getSelectedRange().x;
    }

    /**
     * Returns caret position based on line and column number.
     *
     * @param line Request line position (counted from zero).
     * @param column Request column position (counted from zero).
     * @return Caret offset (counted from zero).
     */
    public int getCaretOffset(int line, int column) {
        int offset = 0;
        try {
            IRegion region = getSourceViewer().getDocument().getLineInformation(line);
            // The column may equal the line length, meaning end of line. For a line at offset 10
            // with length 5, column 3 gives 13. Column 6 or an invalid line gives 0.
            if (region.getLength() >= column) {
                offset = region.getOffset() + column;
            }
        } catch (BadLocationException e) {
        }
        return offset;
    }
}
