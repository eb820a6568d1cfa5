/*
 * Maps a VIDE editor code tree to an ODRA SBQL AST by running a fresh SBQLMappingVisitor over it
 * with a null extra argument.
 */
package vide.converters;

import odra.compiler.SBQLMappingVisitor;
import odra.sbql.ast.ASTNode;

import vide.ast.editor.statements.VideEditorCode;
import vide.visitors.VisitorException;

public class ASTToOdraAST {

    public static ASTNode convert(VideEditorCode node) throws VisitorException {
        SBQLMappingVisitor visitor = new SBQLMappingVisitor();
        ASTNode odraAST = (ASTNode)visitor.visit(node, null);
        return odraAST;
    }
}
