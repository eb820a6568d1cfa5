/*
 * A node for an operation call, made of an optional source expression, an operation name and an
 * ArgumentsCS list. Every constructor delegates to the first one, and the arguments field starts
 * as an empty ArgumentsCS, so a null argument list still leaves a usable empty list. printing
 * shows only the isMultival flag, and cloning copies all three flags.
 */
package vide.ast.expressions;

import vide.additional.ast.AsStringOptions;
import vide.ast.names.SimpleNameCS;

public class OperationCallCS extends OclExpressionCS {

	/** Source object of the operation call. */
	public OclExpressionCS expression;
	/** Identifier of the operation. */
	public SimpleNameCS operation;
	/** Arguments of the operation call. */
	public ArgumentsCS arguments = new ArgumentsCS();
	
	/** Constructor. */
	public OperationCallCS(OclExpressionCS expression, SimpleNameCS opName, ArgumentsCS arguments) {
		this.expression = expression;
		operation = opName;
		// If arguments is null, the empty default list from the field initializer is kept, so
		// later code can walk arguments.expressions without a null check.
		if (arguments != null)
			this.arguments = arguments;
		updateChildPointers();
	}
	
	/** Constructor. */
	public OperationCallCS(SimpleNameCS opName, ArgumentsCS arguments) {
		// Without a source expression, expression stays null.
		this(null, opName, arguments);
	}
	
	/** Constructor. */
	public OperationCallCS(SimpleNameCS opName) {
		this(null, opName, null);
	}

	/** Constructor. */
	public OperationCallCS(SimpleNameCS opName, OclExpressionCS argument1, OclExpressionCS argument2, ArgumentsCS arguments) {
		// The arguments are flattened through ArgumentsCS. For example, argument1 x, argument2 y
		// and a tail [z] give the list [x, y, z], and null values among x and y are dropped.
		this(null, opName, new ArgumentsCS(argument1, argument2, arguments));
	}
	
	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(expression, recursive);
		updateChildPointers(operation, recursive);
		updateChildPointers(arguments, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("expression", expression, indent, options);
		result += attrAsString("operation", operation, indent, options);
		result += attrAsString("arguments", arguments, indent, options);
		if (options.showAddInfo) {
			result += "\n" + indent + "isMultival: " + ((isMultival) ? "true" : "false");
		}
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The arguments list is cloned element by element through ArgumentsCS.clone, and the three
		// flags are copied afterwards.
		OperationCallCS result = new OperationCallCS( 
			expression == null ? null : (OclExpressionCS)expression.clone(),
			operation == null ? null : (SimpleNameCS)operation.clone(),
			arguments == null ? null : (ArgumentsCS)arguments.clone());
		cloneFlags(result);
		return result;
	}
}
