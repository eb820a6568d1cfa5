/*
 * Represents a qualified name as a linked chain: each node keeps its last segment in name and the
 * qualifier before it in path, which is null for a single segment. The string constructor splits
 * on the last dot and recurses on the prefix, so the chain grows to the left. nameAsArray walks
 * that chain from front to back, and nameAsString joins the resulting segments with "::".
 */
package vide.ast.names;

import java.util.Vector;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;

public class PathNameCS extends OclExpressionCS {

	public PathNameCS path;
	public SimpleNameCS name;

	public PathNameCS(SimpleNameCS name) {
		this.name = name;
		updateChildPointers();
	}
	
	public PathNameCS(PathNameCS path, SimpleNameCS name) {
		this.path = path;
		this.name = name;
		updateChildPointers();
	}
	
	/**
	 * Splits at the last dot. For "a.b.c", i is 3, so the prefix "a.b" recurses into a nested
	 * PathNameCS and "c" becomes this node's name. A string without a dot gives one SimpleNameCS
	 * and a null path.
	 */
	public PathNameCS(String name) {
		int i = name.lastIndexOf(".");
		if (i == -1) {
			this.name = new SimpleNameCS(name);
		} else {
			this.path = new PathNameCS(name.substring(0, i));
			this.name = new SimpleNameCS(name.substring(i+1));
		}
		updateChildPointers();
	}

	public void updateChildPointers(boolean recursive) {
		updateChildPointers(path, recursive);
		updateChildPointers(name, recursive);
	}

	public String nameAsString() {
		StringBuffer buf = new StringBuffer();
		for (String s : nameAsArray()) {
			buf.append(s).append("::");
		}
		// Drops the "::" appended after the last segment, so "a::b::" becomes "a::b".
		buf.delete(buf.length() - 2, buf.length());
		return buf.toString();
	}

	public String[] nameAsArray() {
		// A node with no path is the front of the chain and contributes a single segment; the
		// recursion on path stops here.
		if (path == null) {
			return new String[] { name.value };
		}
		String[] pathNames = path.nameAsArray();
		Vector<String> names = new Vector<String>();
		for (String s : pathNames) {
			names.addElement(s);
		}
		if (name != null) {
			names.addElement(name.value);
		}
		return names.toArray(new String[names.size()]);
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("path", path, indent, options);
		result += attrAsString("name", name, indent, options);
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		return new PathNameCS(path == null ? null : (PathNameCS) path.clone(),
				name == null ? null : (SimpleNameCS) name.clone());
	}

}
