/*
 * Gathers the parts of a collection literal into one ordered list. The two-argument constructor
 * joins a first part onto the items of an existing list. Printing writes each item one level
 * deeper, and clone copies every item.
 */
package vide.ast.expressions.literals.parts;

import java.util.ArrayList;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;

/**
 * OCL prvek odpovidajici OCL clenu CollectionLiteralPartsCS
 * <code>CollectionLiteralPartsCS ::= CollectionLiteralPartCS (',' CollectionLiteralPartCS)*</code>
 *
 */
public class CollectionLiteralPartsCS extends VideExpressionVCS {

	public ArrayList<CollectionLiteralPartCS> items = new ArrayList<CollectionLiteralPartCS>();

	/**
	 * Puts firstPart ahead of the items of nextParts; for firstPart A and nextParts holding B and
	 * C, the items are A, B, C. The items are added to this list by reference, and either argument
	 * may be null.
	 */
	public CollectionLiteralPartsCS(CollectionLiteralPartCS firstPart, CollectionLiteralPartsCS nextParts) {
		if (null != firstPart) {
			items.add(firstPart);
		}
		if (null != nextParts) {
			for (CollectionLiteralPartCS item:nextParts.items) {
				items.add(item);
			}
		}
		updateChildPointers();
	}
	
	/**
	 * Leaves items empty; CollectionLiteralExpCS and clone use this form.
	 */
	public CollectionLiteralPartsCS() {
		
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		for (CollectionLiteralPartCS item:items) {
			updateChildPointers(item, recursive);
		}
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrNameAsString("items", indent);
		for (CollectionLiteralPartCS item:items) {
			// Items are indented by one indentChar more than the items label.
			result += attrValueAsString(item, indent + indentChar, options);
		}
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Every item is cloned, so the copy shares no part with the original.
		CollectionLiteralPartsCS retVal = new CollectionLiteralPartsCS();
		
		if (null != items) {
			for (CollectionLiteralPartCS item : items) {
				retVal.items.add((CollectionLiteralPartCS)item.clone());
			}
		} else {
			// Keeps a null list as null in the copy.
			retVal.items = null;
		}
		return retVal;
	}
}
