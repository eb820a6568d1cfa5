/*
 * Builds the tree node for a collection literal from a collection type identifier and a list of
 * parts. Every constructor calls updateChildPointers once both fields are set. A clone copies the
 * identifier and the parts, and the token-based constructors build the identifier from its text.
 */
package vide.ast.expressions.literals;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.identifiers.CollectionTypeIdentifierCS;
import vide.ast.expressions.literals.parts.CollectionLiteralPartsCS;
import vide.exceptions.ASTException;

public class CollectionLiteralExpCS extends LiteralExpCS {
	
	public CollectionTypeIdentifierCS collTypeIdentifier;
	/**
	 * Starts as an empty list, so a literal with no parts, or one given null parts, still has a
	 * list to walk and print.
	 */
	public CollectionLiteralPartsCS parts = new CollectionLiteralPartsCS();

	public CollectionLiteralExpCS(final CollectionTypeIdentifierCS collTypeIdentifier) {
		this.collTypeIdentifier = collTypeIdentifier;
		updateChildPointers();
	}

	public CollectionLiteralExpCS(final CollectionTypeIdentifierCS collTypeIdentifier, final CollectionLiteralPartsCS parts) {
		// The delegated constructor already ran updateChildPointers on the default empty parts, so
		// the call below must run again once parts is replaced.
		this(collTypeIdentifier);
		if (null != parts) {
			this.parts = parts;
		}

		updateChildPointers();
	}

	public CollectionLiteralExpCS(String collTypeIdentifierToken) throws ASTException {
		// Any ASTException from building the identifier out of the token is passed on to the
		// caller.
		this.collTypeIdentifier = new CollectionTypeIdentifierCS(collTypeIdentifierToken);
		updateChildPointers();
	}
	
	public CollectionLiteralExpCS(String collTypeIdentifierToken, CollectionLiteralPartsCS parts) throws ASTException {
		this(collTypeIdentifierToken);
		if (null != parts) {
			this.parts = parts;
		}
		updateChildPointers();
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(collTypeIdentifier, recursive);
		updateChildPointers(parts, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("collTypeIdentifier", collTypeIdentifier, indent, options);
		result += attrAsString("parts", parts, indent, options);
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// When parts is null, the constructor keeps its default empty list rather than storing
		// null.
		return new CollectionLiteralExpCS((null == collTypeIdentifier ? null : (CollectionTypeIdentifierCS)collTypeIdentifier.clone()), (null == parts ? null : (CollectionLiteralPartsCS)parts.clone()));
	}
}
