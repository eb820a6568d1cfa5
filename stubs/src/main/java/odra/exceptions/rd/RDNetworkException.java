/* Stand-in for the ODRA client library's network exception (the library can't be had): raised for a failed
 * connection and for every error the stand-in server (odra.server.DBServer) replies with. */
package odra.exceptions.rd;

public class RDNetworkException extends Exception {
	private static final long serialVersionUID = 1L;

	public RDNetworkException(String message) {
		super(message);
	}
}
