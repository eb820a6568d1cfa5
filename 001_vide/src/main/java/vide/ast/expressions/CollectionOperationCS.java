package vide.ast.expressions;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.identifiers.CollectionMethodIdentifierCS;
import vide.ast.names.SimpleNameCS;
import vide.exceptions.ASTException;

public class CollectionOperationCS extends OclExpressionCS {

	/** Collection. */
	public OclExpressionCS collection;
	/** Method identifier. */
	public CollectionMethodIdentifierCS method;
	/** Arguments of the method call. */
	public ArgumentsCS arguments = new ArgumentsCS();
	/** Expression given to the method, or null. */
	public OclExpressionCS expression;
	
	/** Constructor. */
	public CollectionOperationCS(OclExpressionCS collection, CollectionMethodIdentifierCS method, OclExpressionCS expression, ArgumentsCS arguments) throws ASTException {
		// arguments keeps its empty default when null is passed, so rearrange can always add to
		// it.
		this.collection = collection;
		this.method = method;
		if (arguments != null)
			this.arguments = arguments;
		this.expression = expression;
		// Must run before updateChildPointers, so an expression moved into the arguments gets its
		// parent pointer from the arguments list.
		rearrange();
		updateChildPointers();
	}
	
	/**
	 * Constructor. It creates CollectionMethodIdentifier parameter from string.
	 * @throws ASTException if the string is not a correct identifier.
	 */
	public CollectionOperationCS(OclExpressionCS collection, SimpleNameCS methodName, OclExpressionCS expression, ArgumentsCS arguments) throws ASTException {
		// methodName must not be null; its value is turned into an identifier, which throws
		// ASTException if it is not valid.
		this(collection, new CollectionMethodIdentifierCS(methodName.value), expression, arguments);
	}

	/**
	 * Constructor. It creates CollectionMethodIdentifier parameter from string.
	 * @throws ASTException if the string is not a correct identifier.
	 */
	public CollectionOperationCS(OclExpressionCS collection, SimpleNameCS methodName) throws ASTException {
		this(collection, methodName, null, null);
	}

	/**
	 * Constructor. It creates CollectionMethodIdentifier parameter from string.
	 * @throws ASTException if the string is not a correct identifier.
	 */
	public CollectionOperationCS(OclExpressionCS collection, SimpleNameCS methodName, ArgumentsCS arguments) throws ASTException {
		this(collection, new CollectionMethodIdentifierCS(methodName.value), null, arguments);
	}

	@Override
	public void updateChildPointers(boolean recursive) {
		updateChildPointers(collection, recursive);
		updateChildPointers(method, recursive);
		updateChildPointers(arguments, recursive);
		updateChildPointers(expression, recursive);
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("collection", collection, indent, options);
		result += attrAsString("method", method, indent, options);
		result += attrAsString("arguments", arguments, indent, options);
		result += attrAsString("expression", expression, indent, options);
		return result;
	}


	@Override
	public Object clone() throws CloneNotSupportedException {
		CollectionOperationCS result = null;
		try {
			// The clone runs rearrange again; the cloned expression is already null after the
			// first move, so no argument is added twice.
			result = new CollectionOperationCS(
				collection == null ? null : (OclExpressionCS)collection.clone(),
				method == null ? null : (CollectionMethodIdentifierCS)method.clone(),
				expression == null ? null : (OclExpressionCS)expression.clone(),
				arguments == null ? null : (ArgumentsCS)arguments.clone());
		} catch (ASTException e) {
		}
		// If the constructor throws ASTException, null is returned.
		return result;
	}
	
	protected void rearrange() {
		// For excluding the expression becomes the first argument.
		if (method.getId() == CollectionMethodIdentifierCS.EXCLUDING && expression != null) {
			arguments.expressions.add(0, expression);
			expression = null;
		}
	}
}
