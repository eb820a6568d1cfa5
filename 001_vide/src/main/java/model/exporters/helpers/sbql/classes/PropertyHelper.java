package model.exporters.helpers.sbql.classes;

import model.exporters.helpers.ModelException;
import model.repository.TypeNameMapper;

import org.eclipse.uml2.uml.Property;

import tools.LogWriter;

/**
 * <p>
 * <b>Class name</b> - PropertyHelper
 * </p>
 * <p>
 * <b>Parent</b> - SbqlClassesHelper
 * </p>
 * Generates SBQL text code for UML Property. Produces name and SBQL full-type
 * name of given property.
 */
public class PropertyHelper extends SbqlClassesHelper {

	@Override
	public Object doEmitting() throws ModelException {
		LogWriter.getLogger().fine(new StringBuilder("Emitting text code for: ").append(element).toString());
		// cast model element to needed type
		Property propertyElem = (Property) element;
		// create new string buffer for output storage
		StringBuffer output = new StringBuffer(propertyElem.getName()).append(Tokens.whiteSpace);

		output.append(Tokens.propertyDefSign).append(Tokens.whiteSpace);

		// Append proper modifier if one exists for this type.
		if (parentHelper instanceof ClassHelper && ((ClassHelper) parentHelper).isAssocProcessing()
				&& !propertyElem.isComposite())
			output.append(Tokens.refToken).append(Tokens.whiteSpace);

		if (propertyElem.getType() != null) {
			// An unresolved proxy is only logged, and its name is still mapped and emitted.
			if (propertyElem.getType().eIsProxy()) {
				LogWriter.getLogger().severe(
						new StringBuilder("Warning! Type for this property (").append(propertyElem.getName()).append(
								") is unresolved proxy.").toString());
				LogWriter.flushConsole();
			}
			String typeName = TypeNameMapper.getSbqlTypeNameFor(propertyElem.getType().getName(), null);
			output.append(typeName);
		}
		else {
			LogWriter.getLogger().severe(
					new StringBuilder("Warning! No type for property (").append(propertyElem.getName()).append(").")
							.toString());
			LogWriter.flushConsole();
		}

		appendMultiplicityString(output, propertyElem.getLower(), propertyElem.getUpper());
		// "reverse <other end>" is added only when both association ends have the same
		// navigability.
		if (parentHelper instanceof ClassHelper && ((ClassHelper) parentHelper).isAssocProcessing()
				&& propertyElem.getType() != null
				&& propertyElem.isNavigable() == propertyElem.getOtherEnd().isNavigable()) {
			output.append(Tokens.whiteSpace).append(Tokens.reverseToken).append(Tokens.whiteSpace);
			output.append(propertyElem.getOtherEnd().getName());
		}
		output.append(Tokens.endStatement);
		output = produceLine(output);

		return output;
	}

	/**
	 * Tells whether the multiplicity section should be omitted from the
	 * property string buffer.
	 * 
	 * @param lower
	 *            Lower multiplicity range.
	 * @param upper
	 *            Upper multiplicity range.
	 * @return Whether multiplicity generation should be skiped.
	 */
	protected boolean skipMultiplicity(int lower, int upper) {
		// skip for [1..1]
		if (upper == 1 && lower == 1)
			return true;
		return false;
	}

	/**
	 * -1 is rendered as "*", so lower 0 and upper -1 give " [0..*]".
	 */
	protected void appendMultiplicityString(StringBuffer output, int lower, int upper) {
		// Multiplicity.
		// Omit "[1..1]".
		if (!skipMultiplicity(lower, upper)) {
			output.append(" ");
			output.append(Tokens.multSignOpen).append(multiplicityMapping(Integer.valueOf(lower))).append(Tokens.multConn)
					.append(upper == -1 ? "*" : Integer.toString(upper));
			output.append(Tokens.multSignClose);
		}
	}
}
