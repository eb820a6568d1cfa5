package vide.ast.expressions.literals;

import vide.ast.expressions.OclExpressionCS;

/**
 * 
 * OCL tito prvky jsou odvozeny z teto tridy
 *
 */
public abstract class LiteralExpCS extends OclExpressionCS {

}
