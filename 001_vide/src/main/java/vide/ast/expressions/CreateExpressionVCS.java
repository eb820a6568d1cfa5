/*
 * A node for creating an object of a given simple type, with init statements that set up its
 * fields. It extends VideExpressionVCS directly rather than OclExpressionCS, so it has no
 * macroData.
 */
package vide.ast.expressions;

import vide.additional.ast.AsStringOptions;
import vide.ast.statements.InitStatementsVCS;
import vide.ast.types.SimpleTypeCS;

public class CreateExpressionVCS extends VideExpressionVCS {

	/** Type of the created object. */
	public SimpleTypeCS type;

	/** Statements specifying the initialization of the object. */
	public InitStatementsVCS initStatements;

	/** Name of the id attribute. */
	public String idAttribName = null;

	public CreateExpressionVCS(SimpleTypeCS type, InitStatementsVCS initStatements) {
		this.type = type;
		this.initStatements = initStatements;
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(type, recursive);
		updateChildPointers(initStatements, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("type", type, indent, options);
		result += attrAsString("initStatements", initStatements, indent, options);
		if (options.showAddInfo) {
			// This overload takes a plain String value, so it is called without the options
			// argument.
			result += attrAsString("idAttribName", idAttribName, indent);
		}
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return new CreateExpressionVCS(
				type == null ? null : (SimpleTypeCS) type.clone(),
				initStatements == null ? null : (InitStatementsVCS) initStatements.clone());
	}

}
