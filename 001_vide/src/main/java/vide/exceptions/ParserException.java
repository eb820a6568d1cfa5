package vide.exceptions;

/**
 * Syntax error found by the lexer or the parser, with the module being parsed and the 1-based
 * line and column of the offending token.
 */
public class ParserException extends Exception {

    /**
     * Fixed so that serialized instances stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = -2391582274634514071L;

    public String module;
    public int line;
    public int column;

    /**
     * The fields are public and mutable, and the position is stored exactly as the caller passes
     * it.
     */
    public ParserException(String msg, String module, int line, int column) {
        super(msg);
        this.module = module;
        this.line = line;
        this.column = column;
    }
}
