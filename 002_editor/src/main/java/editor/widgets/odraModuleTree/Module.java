/*
 * Builds an in-memory tree of database modules by asking an OdraDB, recursively, for the submodule
 * names under each module, then answers path, label and lookup questions about it. The OdraDB
 * constructor creates a parentless holder whose one child is the real root; both are named ".", so
 * rootModule holds for each while fakeRootModule marks only the holder.
 */
package editor.widgets.odraModuleTree;

import java.util.ArrayList;
import java.util.List;

import odra.execution.OdraDB;

public final class Module {
	protected String name = ".";
	protected Module parent;
	protected boolean invalid;
	protected ArrayList<Module> children = new ArrayList<Module>();
	public boolean error = false;

	public Module(OdraDB db) {
		Module child = new Module();
		children.add(child);
		child.parent = this;
		// An exception while reading sets error on the holder; modules read before it stay in the
		// tree.
		try {
			child.readSubModules(db);
		} catch (Exception e) {
			error = true;
		}
	}

	public Module() {
	}
	
	public Module(String name, Module parent, boolean invalid) {
		this.name = name;
		this.parent = parent;
		this.invalid = invalid;
	}

	/**
	 * Depth-first: each listed name becomes a child whose own submodules are then read using its
	 * absolute name.
	 */
	protected void readSubModules(OdraDB db) throws Exception {
		String absName = getAbsoluteName();
		List<String> moduleNames = db.executeList(absName);
		for (String moduleName : moduleNames) {
			String realModuleName = moduleName;
			boolean isInvalid = false;
			// a trailing '*' marks an invalid module
			if (realModuleName.endsWith("*")) {
				realModuleName = realModuleName.substring(0,realModuleName.length() - 1);
				isInvalid = true;
			}
			Module module = new Module(realModuleName,this,isInvalid);
			children.add(module);
			module.readSubModules(db);
		}
	}

	public String getName() {
		return name;
	}

	public Module getParent() {
		return parent;
	}

	public boolean hasChildren() {
		if (children.size() > 0) {
			return true;
		}
		return false;
	}

	public boolean isInvalid() {
		return invalid;
	}

	public String getAbsoluteName() {
		if (rootModule()) {
			return "";
		}
		// For "b" under "a" under the root this gives "a.b"; "a" itself gives just "a".
		return ((parent.rootModule()) ? ("") : (parent.getAbsoluteName() + "." )) + name;
	}

	public String getText() {
		if (rootModule()) {
			return ".";
		}
		return ((parent.rootModule()) ? ("") : (parent.getAbsoluteName() + "." )) + name;
	}

	public String getDescr() {
		if (rootModule()) {
			return ". (root module)";
		}
		return ((parent.rootModule()) ? ("") : (parent.getAbsoluteName() + "." )) + name;
	}

	public boolean rootModule() {
		return ".".equals(name);
	}

	public boolean fakeRootModule() {
		if (parent == null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Matches the path's first dot-separated segment against child names and recurses on the rest,
	 * so "a.b" finds "a" and then its child "b"; returns null when a segment has no match.
	 */
	public Module locate(String modulePath) {
		if (fakeRootModule()) {
			return children.get(0).locate(modulePath);
		}
		if ("".equals(modulePath) && rootModule()) { 
			return this;
		}

		Module result = null;
		String moduleName = modulePath;
		boolean goForward = false;
		int i = modulePath.indexOf(".");
		if (i > -1) {
			moduleName = modulePath.substring(0,i);
			modulePath = modulePath.substring(i + 1);
			goForward = true;
		}
		i = 0;
		while ((result == null) && (i < children.size())) {
			Module child = children.get(i);
			if (child.name.equals(moduleName)) {
				result = child;
			} else {
				i++;
			}
		}
		if (goForward && (result != null)) {
			result = result.locate(modulePath);
		}
		return result;
	}
	
	/**
	 * Counts all descendants, not this module itself.
	 */
	public int getChildrenCount() {
		int result = children.size();
		for (Module child : children) {
			result += child.getChildrenCount();
		}
		return result;
	}
}
