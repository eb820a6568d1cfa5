/*
 * Emits nothing for association elements: doEmitting always returns a new empty StringBuffer.
 */
package model.exporters.helpers.sbql.variables;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.TextHelper;

public class AssociationHelper extends TextHelper {

	@Override
	public Object doEmitting() throws HelperCreationException {
        return new StringBuffer(""); 
	}
}
