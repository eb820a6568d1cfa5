package vide.stack;

import vide.db.OID;

/**
 * Stack element that refers to a remote object through a local link OID.
 */
public class RemoteNester extends EnvsElement {
	/** Local oid of a link. */
	public OID link;

	public RemoteNester(OID lOID) {
		this.link = lOID;
	}
}
