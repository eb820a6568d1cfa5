/* Stand-in for the ODRA bag query result (the client library can't be had): a collection of single results. */
package odra.sbql.results.runtime;

public class BagResult extends Result {
	private final SingleResult[] elements;

	public BagResult(SingleResult... elements) {
		this.elements = elements;
	}

	public SingleResult elementAt(int index) {
		return elements[index];
	}

	public SingleResult[] elementsToArray() {
		return elements.clone();
	}
}
