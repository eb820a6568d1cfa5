/*
 * Holds an ordered list of SimpleNameCS nodes built cons-style. The constructor puts firstName
 * first and then appends every element of an existing list, so a parser can build the list from
 * right to left. Printing lists each name under a "list" attribute, one indent deeper.
 */
package vide.ast.names;

import java.util.ArrayList;
import java.util.Iterator;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;

public class SimpleNamesListVCS extends AbstractNode {

	public ArrayList<SimpleNameCS> names = new ArrayList<>();

	/**
	 * For firstName a and nextNames holding [b, c], the result is [a, b, c]. The elements of
	 * nextNames are shared, not copied, and a null nextNames gives a one-element list.
	 */
	public SimpleNamesListVCS(SimpleNameCS firstName, SimpleNamesListVCS nextNames) {
		names.add(firstName);
		if (nextNames != null) {
			for (Iterator<SimpleNameCS> i = nextNames.names.iterator(); i.hasNext();) {
				names.add(i.next());
			}
		}
		updateChildPointers();
	}

	public SimpleNamesListVCS() {
	}

	public void updateChildPointers(boolean recursive) {
		for (SimpleNameCS name : names) {
			updateChildPointers(name, recursive);
		}
	}

	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrNameAsString("list", indent);
		for (SimpleNameCS name : names) {
			result += attrValueAsString(name, indent + indentChar, options);
		}
		return result;
	}

	/**
	 * Deep copy that clones each name into the fresh list; a null list stays null in the copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		SimpleNamesListVCS result = new SimpleNamesListVCS();
		if (names != null) {
			for (SimpleNameCS name : this.names) {
				result.names.add((SimpleNameCS) name.clone());
			}
		} else {
			result.names = null;
		}
		return result;
	}

}
