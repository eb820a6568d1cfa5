/*
 * Helper that emits an empty StringBuffer. It ignores every indent change and always reports an
 * empty indent.
 */
package model.exporters.helpers;

import model.exporters.Helper;

/** Helper which produces empty text (StringBuffer). **/
public class EmptyHelper extends Helper implements IndentingHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException {
		return new StringBuffer();
	}

	public void decreaseIndent() {
	}

	public String getIndent() {
		return "";
	}

	public void increaseIndent() {
	}

	public void increaseIndentBy(String indent) {
	}

}
