package vide.converters;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import java_cup.runtime.Symbol;

import vide.ast.abstracts.AbstractNode;
import vide.parser.OCLLexer;
import vide.parser.OCLParser;

/**
 * Converts textual code to its corresponding vide's AST representation (VCS - VIDE CS - Tree). 
 */
public class VideCodeToAST {

    public static AbstractNode convert(String code) throws Exception {
        // Parser instantiation
        InputStream stream = new ByteArrayInputStream(code.getBytes());
        OCLParser parser = new OCLParser(new OCLLexer(stream));
        // Parsing
        Symbol symbol = parser.parse();
        // Return value
        return (AbstractNode)symbol.value;
    }
}
