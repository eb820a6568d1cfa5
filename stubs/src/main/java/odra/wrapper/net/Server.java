/* Stand-in for the RDB wrapper server (the wrapper can't be had; it runs no SQL): go() listens on the given port
 * on this machine, in a background thread, for as long as the program runs. Each client gets the database name and then its table
 * names, one a line; the stand-in ODRA server (odra.server.DBServer) reads them when it adds a wrapper module. */
package odra.wrapper.net;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import odra.wrapper.config.TorqueConfig;
import odra.wrapper.model.Database;

public class Server {
	private final Database database;
	private final int port;
	private final boolean verbose;

	public Server(TorqueConfig config, Database database, int port, boolean verbose) {
		this.database = database;
		this.port = port;
		this.verbose = verbose;
	}

	public void go() throws IOException {
		ServerSocket serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		Thread thread = new Thread(() -> acceptClients(serverSocket), "RDB wrapper:" + port);
		thread.start();
	}

	private void acceptClients(ServerSocket serverSocket) {
		while (!serverSocket.isClosed()) {
			try (Socket client = serverSocket.accept()) {
				if (verbose)
					System.out.println("RDB wrapper: client " + client.getRemoteSocketAddress());
				PrintWriter out = new PrintWriter(new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8));
				out.println(database.getName());
				for (String table : database.getTableNames())
					out.println(table);
				out.flush();
			} catch (IOException e) {
				System.err.println("RDB wrapper on port " + port + ": " + e.getMessage());
			}
		}
	}
}
