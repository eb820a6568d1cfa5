/* Stand-in for the ODRA client library's connection (the library can't be had): a socket to the stand-in server
 * odra.server.DBServer. Each request is answered by a status byte: 0, then the result's byte count (int) and
 * bytes; or 1, then the error message (UTF). A broken link closes the connection, so isConnected() turns false. */
package odra.network.transport;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import odra.exceptions.rd.RDNetworkException;

public class DBConnection {
	public static final byte REPLY_OK = 0;
	public static final byte REPLY_ERROR = 1;

	private final String host;
	private final int port;
	private Socket socket;
	private DataInputStream in;
	private DataOutputStream out;

	public DBConnection(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public void connect() throws IOException {
		socket = new Socket(host, port);
		in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
	}

	public boolean isConnected() {
		return socket != null && !socket.isClosed();
	}

	public void close() throws IOException {
		if (socket != null)
			socket.close();
	}

	public synchronized DBReply sendRequest(DBRequest request) throws IOException, RDNetworkException {
		if (!isConnected())
			throw new IOException("Connection closed");
		try {
			request.write(out);
			if (in.readByte() == REPLY_ERROR)
				throw new RDNetworkException(in.readUTF());
			byte[] raw = new byte[in.readInt()];
			in.readFully(raw);
			return new DBReply(raw);
		} catch (IOException e) {
			close();
			throw e;
		}
	}
}
