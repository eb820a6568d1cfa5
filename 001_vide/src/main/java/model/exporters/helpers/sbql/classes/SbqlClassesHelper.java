package model.exporters.helpers.sbql.classes;

import model.exporters.Helper;
import model.exporters.helpers.IndentingHelper;
import model.exporters.helpers.TextHelper;

/**
 * <p>
 * <b>Class name</b> - SbqlClassesHelper
 * </p>
 * <p>
 * <b>Parent</b> - TextHelper
 * </p>
 * <p>
 * <b>Implements</b> - IndentingHelper
 * </p>
 * Abstract helper for SBQL Classes text generation. Derived by all SBQL Classes
 * helpers.
 */
public abstract class SbqlClassesHelper extends TextHelper implements IndentingHelper {

	private static final String unlimited = "*";
	protected String endLine = System.getProperty("line.separator");

	/**
	 * Changes the given buffer in place and returns it; the String variant below builds a new
	 * buffer.
	 */
	protected StringBuffer produceLine(StringBuffer text) {
		return text.insert(0, indent).append(endLine);
	}

	protected StringBuffer produceLine(String text) {
		return new StringBuffer(text).insert(0, indent).append(endLine);
	}

	protected String multiplicityMapping(Integer multiplicity) {
		if (multiplicity.intValue() == -1)
			return unlimited;
		return multiplicity.toString();
	}

	@Override
	public void setParentHelper(Helper parent) {
		super.setParentHelper(parent);
		// increase indent
		if (parent != null && !(parent instanceof ModelHelper)) {
			indent = ((SbqlClassesHelper) parent).getIndent();
			increaseIndent();
		}
	}
}
