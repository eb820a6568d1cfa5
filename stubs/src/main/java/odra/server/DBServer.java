/* Stand-in for the ODRA database server (the server can't be had), a program of its own that odra.execution.OdraDB
 * reaches through odra.network.transport.DBConnection. It listens on this machine only (default port 1521) and
 * keeps the modules, their declarations (the text of "module name { body }"), the XML data loaded into them,
 * their proxies and the endpoints in memory, changing them as each request asks. A request is refused with an
 * error message, which the client raises. Executing SBQL (request 9) needs a query engine that no package serves:
 * this stand-in checks the module and replies with the query text it received.
 * Start: java -cp stubs/target/classes odra.server.DBServer [port] */
package odra.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import odra.network.encoders.results.QueryResultEncoder;
import odra.network.transport.DBConnection;
import odra.network.transport.DBRequest;
import odra.sbql.results.runtime.BagResult;
import odra.sbql.results.runtime.Result;
import odra.sbql.results.runtime.SingleResult;
import odra.sbql.results.runtime.StringResult;
import odra.sbql.results.runtime.StructResult;

public class DBServer {
	public static final int DEFAULT_PORT = 1521;

	static final byte LOGIN = 3, LIST = 5, CHANGE_MODULE = 6, ADD_MODULE = 7, REMOVE_MODULE = 8, EXECUTE_SBQL = 9,
			COMPILE = 10, LOAD_DATA = 13, ADD_ENDPOINT = 24, ADD_WRAPPER_MODULE = 76, PROMOTE_TO_PROXY = 117;

	private static final Pattern MODULE_DECLARATION = Pattern.compile("\\s*module\\s+([A-Za-z_]\\w*)\\s*\\{(.*)\\}\\s*",
			Pattern.DOTALL);

	private final ServerSocket serverSocket;
	private final List<Socket> clients = new ArrayList<Socket>();
	private final Map<String, String> passwords = new HashMap<String, String>();
	/** The root module, named "", holds the top-level modules. */
	private final Module root = new Module("", null);
	/** Endpoint name to the module that exposes it. */
	private final Map<String, String> endpoints = new LinkedHashMap<String, String>();

	public DBServer(int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		passwords.put("admin", "admin");
	}

	public static void main(String[] args) throws IOException {
		DBServer server = new DBServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Stand-in ODRA server listening on localhost:" + server.getPort());
		server.acceptClients();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Accepts clients in a background thread until stop(). */
	public void start() {
		Thread thread = new Thread(this::acceptClients, "DBServer:" + getPort());
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() throws IOException {
		serverSocket.close();
		synchronized (clients) {
			for (Socket client : clients)
				client.close();
		}
	}

	private void acceptClients() {
		try {
			while (true) {
				Socket client = serverSocket.accept();
				synchronized (clients) {
					clients.add(client);
				}
				Thread thread = new Thread(() -> serve(client), "DBServer client " + client.getPort());
				thread.setDaemon(true);
				thread.start();
			}
		} catch (IOException e) {
			// the server socket was closed
		}
	}

	/** One session: requests are answered in turn until the client closes the connection. */
	private void serve(Socket client) {
		String user = null;
		try (Socket socket = client) {
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			while (true) {
				DBRequest request = DBRequest.read(in);
				try {
					Result result;
					if (request.code == LOGIN) {
						login(request.params[0], request.params[1]);
						user = request.params[0];
						result = null;
					} else if (user == null) {
						throw new RequestException("Not logged in.");
					} else {
						synchronized (root) {
							result = execute(request);
						}
					}
					byte[] raw = result == null ? new byte[0] : new QueryResultEncoder().encodeResult(result);
					out.writeByte(DBConnection.REPLY_OK);
					out.writeInt(raw.length);
					out.write(raw);
				} catch (RequestException | RuntimeException e) {
					out.writeByte(DBConnection.REPLY_ERROR);
					out.writeUTF(String.valueOf(e.getMessage()));
				}
				out.flush();
			}
		} catch (EOFException e) {
			// the client closed the connection
		} catch (IOException e) {
			// the connection broke
		} finally {
			synchronized (clients) {
				clients.remove(client);
			}
		}
	}

	private Result execute(DBRequest request) throws RequestException {
		String[] params = request.params;
		switch (request.code) {
		case LIST:
			return list(find(params[0]));
		case CHANGE_MODULE:
			find(params[0]);
			return null;
		case ADD_MODULE:
			return new BagResult(new StringResult(addModule(params[0], find(params[1])).absoluteName()));
		case REMOVE_MODULE:
			removeModule(params[0]);
			return null;
		case EXECUTE_SBQL:
			find(params[1]);
			return new StringResult(params[0]);
		case COMPILE:
			find(params[0]).compile();
			return null;
		case LOAD_DATA:
			loadXML(find(params[0]), params[1]);
			return null;
		case ADD_ENDPOINT:
			addEndpoint(params[0], find(params[8]));
			return null;
		case ADD_WRAPPER_MODULE:
			return new StringResult(
					addWrapperModule(params[0], params[1], Integer.parseInt(params[2]), find(params[4])).absoluteName());
		case PROMOTE_TO_PROXY:
			return new StringResult(promoteToProxy(params[0], params[1], find(params[4])));
		default:
			throw new RequestException("Unknown request " + request.code + ".");
		}
	}

	/** A known user with the right password logs in; the user's own module is made on the first login. */
	private void login(String user, String password) throws RequestException {
		if (!password.equals(passwords.get(user)))
			throw new RequestException("Invalid user name or password.");
		synchronized (root) {
			if (!root.children.containsKey(user))
				root.add(new Module(user, root)).compiled = true;
		}
	}

	private Module find(String absoluteName) throws RequestException {
		Module module = root;
		if (absoluteName.length() > 0) {
			for (String name : absoluteName.split("\\.", -1)) {
				module = module.children.get(name);
				if (module == null)
					throw new RequestException("Module '" + absoluteName + "' does not exist.");
			}
		}
		return module;
	}

	/** The sub-modules as struct("M", name), the name marked with "*" while the module is not compiled. */
	private BagResult list(Module module) {
		List<SingleResult> entries = new ArrayList<SingleResult>();
		for (Module child : module.children.values())
			entries.add(new StructResult(new StringResult("M"), new StringResult(child.name + (child.compiled ? "" : "*"))));
		return new BagResult(entries.toArray(new SingleResult[0]));
	}

	private Module addModule(String declaration, Module parent) throws RequestException {
		Matcher matcher = MODULE_DECLARATION.matcher(declaration);
		if (!matcher.matches())
			throw new RequestException("Syntax error in module declaration: " + declaration);
		Module module = parent.add(new Module(matcher.group(1), parent));
		module.body = matcher.group(2);
		return module;
	}

	private void removeModule(String absoluteName) throws RequestException {
		Module module = find(absoluteName);
		if (module == root)
			throw new RequestException("The root module cannot be removed.");
		module.parent.children.remove(module.name);
		endpoints.values().removeIf(name -> name.equals(absoluteName) || name.startsWith(absoluteName + "."));
	}

	private void loadXML(Module module, String xml) throws RequestException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			module.data.add(builder.parse(new InputSource(new StringReader(xml))));
		} catch (Exception e) {
			throw new RequestException("XML import failed: " + e.getMessage());
		}
	}

	private void addEndpoint(String name, Module module) throws RequestException {
		if (endpoints.containsKey(name))
			throw new RequestException("Endpoint '" + name + "' already exists.");
		endpoints.put(name, module.absoluteName());
	}

	/** A wrapper module takes the database schema that the wrapper server on host:port sends (odra.wrapper.net.Server). */
	private Module addWrapperModule(String name, String host, int port, Module parent) throws RequestException {
		StringBuilder schema = new StringBuilder();
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(host, port), 5000);
			socket.setSoTimeout(5000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				schema.append(line).append('\n');
		} catch (IOException e) {
			throw new RequestException("Wrapper at " + host + ":" + port + " not reachable (" + e.getMessage() + ").");
		}
		Module module = parent.add(new Module(name, parent));
		module.body = schema.toString();
		return module;
	}

	private String promoteToProxy(String className, String url, Module module) throws RequestException {
		if (!Pattern.compile("\\bclass\\s+" + Pattern.quote(className) + "\\b").matcher(module.body).find())
			throw new RequestException("Class '" + className + "' not found in module '" + module.absoluteName() + "'.");
		module.proxies.put(className, url);
		return "Class " + className + " promoted to proxy on " + url + ".";
	}

	private static class Module {
		final String name;
		final Module parent;
		final Map<String, Module> children = new LinkedHashMap<String, Module>();
		/** The declarations: the body of "module name { body }", or the schema a wrapper sent. */
		String body = "";
		boolean compiled;
		final List<Document> data = new ArrayList<Document>();
		/** Proxy class name to its WSDL location. */
		final Map<String, String> proxies = new LinkedHashMap<String, String>();

		Module(String name, Module parent) {
			this.name = name;
			this.parent = parent;
		}

		Module add(Module child) throws RequestException {
			if (children.containsKey(child.name))
				throw new RequestException("Module '" + child.absoluteName() + "' already exists.");
			children.put(child.name, child);
			return child;
		}

		String absoluteName() {
			return parent == null || parent.parent == null ? name : parent.absoluteName() + "." + name;
		}

		void compile() {
			compiled = true;
			for (Module child : children.values())
				child.compile();
		}
	}

	private static class RequestException extends Exception {
		private static final long serialVersionUID = 1L;

		RequestException(String message) {
			super(message);
		}
	}
}
