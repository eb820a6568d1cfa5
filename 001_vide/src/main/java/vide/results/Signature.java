/*
 * Abstract query result kind with no members; static binding collects these.
 */
package vide.results;

public abstract class Signature extends AbstractQueryResult {
}
