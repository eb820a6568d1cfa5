/*
 * Prints an AST node back to textual VIDE code with a TextualCodePrintingVisitor, optionally in
 * execution form, and adds a trailing semicolon when the node asks for one.
 */
package vide.converters;

import vide.ast.abstracts.AbstractNode;
import vide.visitors.TextualCodePrintingVisitor;
import vide.visitors.VisitorException;

public class ASTToVideCode {

    public static String convert(AbstractNode node) {
        return convert(node, false);
    }
    
    public static String convert(AbstractNode node, boolean generateCodeForExecution) {
        TextualCodePrintingVisitor v = new TextualCodePrintingVisitor(generateCodeForExecution);
        try {
            node.accept(v, "", null);
            String code = v.output.toString();
            if(node.appendSemicolon()) {
                code += ";";
            }
            return code;
        } catch(VisitorException e) {
            e.printStackTrace();
        }
        return "";
    }
}
