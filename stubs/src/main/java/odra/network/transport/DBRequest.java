/* Stand-in for the ODRA client library's request (the library can't be had): a request code and its string
 * parameters, as sent to the stand-in server odra.server.DBServer. Wire form: the code byte, the parameter count
 * (int), then each parameter as its UTF-8 byte count (int) and bytes. */
package odra.network.transport;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class DBRequest {
	public final byte code;
	public final String[] params;

	public DBRequest(byte code, String[] params) {
		this.code = code;
		this.params = params;
	}

	void write(DataOutputStream out) throws IOException {
		out.writeByte(code);
		out.writeInt(params.length);
		for (String param : params) {
			byte[] bytes = (param == null ? "" : param).getBytes(StandardCharsets.UTF_8);
			out.writeInt(bytes.length);
			out.write(bytes);
		}
		out.flush();
	}

	public static DBRequest read(DataInputStream in) throws IOException {
		byte code = in.readByte();
		String[] params = new String[in.readInt()];
		for (int i = 0; i < params.length; i++) {
			byte[] bytes = new byte[in.readInt()];
			in.readFully(bytes);
			params[i] = new String(bytes, StandardCharsets.UTF_8);
		}
		return new DBRequest(code, params);
	}
}
