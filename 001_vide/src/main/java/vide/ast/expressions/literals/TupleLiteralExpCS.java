/*
 * Represents a tuple literal as a list of variable declarations, one for each tuple part. That
 * list is its only child, passed to updateChildPointers, printed and cloned.
 */
package vide.ast.expressions.literals;

import vide.additional.ast.AsStringOptions;
import vide.ast.declarations.VariableDeclarationListCS;

/**
 * Odovídá OCL syntaxi tuppleLiteralExpCS
 */
public class TupleLiteralExpCS extends LiteralExpCS {

	/**
	 * Defaults to an empty list, so passing null to the constructor leaves the literal with no
	 * parts instead of a null field.
	 */
	public VariableDeclarationListCS varDeclList = new VariableDeclarationListCS();

	public TupleLiteralExpCS(VariableDeclarationListCS varDeclList) {
		if (null != varDeclList) {
			this.varDeclList = varDeclList;
		}
		updateChildPointers();
	}
	
	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(varDeclList, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("varDeclList", varDeclList, indent, options);
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// A null list passed here becomes the default empty list in the copy.
		return new TupleLiteralExpCS((null == varDeclList ? null : (VariableDeclarationListCS)varDeclList.clone()));
	}

}
