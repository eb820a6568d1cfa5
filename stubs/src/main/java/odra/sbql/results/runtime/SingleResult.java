/* Stand-in for the ODRA single (non-collection) query result (the client library can't be had). */
package odra.sbql.results.runtime;

public abstract class SingleResult extends Result {
}
