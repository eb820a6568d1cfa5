/*
 * Error-message texts for the exporters, kept as string constants. Values containing %1$s or %2$s
 * are java.util.Formatter patterns with positional arguments, so they must be passed through
 * String.format or similar with that many arguments. The other values are used as plain text. The
 * prefix of each field name groups related messages, and the values themselves carry no prefix.
 */
package model.exporters.helpers.AST.additional;

public class Messages {
	
	public static final String snInvalidTypeOfSequenceNode = "Invalid type of sequence node!";
	public static final String snInvalidTypeOfNodeInMultipleUnlink = "Invalid type of activity node in multiple unlink statement!";
	
	public static final String opSeqNodeNotFound = "Sequence node not found!";
	public static final String opEmptyMethodBody = "Empty (without code block) method body!";
	
	public static final String cnCondNodeWithoutClause = "Conditional node without clause!";
	public static final String cnClauseWithoutBody = "Clause without body!";
	public static final String cnSwithStatementWithoutClauses = "Switch statement without clauses!";
	
	/**
	 * Takes one argument, shown inside the quoted parentheses, e.g. an argument of "+" renders as
	 * Invalid operator! ('+').
	 */
	public static final String vsaInvalidOperator = "Invalid operator! ('%1$s')"; 
	
	public static final String pleInvalidTypeOfLiteralExp = "Invalid type of literal expression!";
	
	public static final String lnInvalidContextInfo = "Unrecognized or empty context info for conditional node!";
	public static final String lnLoopNodeWithoutExecNode = "Loop node without executable node!";
	public static final String lnLoopNodeWithoutVarDecl = "Loop node without variable declaration!";
	
	public static final String lnAVVAWithoutValuePin = "AddVariableValueAction without value pin!";
	public static final String raReplyActionWithoutValuePin = "Reply action without value pin!";
	
	public static final String avvaInvalidTypeOfAVVA = "Invalid type of add variable value action!";
	public static final String avvaEmptyTypeInVarInit = "Type not assigned in variable initialization";
	
	public static final String axvaShAssignWoOpAnn = "Shorthand assignment without operator annotation!";
	/**
	 * Same pattern as vsaInvalidOperator, with one argument inside ('...').
	 */
	public static final String axvaInvalidOperator = "Invalid operator for shorthand assignment! ('%1$s')";
	
	/**
	 * Takes one argument, placed just before the closing exclamation mark.
	 */
	public static final String coaEmptyTypeInCOA = "Type (classifier) not assigned in create object action %1$s!";
	public static final String coaCOAWithoutOutputPin = "Create object action without output pin!";
	/**
	 * The single argument goes inside the parentheses after the words create object action.
	 */
	public static final String coaOutgoingFlowWOTarget = "Output pin of create object action (%1$s) with outgoing flow with no target assigned!";
	
	/**
	 * Two forms of one message: this one takes an argument in parentheses, and the next has no
	 * placeholder for callers that have none.
	 */
	public static final String coaIvalidTypeOfISWN = "Invalid type of initialization statement! (%1$s)";
	public static final String coaIvalidTypeOfIS = "Invalid type of initialization statement!";
	
	public static final String dtUnrecogizedDataType = "Unrecognized data type!";
	public static final String dtInvalidCollectionType = "Invalid collection type!";
	
	public static final String leInvalidTypeOfCL = "Invalid type of collection literal!";
	
	public static final String doaDOAWithoutInputPin = "Destroy object action without input pin!";
	
	public static final String sanInvalidTypeOfSAN = "Invalid type of structured activity node! (%1$s)";
	
	public static final String erMDWithoutInputNode = "Expansion region of macroscopic delete without input node!";
	public static final String erMDWithoutInputFlow = "Input node of macroscopic delete without input flow!";
	public static final String erUnrecognizedTypeOfExpReg = "Unrecognized type of expansion region!";
	
	public static final String reaWithoutIncomingObjectFlow = "Raise exception action value pin without incoming object flow!";
	
	public static final String ieIteratorWOVariablesAssigned = "Iterator without variables assigned!";
	
	public static final String oceOpCallExpWithoutReferredOp = "Empty referred operation in OperationCallExp!";
	public static final String oceCollOpExpWithoutReferredOp = "Collection operation without referred operation!";
	
	public static final String veVariableExpWithoutReferredVariable = "VariableExp without referred variable!";
	
	/**
	 * The embedded newline puts the variable name on a second line of the message, inside the
	 * quotes.
	 */
	public static final String vTypeNotAssigned = "Type not assigned!\n(Variable '%1$s')";
	
	public static final String eioclWithoutBodyExpression = "Expression in OCL without body expression!";
	
	public static final String unsupportedParameters = "Unsupported parameters!";
	
	/**
	 * The argument goes inside the parentheses, and the newline splits the text over two lines.
	 */
	public static final String inputPinWOIncome = "Input pin (%1$s) without incoming elements\n or value pin with no value!";
	
	public static final String incElIsNotObjFlow = "Incoming element of input pin is not Object Flow!";
	
	public static final String macroAnnWORef = "Macro annotation without reference!";
	
	public static final String coaUnrecognizedCallOpAct = "Unrecognized call operation action!";
	/**
	 * The only two-argument pattern: %1$s fills the action slot and %2$s the context slot, both
	 * after a line break.
	 */
	public static final String coaInvalidContext = "Invalid context of call operationa action!\n(action: %1$s, context: %2$s)!";
}
