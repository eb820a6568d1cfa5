/* Stand-in for the ODRA query result (the client library can't be had): the base of the results the stand-in
 * server odra.server.DBServer sends back. */
package odra.sbql.results.runtime;

public abstract class Result {
}
