/*
 * Lexer of VIDE code for OCLParser. The JFlex Maven plugin (de.jflex:jflex-maven-plugin, see
 * 001_vide/pom.xml) generates vide.parser.OCLLexer from this file on every build.
 *
 * Every token is a vide.parser.Token with the 0-based line and column of its first character
 * (Symbol.left and Symbol.right). Keywords and operators have no value; names, strings, dates,
 * collection kinds and comments carry a String, numbers an Integer or a Double, true/false a
 * Boolean, "add module" a String[] {name, body} and its wrapper form {name, host, port}.
 */
package vide.parser;

import vide.exceptions.ParserException;

%%

%class OCLLexer
%public
%implements java_cup.runtime.Scanner
%function next_token
%type java_cup.runtime.Symbol
%yylexthrow ParserException
%unicode
%line
%column

%{
	/** Text of the body of an "add module" command, between its outer braces. */
	private StringBuilder moduleBody = new StringBuilder();
	private int braceDepth;
	private String moduleName;
	private int moduleLine, moduleColumn;

	public OCLLexer(java.io.InputStream in) {
		this(new java.io.InputStreamReader(in));
	}

	private Token token(int id) {
		return new Token(id, yyline, yycolumn, null);
	}

	private Token token(int id, Object value) {
		return new Token(id, yyline, yycolumn, value);
	}

	private ParserException error(String message) {
		return new ParserException(message + " Line " + (yyline + 1) + ", column " + (yycolumn + 1) + ".",
				"", yyline + 1, yycolumn + 1);
	}
%}

%eofval{
	return token(sym.EOF);
%eofval}

%state MODULE_BODY

LineTerminator = \r|\n|\r\n
WhiteSpace     = {LineTerminator} | [ \t\f]
Blank          = [ \t\f]+
Identifier     = [A-Za-z_][A-Za-z0-9_]*
Integer        = [0-9]+
Real           = [0-9]+ "." [0-9]+ ([eE] [+-]? [0-9]+)?
Date           = [0-9]{4} "-" [0-9]{2} "-" [0-9]{2} (" " [0-9]{2} ":" [0-9]{2} (":" [0-9]{2} ("." [0-9]+)?)?)?
Host           = [A-Za-z0-9_.\-]+

%%

<YYINITIAL> {
	/* CLI commands spelled with more than one word */
	"add" {WhiteSpace}+ "module" {WhiteSpace}+ {Identifier} {WhiteSpace}* "{"
		{
			String text = yytext();
			moduleName = text.substring(3, text.length() - 1).trim().substring(6).trim();
			moduleLine = yyline;
			moduleColumn = yycolumn;
			moduleBody.setLength(0);
			braceDepth = 1;
			yybegin(MODULE_BODY);
		}
	"add" {WhiteSpace}+ "module" {WhiteSpace}+ {Identifier} {WhiteSpace}+ "as" {WhiteSpace}+ "wrapper" {WhiteSpace}+
		"on" {WhiteSpace}+ {Host} {Blank}? ":" {Blank}? {Integer} {WhiteSpace}* ";"
		{
			String[] words = yytext().replace(":", " : ").replace(";", " ").trim().split("\\s+");
			// words: add module NAME as wrapper on HOST : PORT
			return token(sym.ADD_WRAPPER_MODULE, new String[] {words[2], words[6], words[8]});
		}
	"add" {WhiteSpace}+ "endpoint"       { return token(sym.ADD_ENDPOINT); }
	"to" {WhiteSpace}+ "proxy" {WhiteSpace}+ "on" { return token(sym.TO_PROXY_ON); }

	/* macros */
	"<macro" {WhiteSpace}+ [^>]* ">"     { return token(sym.MACRO_DEF_START, yytext().substring(6, yylength() - 1).trim()); }
	"</macro>"                           { return token(sym.MACRO_DEF_STOP); }
	"@" {Identifier}                     { return token(sym.MACRO, yytext()); }

	/* comments */
	"/*" ~"*/"                           { return token(sym.BlockComment, yytext().substring(2, yylength() - 2)); }
	"//" [^\r\n]*                        { return token(sym.LineComment, yytext().substring(2)); }

	/* keywords */
	"if"          { return token(sym.IF); }
	"then"        { return token(sym.THEN); }
	"else"        { return token(sym.ELSE); }
	"endif"       { return token(sym.ENDIF); }
	"switch"      { return token(sym.SWITCH); }
	"case"        { return token(sym.CASE); }
	"default"     { return token(sym.DEFAULT); }
	"for"         { return token(sym.FOR); }
	"while"       { return token(sym.WHILE); }
	"do"          { return token(sym.DO); }
	"try"         { return token(sym.TRY); }
	"catch"       { return token(sym.CATCH); }
	"throw"       { return token(sym.THROW); }
	"return"      { return token(sym.RETURN); }
	"nop"         { return token(sym.NOP); }
	"create"      { return token(sym.CREATE); }
	"insert"      { return token(sym.INSERT); }
	"link"        { return token(sym.LINK); }
	"to"          { return token(sym.TO); }
	"replace"     { return token(sym.REPLACE); }
	"delete"      { return token(sym.DELETE); }
	"unlink"      { return token(sym.UNLINK); }
	"from"        { return token(sym.FROM); }
	"foreach"     { return token(sym.FOREACH); }
	"with"        { return token(sym.WITH); }
	"Tuple"       { return token(sym.TUPLE); }
	"TupleType"   { return token(sym.TUPLETYPE); }
	"let"         { return token(sym.LET); }
	"in"          { return token(sym.IN); }
	"context"     { return token(sym.CONTEXT); }
	"body"        { return token(sym.BODY); }
	"proceed"     { return token(sym.PROCEED); }
	"not"         { return token(sym.NOT); }
	"change"      { return token(sym.CHANGE); }
	"module"      { return token(sym.MODULE); }
	"cm"          { return token(sym.CM); }
	"ls"          { return token(sym.LS); }
	"list"        { return token(sym.LIST); }
	"rm"          { return token(sym.RM); }
	"remove"      { return token(sym.REMOVE); }
	"promote"     { return token(sym.PROMOTE); }
	"on"          { return token(sym.ON); }

	/* literals */
	"true"        { return token(sym.BooleanLiteralExpCS, Boolean.TRUE); }
	"false"       { return token(sym.BooleanLiteralExpCS, Boolean.FALSE); }
	"Set" | "Bag" | "Sequence" | "OrderedSet"
	              { return token(sym.CollectionTypeIdentifierCS, yytext()); }
	{Date}        { return token(sym.DateLiteralExpCS, yytext()); }
	{Real}        { return token(sym.RealLiteralExpCS, Double.valueOf(yytext())); }
	{Integer}     { return token(sym.IntegerLiteralExpCS, Integer.valueOf(yytext())); }
	"'" [^'\r\n]* "'" | \" [^\"\r\n]* \"
	              { return token(sym.StringLiteralExpCS, yytext().substring(1, yylength() - 1)); }
	{Identifier}  { return token(sym.simpleNameCS, yytext()); }

	/* operators and punctuation */
	"("           { return token(sym.LEFTPAR); }
	")"           { return token(sym.RIGHTPAR); }
	"{"           { return token(sym.LEFTBRACE); }
	"}"           { return token(sym.RIGHTBRACE); }
	"["           { return token(sym.LEFTSQUARE); }
	"]"           { return token(sym.RIGHTSQUARE); }
	"::"          { return token(sym.DOUBLECOLON); }
	":"           { return token(sym.COLON); }
	";"           { return token(sym.SEMICOLON); }
	","           { return token(sym.COMMA); }
	"|"           { return token(sym.VERT); }
	"="           { return token(sym.EQUAL); }
	"+"           { return token(sym.PLUS); }
	"-"           { return token(sym.MINUS); }
	"*"           { return token(sym.TIMES); }
	"/"           { return token(sym.DIVIDE); }
	"<>"          { return token(sym.DIFFERENT); }
	">"           { return token(sym.GREATER); }
	"<"           { return token(sym.LOWER); }
	">="          { return token(sym.GREATEREQUALS); }
	"<="          { return token(sym.LOWEREQUALS); }
	"->"          { return token(sym.RIGHTARROW); }
	"."           { return token(sym.DOT); }
	".."          { return token(sym.DOUBLEDOT); }
	":="          { return token(sym.ASSIGN); }
	"+="          { return token(sym.ASSIGN_ADD); }
	"-="          { return token(sym.ASSIGN_SUBTRACT); }
	"*="          { return token(sym.ASSIGN_MULTIPLY); }
	"/="          { return token(sym.ASSIGN_DIVIDE); }

	{WhiteSpace}  { }
}

/* the body of "add module NAME { ... }", up to the brace that closes the first one */
<MODULE_BODY> {
	"{"           { braceDepth++; moduleBody.append('{'); }
	"}"           {
			if (--braceDepth > 0) {
				moduleBody.append('}');
			} else {
				yybegin(YYINITIAL);
				return new Token(sym.ADD_MODULE, moduleLine, moduleColumn,
						new String[] {moduleName, moduleBody.toString()});
			}
		}
	[^{}]+        { moduleBody.append(yytext()); }
	<<EOF>>       { throw error("Unclosed module body."); }
}

[^]               { throw error("Illegal character '" + yytext() + "'."); }
