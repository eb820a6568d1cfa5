/*
 * Models a try statement as a guarded body statement plus its catch parts. Both are linked as
 * children after construction, printed in field order and cloned one by one.
 */
package vide.ast.statements;

import vide.additional.ast.AsStringOptions;
import vide.ast.statements.parts.CatchPartsVCS;

/** 
 * generated AST model class
 */
public class TryStatementVCS extends StatementVCS {

	/**
	 * The guarded body, typed as any statement.
	 */
	public StatementVCS statement;
	public CatchPartsVCS catchParts;

	public TryStatementVCS(StatementVCS statement, CatchPartsVCS catchParts) {
		this.statement = statement;
		this.catchParts = catchParts;
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(statement, recursive);
		updateChildPointers(catchParts, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = super.classAsString(indent, options);
		result += super.attrAsString("statement", this.statement, indent, options);
		result += super.attrAsString("catchParts", this.catchParts, indent, options);
		return result;
	}

	@Override
	public boolean appendSemicolon() {
		return false;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Parts that are null stay null in the copy.
		TryStatementVCS result = new TryStatementVCS(
			(statement == null) ? null : (StatementVCS) statement.clone(),
			(catchParts == null) ? null : (CatchPartsVCS) catchParts.clone()		);
		return result;
	}

}
