/* Stand-in for the ODRA string query result (the client library can't be had). */
package odra.sbql.results.runtime;

public class StringResult extends SingleResult {
	public String value;

	public StringResult(String value) {
		this.value = value;
	}
}
