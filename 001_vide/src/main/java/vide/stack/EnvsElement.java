/*
 * Abstract base for environment stack entries such as binders and nesters.
 */
package vide.stack;

public abstract class EnvsElement {
}
