/*
 * A node naming a property or variable, either by a simple name, by a path name, or by both. Each
 * constructor stores the unused form as null and then links the children, so printing, linking and
 * cloning all accept either field being null.
 */
package vide.ast.expressions;

import vide.additional.ast.AsStringOptions;
import vide.ast.names.PathNameCS;
import vide.ast.names.SimpleNameCS;

/** Class representing property or variable name. */
public class AttributeOrVariableCS extends OclExpressionCS {

	/** Name of the property or the variable. */
	public SimpleNameCS name;
	/** Path name of the variable. */
	public PathNameCS path;
	
	/** Constructor. */
	public AttributeOrVariableCS(SimpleNameCS name) {
		this.name = name;
		this.path = null;
		updateChildPointers();
	}

	/** Constructor. */
	public AttributeOrVariableCS(PathNameCS path) {
		this.name = null;
		this.path = path;
		updateChildPointers();
	}

	/** Constructor. */
	public AttributeOrVariableCS(SimpleNameCS name, PathNameCS path) {
		this.name = name;
		this.path = path;
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(name, recursive);
		updateChildPointers(path, recursive);
	}

	/**
	 * The three flags inherited from VideExpressionVCS are printed only when options.showAddInfo
	 * is set.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("name", name, indent, options);
		result += attrAsString("path", path, indent, options);
		if (options.showAddInfo) {
			result += "\n" + indent + "isAssoc: " + ((isAssoc) ? "true" : "false");
			result += "\n" + indent + "isMultival: " + ((isMultival) ? "true" : "false");
			result += "\n" + indent + "isClassProperty: " + ((isClassProperty) ? "true" : "false");
		}
		return result;
	}


	/**
	 * Each child is cloned only if it is non-null, so a name-only or path-only node stays that way
	 * in the copy. cloneFlags copies the three boolean flags that the constructor does not set.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		AttributeOrVariableCS result = new AttributeOrVariableCS(
				name == null ? null : (SimpleNameCS)name.clone(),
				path == null ? null : (PathNameCS)path.clone());
		cloneFlags(result);
		return result;
	}
}
