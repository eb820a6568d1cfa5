package vide.parser;

import java_cup.runtime.Symbol;

/**
 * A token of OCLLexer: a CUP symbol whose left and right positions are the 0-based line and
 * column where the token starts.
 */
public class Token extends Symbol {

	public int line;
	public int column;

	public Token(int id, int line, int column, Object value) {
		// Also passed to CUP as left and right, so CUP's own error reporting sees the line and the
		// column.
		super(id, line, column, value);
		this.line = line;
		this.column = column;
	}
}
