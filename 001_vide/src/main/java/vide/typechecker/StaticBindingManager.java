/*
 * Static binding strategy for a type-checking stack: it remembers the frame handed to it and
 * answers name lookups against that frame.
 */
package vide.typechecker;

import vide.results.Signature;

import java.util.Vector;

import vide.results.AbstractQueryResult;
import vide.stack.IBindingGuru;
import vide.stack.StackFrame;

public class  StaticBindingManager implements IBindingGuru {
	
	private StackFrame frame;
	
	@Override
	public void setFrame(StackFrame frame) {
		this.frame = frame;
	}
	@Override
	public AbstractQueryResult[] bind(int name_id) {
		
		// setFrame must run first, or reading frame.data below fails.
		Vector<Signature> res = new Vector<Signature>();
		// No bindings are collected yet; the result is always empty.
		Vector vector = frame.data.get(name_id);
		
		
		return res.toArray(new AbstractQueryResult[res.size()]);
	}

	}
