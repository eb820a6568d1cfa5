/*
 * Expression node standing for a use of a named macro. Printing shows only the name. Cloning
 * either yields a new unresolved reference or, with resolveOnClone set, expands the macro by
 * cloning its declaration's code, so setMacroDeclaration must be called first.
 */
package vide.ast.veb;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;

public class Macro extends OclExpressionCS {
    
    public String macroName;

    protected MacroDeclaration declaration;
    
    public boolean resolveOnClone = false;
    
    public Macro(String macroName) {
        super();
        this.macroName = macroName;
    }

    @Override
    public String asStringImpl(String indent, AsStringOptions options) {
        String result = classAsString(indent, options);
        result += attrAsString("macroName", macroName, indent);
        return result;
    }

    @Override
    public boolean appendSemicolon() {
        return false;
    }

    @Override
    public void updateChildPointers(boolean recursive) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        if(resolveOnClone) {
            OclExpressionCS macroCode = (OclExpressionCS)declaration.code.clone();
            macroCode.macroData = declaration.macroData;
            return macroCode;
        } else {
            // An unresolved copy carries only the name; its declaration stays null and
            // resolveOnClone false.
            return new Macro(macroName);
        }
    }
    
    public void setMacroDeclaration(MacroDeclaration declaration) throws CloneNotSupportedException {
        this.declaration = declaration;
    }
}
