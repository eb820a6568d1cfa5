/*
 * Builds a VIDE AST from a UML element with an ASTExporter set up by two flags: whether to fold
 * macros and whether to append macro declarations. Exporter exceptions propagate unchanged to the
 * caller.
 */
package vide.converters;

import model.exporters.ASTExporter;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.Element;

import vide.ast.abstracts.AbstractNode;

public class UmlToAST {

    public static AbstractNode convert(Element umlElement, boolean foldMacros, boolean appendMacroDecls) throws HelperCreationException, HelperNotFoundException, ModelException {
        ASTExporter exporter = new ASTExporter(foldMacros, appendMacroDecls);
        return exporter.getAST(umlElement);
    }
}
