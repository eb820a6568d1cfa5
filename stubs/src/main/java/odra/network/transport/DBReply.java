/* Stand-in for the ODRA client library's reply (the library can't be had): the encoded result of a request that
 * succeeded (see odra.network.encoders.results.QueryResultEncoder); empty when the request returns nothing. */
package odra.network.transport;

public class DBReply {
	private final byte[] rawResult;

	public DBReply(byte[] rawResult) {
		this.rawResult = rawResult;
	}

	public byte[] getRawResult() {
		return rawResult;
	}
}
