/* Part of the stand-in ODRA server (odra.server.DBServer): encodes a result for the wire. A tag byte, then for
 * a string its UTF-8 byte count (int) and bytes, for a struct or bag its item count (int) and items. */
package odra.network.encoders.results;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import odra.sbql.results.runtime.BagResult;
import odra.sbql.results.runtime.Result;
import odra.sbql.results.runtime.SingleResult;
import odra.sbql.results.runtime.StringResult;
import odra.sbql.results.runtime.StructResult;

public class QueryResultEncoder {
	static final byte STRING = 's';
	static final byte STRUCT = 't';
	static final byte BAG = 'b';

	public byte[] encodeResult(Result result) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		write(new DataOutputStream(bytes), result);
		return bytes.toByteArray();
	}

	private void write(DataOutputStream out, Result result) throws IOException {
		if (result instanceof StringResult) {
			byte[] bytes = ((StringResult) result).value.getBytes(StandardCharsets.UTF_8);
			out.writeByte(STRING);
			out.writeInt(bytes.length);
			out.write(bytes);
			return;
		}
		SingleResult[] items = result instanceof StructResult ? ((StructResult) result).fieldsToArray()
				: ((BagResult) result).elementsToArray();
		out.writeByte(result instanceof StructResult ? STRUCT : BAG);
		out.writeInt(items.length);
		for (SingleResult item : items)
			write(out, item);
	}
}
