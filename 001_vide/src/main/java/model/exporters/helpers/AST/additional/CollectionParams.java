/*
 * Holds a collection's multiplicity bounds and its ordered and unique flags, and turns them into
 * the AST's range and collection-kind values. An upper bound of -1 stands for an unbounded end.
 * isSingleValued, getRange and getCollectionTypeId only read the four fields and never change
 * them.
 */
package model.exporters.helpers.AST.additional;

import vide.ast.expressions.identifiers.CollectionTypeIdentifierCS;
import vide.ast.types.CollectionRangeVCS;
import vide.ast.types.EndOfCollectionRangeVCS;
import vide.ast.types.StartOfCollectionRangeVCS;

public class CollectionParams
{
	int lowerBound;
	int upperBound;
	boolean ordered;
	boolean unique;

	public CollectionParams(int lowerBound, int upperBound, boolean ordered, boolean unique)
	{
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
		this.ordered = ordered;
		this.unique = unique;
	}

	/**
	 * True only for the exact bounds 1..1, so 0..1 or 1..-1 give false.
	 */
	public boolean isSingleValued()
	{
		if (lowerBound == 1 && upperBound == 1)
			return true;

		return false;
	}

	public CollectionRangeVCS getRange(boolean preferCSCollections)
	{
    	CollectionRangeVCS result = null;
    	
    	// When CS collections are preferred, the bounds 0..-1 (zero to unbounded) yield null and
    	// no range is built; the same bounds without the preference still get a full range.
    	if (preferCSCollections & lowerBound == 0 && upperBound == -1)
    		return result;
    	
    	StartOfCollectionRangeVCS startRange = new StartOfCollectionRangeVCS(lowerBound);
		EndOfCollectionRangeVCS endRange;

        // -1 maps to the no-argument end, so bounds 2..-1 give a range that starts at 2 and has an
        // open end.
        if (upperBound == -1)
        	endRange = new EndOfCollectionRangeVCS();
        else
        	endRange = new EndOfCollectionRangeVCS(upperBound);

    	result = new CollectionRangeVCS(startRange, endRange);
		return result;
	}

	public CollectionTypeIdentifierCS getCollectionTypeId()
	{
		CollectionTypeIdentifierCS result = null;

		// The two flags pick one of four kinds: ordered and unique gives OrderedSet, ordered only
		// gives Sequence, unique only gives Set, and neither gives Bag.
		if (ordered)
		{
			if (unique)
				result = CollectionTypeIdentifierCS.ctOrderedSet;
			else
				result = CollectionTypeIdentifierCS.ctSequence;
		}
		else
		{
			if (unique)
				result = CollectionTypeIdentifierCS.ctSet;
			else
				result = CollectionTypeIdentifierCS.ctBag;
		}

		return result;
	}
}
