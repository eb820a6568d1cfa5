/*
 * The abstract base for expression nodes, adding a macroData slot.
 */
package vide.ast.expressions;

import vide.ast.veb.MacroData;

public abstract class OclExpressionCS extends VideExpressionVCS {
	public MacroData macroData;
}
