/*
 * String constants shared by the AST exporters as keys, context names, prefixes and plain names.
 * The class holds no logic. Any code that compares or writes these strings depends on their exact
 * spelling, so changing a value changes every use of it.
 */
package model.exporters.helpers.AST.additional;

public class Keywords {

	public static final String codeBlock = "CodeBlock";
	public static final String catchHandler = "CatchHandler";
	/**
	 * This value and the next end in a hyphen, as do binaryExpPrefix, unaryExpPrefix and
	 * vsaCollectionOperationCall; the hyphen is part of the constant.
	 */
	public static final String objectInitializations = "ObjectInitializations-";
	public static final String variableInitialization = "VariableInitialization-";
	public static final String ctxMacroscopicDeleteInput = "MacroscopicDeleteInput";
	/**
	 * Unlike the other constants, this field name starts with a capital letter; its value joins
	 * two terms with a hyphen.
	 */
	public static final String ForeachInput = "ValueSpecification-ExpansionRegionInput";
	public static final String methodBody = "MethodBody";
	
	public static final String sourceVide = "VIDE";
	public static final String contextInfo = "contextInfo";

	/**
	 * These values are upper case with underscores, unlike most of the mixed-case values around
	 * them.
	 */
	public static final String umlVar = "VIDE_UML_VAR";
	public static final String ctxMacro = "VIDE_MACRO";
	public static final String ctxMacroName = "macroName";
	public static final String ctxMacroDiagram = "diagramURL";
	public static final String ctxParameter = "Parameter";
	public static final String ctxIfStatement = "IfStatement";
	public static final String ctxSwitchStatement = "SwitchStatement";

	public static final String nop = "nop";
	public static final String binaryExpPrefix = "Binary-";
	public static final String unaryExpPrefix = "Unary-";

	public static final String oceConvertToDate = "convertToDate";
	
	public static final String ctxMultipleUnlink = "MultipleUnlink";
	public static final String ctxForLoop = "ForLoop";
	public static final String ctxWhileDoLoop = "WhileDoLoop";
	public static final String ctxDoWhileLoop = "DoWhileLoop";
	
	public static final String avvaVarInitialization = "Initialization";
	public static final String avvaVarAssignment = "Assignment";
	
	public static final String ctxOperator = "operator";
	
	/**
	 * The field name says shorthand but the value reads ShortcutAssignment; matching goes by the
	 * value, not the field name.
	 */
	public static final String ctxShorthandAssignment = "ShortcutAssignment";	

	public static final String ctxMacroscopicDelete = "MacroscopicDelete";
	public static final String ctxForeach = "Foreach";
	public static final String ctxWith = "With";
	public static final String erForeachTmpVar = "temp";
	
	/**
	 * self, selfExp and sourceSelf are three distinct strings; sourceSelf uses a hyphen, not an
	 * underscore.
	 */
	public static final String self = "self";
	public static final String selfExp = "selfExp";
	public static final String sourceSelf = "source-self";
	public static final String lineComment = "LineComment";
	
	public static final String vsaCollectionOperationCall = "CollectionOperationCall-";
	
	public static final String ctxAutoCollOpVar = "AutoCollectionOperationVariable";
	public static final String ctxAutoTempVariable = "AutoTempVariable";
	
	public static final String ctxVideTuple = "VIDE_TUPLE";
	public static final String tleTypeDeclared = "TypeDeclared";
	
	/**
	 * Values containing '::' are qualified names in UML notation; idAttribGenerated and coaProceed
	 * are plain words.
	 */
	public static final String idAttribStero = "videprofile::Id";
	public static final String idAttribGenerated = "generate";
	public static final String coaProceed = "proceed";
	
	public static final String rdbWrapperStero = "videprofile::rdbWrapper";
}
