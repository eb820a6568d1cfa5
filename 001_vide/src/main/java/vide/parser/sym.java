/*
 * Integer codes for the terminal symbols of the VIDE OCL grammar, in the java_cup form. The lexer
 * tags each Symbol it returns with one of these codes, and OCLParser's tables dispatch on them, so
 * the values must stay in step with those tables.
 */
package vide.parser;

public interface sym {
  /* terminals */
  public static final int CONTEXT = 63;
  /**
   * Brackets and separators occupy the low codes 2 to 12, right after the reserved EOF and error.
   */
  public static final int RIGHTPAR = 3;
  public static final int DOUBLEDOT = 28;
  public static final int TIMES = 19;
  public static final int TO_PROXY_ON = 85;
  public static final int FROM = 56;
  public static final int RIGHTARROW = 26;
  public static final int RIGHTSQUARE = 7;
  public static final int LOWEREQUALS = 25;
  public static final int PROMOTE = 84;
  public static final int UNLINK = 55;
  public static final int CATCH = 45;
  public static final int COMMA = 11;
  public static final int TUPLE = 59;
  public static final int THROW = 46;
  public static final int LS = 78;
  /**
   * Line comments (74) and block comments (73) have their own terminal codes beside keywords and
   * operators.
   */
  public static final int LineComment = 74;
  /**
   * Literal kinds occupy 66 to 71, with simpleNameCS at 70 among them, and
   * CollectionTypeIdentifierCS follows at 72.
   */
  public static final int IntegerLiteralExpCS = 66;
  public static final int DOUBLECOLON = 9;
  public static final int RM = 82;
  public static final int NOT = 15;
  /**
   * Compound assignments take 30 to 33, right after plain ASSIGN at 29.
   */
  public static final int ASSIGN_DIVIDE = 33;
  public static final int DIFFERENT = 21;
  public static final int NOP = 48;
  public static final int CHANGE = 75;
  public static final int ADD_ENDPOINT = 87;
  public static final int THEN = 35;
  public static final int VERT = 12;
  /**
   * MACRO (90) and the MACRO_DEF_START and MACRO_DEF_STOP pair (88, 89) are the tokens for macro
   * use and macro definitions, and they hold the highest codes in the table.
   */
  public static final int MACRO = 90;
  public static final int CollectionTypeIdentifierCS = 72;
  public static final int LOWER = 23;
  public static final int RIGHTBRACE = 5;
  public static final int LEFTSQUARE = 6;
  public static final int ASSIGN_ADD = 30;
  public static final int BlockComment = 73;
  public static final int PLUS = 17;
  public static final int ASSIGN_MULTIPLY = 32;
  public static final int DIVIDE = 20;
  public static final int GREATEREQUALS = 24;
  public static final int WHILE = 42;
  /**
   * Code 1 is java_cup's reserved error terminal, matched by error-recovery productions.
   */
  public static final int error = 1;
  public static final int DELETE = 54;
  public static final int ASSIGN = 29;
  /**
   * UNOT and UMINUS (14) are codes for unary not and minus, kept separate from NOT (15) and MINUS
   * (18).
   */
  public static final int UNOT = 16;
  public static final int SWITCH = 38;
  public static final int DO = 43;
  public static final int FOR = 41;
  public static final int ADD_MODULE = 80;
  public static final int GREATER = 22;
  public static final int RETURN = 47;
  public static final int ELSE = 36;
  public static final int TRY = 44;
  public static final int DOT = 27;
  public static final int PROCEED = 65;
  public static final int LINK = 51;
  /**
   * Code 0 is java_cup's end-of-input terminal, which the parser needs before it can accept.
   */
  public static final int EOF = 0;
  public static final int SEMICOLON = 10;
  public static final int DEFAULT = 40;
  public static final int TUPLETYPE = 60;
  public static final int ENDIF = 37;
  public static final int StringLiteralExpCS = 67;
  public static final int LEFTPAR = 2;
  public static final int MINUS = 18;
  public static final int CM = 77;
  public static final int simpleNameCS = 70;
  public static final int ADD_WRAPPER_MODULE = 81;
  public static final int BODY = 64;
  public static final int IN = 62;
  public static final int MACRO_DEF_STOP = 89;
  public static final int LEFTBRACE = 4;
  public static final int ON = 86;
  public static final int MACRO_DEF_START = 88;
  /**
   * CHANGE through ADD_ENDPOINT form a block from 75 to 87, apart from the statement keywords
   * between 34 and 62.
   */
  public static final int LIST = 79;
  public static final int IF = 34;
  public static final int REPLACE = 53;
  public static final int TO = 52;
  public static final int COLON = 8;
  public static final int UMINUS = 14;
  public static final int DateLiteralExpCS = 68;
  public static final int REMOVE = 83;
  public static final int ASSIGN_SUBTRACT = 31;
  public static final int LET = 61;
  public static final int CREATE = 49;
  public static final int INSERT = 50;
  public static final int EQUAL = 13;
  public static final int BooleanLiteralExpCS = 71;
  public static final int MODULE = 76;
  public static final int CASE = 39;
  public static final int RealLiteralExpCS = 69;
  public static final int FOREACH = 57;
  public static final int WITH = 58;
}
