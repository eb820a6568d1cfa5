/* Stand-in for the ODRA result decoder (the client library can't be had): reads back what
 * QueryResultEncoder wrote. */
package odra.network.encoders.results;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import odra.exceptions.rd.RDNetworkException;
import odra.sbql.results.runtime.BagResult;
import odra.sbql.results.runtime.Result;
import odra.sbql.results.runtime.SingleResult;
import odra.sbql.results.runtime.StringResult;
import odra.sbql.results.runtime.StructResult;

public class QueryResultDecoder {

	public Result decodeResult(byte[] raw) throws RDNetworkException {
		try {
			return read(new DataInputStream(new ByteArrayInputStream(raw)));
		} catch (IOException e) {
			throw new RDNetworkException("Malformed result (" + e.getMessage() + ")");
		}
	}

	private Result read(DataInputStream in) throws IOException {
		byte tag = in.readByte();
		if (tag == QueryResultEncoder.STRING) {
			byte[] bytes = new byte[in.readInt()];
			in.readFully(bytes);
			return new StringResult(new String(bytes, StandardCharsets.UTF_8));
		}
		if (tag != QueryResultEncoder.STRUCT && tag != QueryResultEncoder.BAG)
			throw new IOException("unknown result tag " + tag);
		SingleResult[] items = new SingleResult[in.readInt()];
		for (int i = 0; i < items.length; i++)
			items[i] = (SingleResult) read(in);
		return tag == QueryResultEncoder.BAG ? new BagResult(items) : new StructResult(items);
	}
}
