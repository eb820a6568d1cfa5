package vide.parser;

import java.lang.reflect.Field;
import java.util.Stack;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

import vide.exceptions.ParserException;

public class OCLParser extends lr_parser {

	 public OCLParser() {super();}
	   public OCLParser(Scanner s) {super(s);}
	   protected static final short _production_table[][] = 
	      unpackFromStrings(new String[] {
	    ""
	   });
	   public short[][] production_table() {return _production_table;}
	   protected static final short _action_table[][] = 
	      unpackFromStrings(new String[] { 
	    ""
	   });
	   public short[][] action_table() {return _action_table;}
	   protected static final short _reduce_table[][] = 
	      unpackFromStrings(new String[] {
	    ""
	   });
	   public short[][] reduce_table() {return _reduce_table;}
	   protected CUP$OCLParser$actions action_obj;
	   protected void init_actions()
	     {
	       action_obj = new CUP$OCLParser$actions(this);
	     }

	  
	   public Symbol do_action(
	    int                        act_num,
	    lr_parser                    parser,
	    Stack                        stack,
	    int                        top)
	    throws java.lang.Exception
	    {
	      return action_obj.CUP$OCLParser$do_action(act_num, parser, stack, top);
	    }
	    public int start_state() {return 0;}
	    public int start_production() {return 1;}
	    public int EOF_sym() {return 0;}
	    public int error_sym() {return 1;}

	  public Symbol scan()
	  throws Exception
	  {
	    Symbol sym = (Symbol) getScanner().next_token();
	    return (sym!=null) ? sym : new Symbol(EOF_sym());
	  }

	  public OCLParser(Scanner s, String mod) {
	    super(s);
	    module = mod;
	  }

	  	  public String module = "";
	  
	  
	  public void report_fatal_error(String message, Object info)
	     throws ParserException {
	    Token token = (Token) info;
	        
	    throw new ParserException(message +
	      " Line " + (token.line + 1) +
	      ", column " + (token.column + 1) + ".", module, token.line + 1, token.column + 1);
	  }
	  public void report_error(String message, Object info)
	  {
	    System.out.println(message);
	  }
	  public void unrecovered_syntax_error(Symbol token)
	     throws ParserException {
	    report_fatal_error("Unexpected token.", token);
	  }
	  public void syntax_error(Symbol token)
	  {
	    System.out.println("Unexpected token.");
	  }

	  protected String getSymbolName(Symbol symbol) {
	    if (symbol == null) return null;
	    Field fields[] = sym.class.getFields();
	    String result = null;
	    for (int i = 0; i < fields.length && result == null; i++) {
	      Field field = fields[i];
	      try {
	        if (field.getInt(field) == symbol.sym) {
	          result = field.getName();
	        }
	      } catch (IllegalArgumentException e) {
	        e.printStackTrace();
	      } catch (IllegalAccessException e) {
	        e.printStackTrace();
	      }
	    }
	    return result;
	  }


}
