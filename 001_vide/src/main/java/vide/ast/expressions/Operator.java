/*
 * A fixed set of shared Operator instances, one for each operator code, with a printed sign and a
 * binding priority for each. The opCode indexes the sign and priority arrays in parallel, and the
 * private constructor means only the static instances exist. getOperator finds an instance by its
 * sign, and priorityGreaterThan compares two operators' priorities, where a higher number binds
 * tighter. clone returns this, so every tree refers to the same instances.
 */
package vide.ast.expressions;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;

public class Operator extends AbstractNode {
	
	/**
	 * This index into sign and priority must match the constants below.
	 */
	private int opCode;
	
	public static final int PLUS = 0;
	public static final int MINUS = 1;
	public static final int MULTIPLY = 2;
	public static final int DIVIDE = 3;
	public static final int EQUALS = 4;
	public static final int GREATER = 5;
	public static final int LOWER = 6;
	public static final int GREATEREQUALS = 7;
	public static final int LOWEREQUALS = 8;
	public static final int OR = 9;
	public static final int AND = 10;
	public static final int NOT = 11;
	public static final int DIFFERENT = 12;
	public static final int ASSIGN = 13; // := operation
	public static final int MODULO = 14; // division modulo

	private Operator(int opCode) {
		super();
		this.opCode = opCode;
	}

	/**
	 * Entry i is the sign and priority for code i. For example, MULTIPLY at index 2 has "*" and
	 * priority 6, while ASSIGN at index 13 has ":=" and the lowest priority, 0.
	 */
	private final static String[] sign = {"+", "-", "*", "/", "=", ">", "<", ">=", "<=", "or", "and", "not", "<>", ":=", "%"};
	private final static int[] priority = {5, 5, 6, 6, 3, 4, 4, 4, 4, 1, 2, 7, 3, 0, 6};

	public static Operator opPlus = new Operator(PLUS);
	public static Operator opMinus = new Operator(MINUS);
	public static Operator opMultiply 	= new Operator(MULTIPLY);
	public static Operator opDivide = new Operator(DIVIDE);
	public static Operator opEquals = new Operator(EQUALS);
	public static Operator opGreater = new Operator(GREATER);
	public static Operator opLower = new Operator(LOWER);
	public static Operator opGreaterEquals = new Operator(GREATEREQUALS);
	public static Operator opLowerEquals = new Operator(LOWEREQUALS);
	public static Operator opOr = new Operator(OR);
	public static Operator opAnd = new Operator(AND);
	public static Operator opNot = new Operator(NOT);
	public static Operator opDifferent = new Operator(DIFFERENT);
	public static Operator opAssign = new Operator(ASSIGN);
	public static Operator opModulo = new Operator(MODULO);
	/**
	 * This array is declared after the op fields because static initializers run in source order.
	 * Declared earlier, it would be filled with nulls.
	 */
	private final static Operator[] operators = {
		opPlus, opMinus, opMultiply, opDivide,
		opEquals, opGreater, opLower, opGreaterEquals, opLowerEquals,
		opOr, opAnd, opNot, opDifferent, opAssign, opModulo}; 
	
	/**
	 * The search is linear and exact, so getOperator("<>") returns opDifferent. An unknown sign
	 * returns null.
	 */
	public static Operator getOperator(String sign) {
		for (int i=0; i<operators.length; i++) {
			if (operators[i].getSign().equals(sign))
				return operators[i];
		}
		return null;
	}
	
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("value", getSign(), indent);
		return result;
	}
	
	public String getSign() {
		if (opCode < sign.length)
			return sign[opCode];
		else
			return "<unknown>"; 
	}
	
	public int getOpCode() {
		return opCode;
	}
	
	/**
	 * The comparison is strict. opMultiply (6) against opPlus (5) returns true, while opPlus
	 * against opMinus (both 5) returns false.
	 */
	public boolean priorityGreaterThan(Operator operator) {
		if (priority[opCode] > priority[operator.getOpCode()])
			return true;
		else
			return false;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this;
	}

	/**
	 * An operator has no children, so there is nothing to link.
	 */
	@Override
	public void updateChildPointers(boolean recursive) {
	}
}
