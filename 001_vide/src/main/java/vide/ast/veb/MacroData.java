/*
 * Plain holder pairing a macro's name with its diagram URL; the copy constructor copies both
 * string references into a new instance.
 */
package vide.ast.veb;

public class MacroData {

    public String macroName;
    public String diagramURL;
    
    public MacroData() {
    }
    
    public MacroData(String macroName, String diagramURL) {
        this.macroName = macroName;
        this.diagramURL = diagramURL;
    }
    
    public MacroData(MacroData macroData) {
        this(macroData.macroName, macroData.diagramURL);
    }
    
}
