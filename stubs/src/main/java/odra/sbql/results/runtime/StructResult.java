/* Stand-in for the ODRA struct query result (the client library can't be had): an ordered list of fields. */
package odra.sbql.results.runtime;

public class StructResult extends SingleResult {
	private final SingleResult[] fields;

	public StructResult(SingleResult... fields) {
		this.fields = fields;
	}

	public SingleResult fieldAt(int index) {
		return fields[index];
	}

	public SingleResult[] fieldsToArray() {
		return fields.clone();
	}
}
