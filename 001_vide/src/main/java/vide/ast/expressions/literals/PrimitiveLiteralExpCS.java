package vide.ast.expressions.literals;

/**
 * Base of literals whose value can be printed as a single string.
 */
public abstract class PrimitiveLiteralExpCS extends LiteralExpCS {

	/**
	 * Vraci hodnotu literalu jako retezec.
	 */
	public abstract String getValueAsString();
}
