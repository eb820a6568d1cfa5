/*
 * Statement node declaring a macro: its name and diagram URL, kept in a MacroData, plus the
 * expression code the macro stands for. The data comes either straight from the three-argument
 * constructor or from a tag string of the form name="…", veb="…" parsed with a regular expression,
 * where any parse failure surfaces as an ASTException. Cloning deep-copies the code but builds
 * fresh MacroData from the two strings.
 */
package vide.ast.veb;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.statements.StatementVCS;
import vide.exceptions.ASTException;

public class MacroDeclaration extends StatementVCS {

    public MacroData macroData = new MacroData();
    public OclExpressionCS code;

    public MacroDeclaration(String macroTag, OclExpressionCS code) throws ASTException {
        parseMacroTag(macroTag);
        this.code = code;
    }
    
    public MacroDeclaration(String macroName, String diagramURL, OclExpressionCS code) {
        this.macroData.macroName = macroName;
        this.macroData.diagramURL = diagramURL;
        this.code = code;
    }

    @Override
    public String asStringImpl(String indent, AsStringOptions options) {
        String result = classAsString(indent, options);
        result += attrAsString("macroData.macroName", macroData.macroName, indent);
        result += attrAsString("macroData.diagramURL", macroData.diagramURL, indent);
        return result;
    }

    @Override
    public void updateChildPointers(boolean recursive) {
        // Needs a non-null code, whereas clone accepts a null code.
        code.updateChildPointers(recursive);
    }

    @Override
    public boolean appendSemicolon() {
        return false;
    }

    protected void parseMacroTag(String macroTag) throws ASTException {
        try{
            Pattern pattern = Pattern.compile("name\\s*=\\s*\"(.*)\"\\s*,\\s*veb\\s*=\\s*\"(.*)\"");
            Matcher matcher = pattern.matcher(macroTag);
            // If find() fails, group(1) throws IllegalStateException, which the catch below wraps
            // as the cause of an ASTException.
            matcher.find();
            macroData.macroName = matcher.group(1);
            macroData.diagramURL = matcher.group(2);
       } catch(Exception e) {
           ASTException exc = new ASTException("Error parsing macro declaration!");
           exc.initCause(e);
           throw exc;
       }
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        return new MacroDeclaration(macroData.macroName, 
                                    macroData.diagramURL, 
                                    (code==null ? null : (OclExpressionCS)code.clone()));
    }
    
}
