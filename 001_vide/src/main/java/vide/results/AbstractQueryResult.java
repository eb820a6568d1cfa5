/*
 * Empty abstract root type for query results, such as signatures.
 */
package vide.results;

public abstract class AbstractQueryResult {
}
