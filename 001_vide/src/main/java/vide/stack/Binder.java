package vide.stack;

import vide.results.AbstractQueryResult;

/**
 * Stack element pairing a name id with the query result it is bound to.
 */
public class Binder extends EnvsElement {
	/** Name that is bound. */
	public int name_id;
	/** Value to which name is bound. */
	public AbstractQueryResult val;
	
	public Binder(int name_id, AbstractQueryResult val) {
		super();
		
		this.name_id = name_id;
		this.val = val;
	}

}
