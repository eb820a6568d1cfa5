/*
 * Checked exception carrying only a message, used for AST construction errors.
 */
package vide.exceptions;

public class ASTException extends Exception {

    private static final long serialVersionUID = 3493673608423511871L;

    public ASTException(String msg) {
        super(msg);
    }
}
