/*
 * Turns an ODRA SBQL AST back into query text through AST2TextQueryDumper.
 */
package vide.converters;

import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.ASTNode;

public class OdraASTToOdraCode {

    public static String convert(ASTNode node) {
        return AST2TextQueryDumper.AST2Text(node);
    }
}
