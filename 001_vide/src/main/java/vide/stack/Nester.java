/*
 * Environment stack entry carrying a single database object identifier.
 */
package vide.stack;

import vide.db.OID;

public class Nester extends EnvsElement {
	public OID val;

	public Nester(OID val) {
		super();
		this.val = val;
	}

}
