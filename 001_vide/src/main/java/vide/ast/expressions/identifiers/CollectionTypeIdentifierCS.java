/*
 * Represents the collection kind in a collection type (Set, Bag, Sequence, OrderedSet) as an AST
 * node that holds an integer code. Name and code tables are filled first, and four shared
 * instances are built after them. getOCLCollectionType maps the code to the Eclipse OCL
 * CollectionKind literal.
 */
package vide.ast.expressions.identifiers;

import java.util.Hashtable;

import org.eclipse.ocl.expressions.CollectionKind;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;
import vide.exceptions.ASTException;

public class CollectionTypeIdentifierCS extends AbstractNode {

	/**
	 * Private and set only by the constructors; it is always one of the four codes when the object
	 * was built through either constructor.
	 */
	private int colTypeId;
	protected static Hashtable<String, Integer> ids = new Hashtable<String, Integer>();
	protected static Hashtable<Integer, String> names = new Hashtable<Integer, String>();
	public static final int 
		SET=0,
		BAG=1,
		SEQUENCE=2,
		ORDERED_SET=3;
	
	public static void addValue(Integer id, String name){
		ids.put(name, id);
		names.put(id, name);
	}
	
	/**
	 * Unlike the static lookup in the method-identifier class, this is an instance method; an
	 * unknown name throws NullPointerException when the null is unboxed.
	 */
	public int getId(String name){
		return ids.get(name);
	}
	
	public static String getName(int id){
		return names.get(id);
	}
	
	static{
		addValue(SET, "Set");
		addValue(BAG, "Bag");
		addValue(SEQUENCE, "Sequence");
		addValue(ORDERED_SET, "OrderedSet");
	}
	
	public static CollectionTypeIdentifierCS ctSet;
	public static CollectionTypeIdentifierCS ctBag;
	public static CollectionTypeIdentifierCS ctSequence;
	public static CollectionTypeIdentifierCS ctOrderedSet;
	
	static {
		// Static blocks run in textual order, so the tables above are complete before these shared
		// nodes exist.
		ctSet = new CollectionTypeIdentifierCS(SET);
		ctBag = new CollectionTypeIdentifierCS(BAG);
		ctSequence = new CollectionTypeIdentifierCS(SEQUENCE);
		ctOrderedSet = new CollectionTypeIdentifierCS(ORDERED_SET);
	}
	
	private CollectionTypeIdentifierCS(int colTypeId){
		this.colTypeId = colTypeId;
	}
	
	/**
	 * "Bag" gives code 1. An unmapped token unboxes null and is rethrown as ASTException, which
	 * does not name the token.
	 */
	public CollectionTypeIdentifierCS(String token) throws ASTException{
		try {
			this.colTypeId = ids.get(token);
		} catch (NullPointerException e) {
			throw new ASTException("Invalid collection type!");
		}
	}

	public String getName(){
		return names.get(colTypeId);
	}

	/**
	 * The switch covers all four codes, one to one.
	 */
	public CollectionKind getOCLCollectionType(){
		switch(colTypeId){
		case SET:
			return CollectionKind.SET_LITERAL;
		case BAG:
			return CollectionKind.BAG_LITERAL;
		case SEQUENCE:
			return CollectionKind.SEQUENCE_LITERAL;
		case ORDERED_SET:
			return CollectionKind.ORDERED_SET_LITERAL;
		}
		// Reached only if colTypeId holds a value outside the four codes.
		return null;
	} 
	
	@Override
	public void updateChildPointers(boolean recursive) {
		
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns the same instance, so clones of a tree share this node.
		return this;
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		// Prints the type name, for example "OrderedSet" for code 3.
		result += attrAsString("colTypeId", getName(), indent);
		return result;
	}

}
