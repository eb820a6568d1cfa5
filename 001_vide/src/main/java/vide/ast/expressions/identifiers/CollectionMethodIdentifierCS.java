/*
 * Represents one collection operation as an AST node that holds an integer code. Two static tables
 * map each operation name to its code and back. The static block fills them through addValue and
 * then builds one shared instance per code with the private constructor. Parsed tokens go through
 * the public String constructor, which looks the code up in the name table. getName and
 * asStringImpl turn the code back into text through the reverse table.
 */
package vide.ast.expressions.identifiers;

import java.util.Hashtable;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;
import vide.exceptions.ASTException;

public class CollectionMethodIdentifierCS extends AbstractNode {

	/**
	 * Index into the static tables; it is set once by either constructor and nothing in this class
	 * changes it afterwards.
	 */
	protected int colMethodId;
	/**
	 * Name-to-code and code-to-name tables are initialised here, above the static block, so they
	 * already exist when the block runs addValue.
	 */
	protected static Hashtable<String, Integer> ids = new Hashtable<String, Integer>();
	protected static Hashtable<Integer, String> names = new Hashtable<Integer, String>();
	/**
	 * Codes run from 0 to 41 with no gaps, and every code is registered under exactly one name in
	 * the static block.
	 */
	public static final int 
		COUNT = 0,
		EXCLUDES = 1,
		EXCLUDES_ALL = 2,
		INCLUDES = 3,
		INCLUDES_ALL = 4,
		IS_EMPTY = 5,
		NOT_EMPTY = 6,
		SIZE = 7,
		SUM = 8,
		AVG = 9,
		MIN = 10,
		MAX = 11,
		APPEND = 12,
		AS_BAG = 13,
		AS_ORDERED_SET = 14,
		AS_SEQUENCE = 15,
		AS_SET = 16,
		AT = 17,
		EXCLUDING = 18,
		FIRST = 19,
		FLATTEN = 20,
		INCLUDING = 21,
		INDEX_OF = 22,
		INSERT_AT = 23,
		INTERSECTION = 24,
		LAST = 25,
		PREPEND = 26,
		SUB_ORDERED_SET = 27,
		SUB_SEQUENCE = 28,
		SYMMETRIC_DIFFERENCE = 29,
		UNION = 30,
		ANY = 31,
		COLLECT = 32,
		COLLECT_NESTED = 33,
		EXISTS = 34,
		FOR_ALL = 35,
		IS_UNIQUE = 36,
		ITERATE = 37,
		ONE = 38,
		REJECT = 39,
		SELECT = 40,
		SORTED_BY = 41;
	
	/**
	 * Writes both directions. Reusing an id with a new name replaces the entry in names, but the
	 * old name stays in ids and still points at that id.
	 */
	public static void addValue(Integer id, String name){
		ids.put(name, id);
		names.put(id, name);
	}
	
	/**
	 * An unknown name makes ids.get return null, and unboxing it to int throws
	 * NullPointerException here; the String constructor turns the same case into ASTException.
	 */
	public static int getId(String name){
		return ids.get(name);
	}
	
	/**
	 * Returns null for a code that was never registered.
	 */
	public static String getName(int id){
		return names.get(id);
	}
	
	/**
	 * One shared node per operation, assigned in the static block after the tables are filled, so
	 * code can reuse them instead of parsing a token.
	 */
	public static CollectionMethodIdentifierCS cmCount;
	public static CollectionMethodIdentifierCS cmExludes;
	public static CollectionMethodIdentifierCS cmExludesAll;
	public static CollectionMethodIdentifierCS cmIncludes;
	public static CollectionMethodIdentifierCS cmIncludesAll;
	public static CollectionMethodIdentifierCS cmIsEmpty;
	public static CollectionMethodIdentifierCS cmNotEmpty;
	public static CollectionMethodIdentifierCS cmSize;
	public static CollectionMethodIdentifierCS cmSum;
	public static CollectionMethodIdentifierCS cmAvg;
	public static CollectionMethodIdentifierCS cmMin;
	public static CollectionMethodIdentifierCS cmMax;
	public static CollectionMethodIdentifierCS cmAppend;
	public static CollectionMethodIdentifierCS cmAsBag;
	public static CollectionMethodIdentifierCS cmAsOrderedSet;
	public static CollectionMethodIdentifierCS cmAsSequence;
	public static CollectionMethodIdentifierCS cmSet;
	public static CollectionMethodIdentifierCS cmAt;
	public static CollectionMethodIdentifierCS cmExcluding;
	public static CollectionMethodIdentifierCS cmFirst;
	public static CollectionMethodIdentifierCS cmFlatten;
	public static CollectionMethodIdentifierCS cmIncluding;
	public static CollectionMethodIdentifierCS cmIndexOf;
	public static CollectionMethodIdentifierCS cmInsertAt;
	public static CollectionMethodIdentifierCS cmIntersection;
	public static CollectionMethodIdentifierCS cmLast;
	public static CollectionMethodIdentifierCS cmPrepend;
	public static CollectionMethodIdentifierCS cmSubOrderedSet;
	public static CollectionMethodIdentifierCS cmSubSequence;
	public static CollectionMethodIdentifierCS cmSymmetricDifference;
	public static CollectionMethodIdentifierCS cmUnion;
	public static CollectionMethodIdentifierCS cmAny;
	public static CollectionMethodIdentifierCS cmCollect;
	public static CollectionMethodIdentifierCS cmCollectNested;
	public static CollectionMethodIdentifierCS cmExisits;
	public static CollectionMethodIdentifierCS cmForAll;
	public static CollectionMethodIdentifierCS cmIsUnique;
	public static CollectionMethodIdentifierCS cmIterate;
	public static CollectionMethodIdentifierCS cmOne;
	public static CollectionMethodIdentifierCS cmReject;
	public static CollectionMethodIdentifierCS cmSelect;
	public static CollectionMethodIdentifierCS cmSortedBy;
	
	static {
		// AS_SET is registered before AS_SEQUENCE, and SUB_SEQUENCE before SUB_ORDERED_SET; the
		// order does not matter because each entry carries its own code.
		addValue(COUNT, "count");
		addValue(EXCLUDES, "excludes");
		addValue(EXCLUDES_ALL, "excludesAll");
		addValue(INCLUDES, "includes");
		addValue(INCLUDES_ALL, "includesAll");
		addValue(IS_EMPTY, "isEmpty");
		addValue(NOT_EMPTY, "notEmpty");
		addValue(SIZE, "size");
		addValue(SUM, "sum");
		addValue(AVG, "avg");
		addValue(MIN, "min");
		addValue(MAX, "max");
		addValue(APPEND, "append");
		addValue(AS_BAG, "asBag");
		addValue(AS_ORDERED_SET, "asOrderedSet");
		addValue(AS_SET, "asSet");
		addValue(AS_SEQUENCE, "asSequence");
		addValue(AT, "at");
		addValue(EXCLUDING, "excluding");
		addValue(FIRST, "first");
		addValue(FLATTEN, "flatten");
		addValue(INCLUDING, "including");
		addValue(INDEX_OF, "indexOf");
		addValue(INSERT_AT, "insertAt");
		addValue(INTERSECTION, "intersection");
		addValue(LAST, "last");
		addValue(PREPEND, "prepend");
		addValue(SUB_SEQUENCE, "subSequence");
		addValue(SUB_ORDERED_SET, "subOrderedSet");
		addValue(SYMMETRIC_DIFFERENCE, "symmetricDifference");
		addValue(UNION, "union");
		addValue(ANY, "any");
		addValue(COLLECT, "collect");
		addValue(COLLECT_NESTED, "collectNested");
		addValue(EXISTS, "exists");
		addValue(FOR_ALL, "forAll");
		addValue(IS_UNIQUE, "isUnique");
		addValue(ITERATE, "iterate");
		addValue(ONE, "one");
		addValue(REJECT, "reject");
		addValue(SELECT, "select");
		addValue(SORTED_BY, "sortedBy");
		// The instances are built after every addValue call, so getName works on them as soon as
		// the class is loaded.
		cmCount = new CollectionMethodIdentifierCS(COUNT);
		cmExludes = new CollectionMethodIdentifierCS(EXCLUDES);
		cmExludesAll = new CollectionMethodIdentifierCS(EXCLUDES_ALL);
		cmIncludes = new CollectionMethodIdentifierCS(INCLUDES);
		cmIncludesAll = new CollectionMethodIdentifierCS(INCLUDES_ALL);
		cmIsEmpty = new CollectionMethodIdentifierCS(IS_EMPTY);
		cmNotEmpty = new CollectionMethodIdentifierCS(NOT_EMPTY);
		cmSize = new CollectionMethodIdentifierCS(SIZE);
		cmSum = new CollectionMethodIdentifierCS(SUM);
		cmAvg = new CollectionMethodIdentifierCS(AVG);
		cmMin = new CollectionMethodIdentifierCS(MIN);
		cmMax = new CollectionMethodIdentifierCS(MAX);
		cmAppend = new CollectionMethodIdentifierCS(APPEND);
		cmAsBag = new CollectionMethodIdentifierCS(AS_BAG);
		cmAsOrderedSet = new CollectionMethodIdentifierCS(AS_ORDERED_SET);
		cmAsSequence = new CollectionMethodIdentifierCS(AS_SEQUENCE);
		cmSet = new CollectionMethodIdentifierCS(AS_SET);
		cmAt = new CollectionMethodIdentifierCS(AT);
		cmExcluding = new CollectionMethodIdentifierCS(EXCLUDING);
		cmFirst = new CollectionMethodIdentifierCS(FIRST);
		cmFlatten = new CollectionMethodIdentifierCS(FLATTEN);
		cmIncluding = new CollectionMethodIdentifierCS(INCLUDING);
		cmIndexOf = new CollectionMethodIdentifierCS(INDEX_OF);
		cmInsertAt = new CollectionMethodIdentifierCS(INSERT_AT);
		cmIntersection = new CollectionMethodIdentifierCS(INTERSECTION);
		cmLast = new CollectionMethodIdentifierCS(LAST);
		cmPrepend = new CollectionMethodIdentifierCS(PREPEND);
		cmSubOrderedSet = new CollectionMethodIdentifierCS(SUB_ORDERED_SET);
		cmSubSequence = new CollectionMethodIdentifierCS(SUB_SEQUENCE);
		cmSymmetricDifference = new CollectionMethodIdentifierCS(SYMMETRIC_DIFFERENCE);
		cmUnion = new CollectionMethodIdentifierCS(UNION);
		cmAny = new CollectionMethodIdentifierCS(ANY);
		cmCollect = new CollectionMethodIdentifierCS(COLLECT);
		cmCollectNested = new CollectionMethodIdentifierCS(COLLECT_NESTED);
		cmExisits = new CollectionMethodIdentifierCS(EXISTS);
		cmForAll = new CollectionMethodIdentifierCS(FOR_ALL);
		cmIsUnique = new CollectionMethodIdentifierCS(IS_UNIQUE);
		cmIterate = new CollectionMethodIdentifierCS(ITERATE);
		cmOne = new CollectionMethodIdentifierCS(ONE);
		cmReject = new CollectionMethodIdentifierCS(REJECT);
		cmSelect = new CollectionMethodIdentifierCS(SELECT);
		cmSortedBy = new CollectionMethodIdentifierCS(SORTED_BY);
	}

	/**
	 * Private, so only the static block can create a node from a raw code without checking it
	 * against the tables.
	 */
	private CollectionMethodIdentifierCS(int colMethodId){
		this.colMethodId = colMethodId;
	}
	
	/**
	 * Example: "forAll" looks up 35, and getName() later returns "forAll". "foo" gives null,
	 * unboxing throws NullPointerException, and the catch rethrows it as ASTException "Invalid
	 * collection method (foo)!".
	 */
	public CollectionMethodIdentifierCS(String token) throws ASTException{
		try {
			colMethodId = ids.get(token);
		} catch (NullPointerException e) {
			throw new ASTException(String.format("Invalid collection method (%s)!", token));
		}
	}
	

	/**
	 * The instance form resolves this node's own code; the static getName(int) resolves any code.
	 */
	public String getName(){
		return names.get(colMethodId);
	}


	/**
	 * @return the colMethodId
	 */
	public int getId() {
		return colMethodId;
	}
	
	/**
	 * This node has no children, so there are no pointers to update.
	 */
	@Override
	public void updateChildPointers(boolean recursive) {
		
	}

	/**
	 * Returns the same object rather than a copy, so a cloned tree shares this identifier node
	 * with the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return this;
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		// Prints the operation name rather than the number, for example colMethodId shown as
		// "select" instead of 40.
		result += attrAsString("colMethodId", getName(), indent);
		return result;
	}

}
