/*
 * Word lists that VideScanner loops over when building its rules, so a word added to an array gets
 * that category's highlighting. Each array maps to one token, and MULTI_WORDS feeds the
 * MultiWordRule instead of the word rule.
 */
package editor.source.keywords;

public interface KeywordArrays {
	
	String[] VIDE_LOOP_OPERATORS ={
			"any",
			"collect",
			"collectNested",
			"exists",
			"forAll",
			"isUnique",
			"iterate",
			"one",
			"reject",
			"select",
			"sortedBy"
	};	

	String[] VIDE_COLLECTION_OPERATORS = {
			"count",
			"excludes",
			"includes",
			"excludesAll",
			"includesAll",
			"isEmpty",
			"notEmpty",
			"size",
			"sum",
			"avg",
			"min",
			"max",
			"append",
			"prepend",
			"asBag",
			"asOrderedSet",
			"asSequence",
			"asSet",
			"at",
			"including",
			"excluding",
			"first",
			"last",
			"flatten",
			"indexOf",
			"insertAt",
			"subOrderedSet",
			"subSequence",
			"union",
			"intersection",
			"symmetricDifference"
	};
	String[] VIDE_TYPE_OPERATORS ={
			"and",
			"or",
			"xor",
			"not",
			"implies"
			
	};
	String[] VIDE_STATEMENTS = {
			"if",
			"then",
			"else",
			"true",
			"false",
			"endif",
			"switch",
			"case",
			"default",
			"for",
			"while",
			"do",
			"try",
			"catch",
			"finally",
			"throw",
			"return",
			"create",
			"insert",
			"replace",
			"delete",
			"link",
			"to",
			"unlink",
			"from",
			"foreach",
			"with",
			"this",
			"self",
			"let",
			"in",
			"proceed",
			"nop"
	};	

	/**
	 * Capitalised and lowercase spellings are listed separately because the word rule compares
	 * words exactly.
	 */
	String[] VIDE_PRIMITIVE_TYPES ={		
			"Boolean",
			"boolean",
			"Integer",
			"integer",
			"Real",
			"real",
			"Double",
			"double",
			"String",
			"string",
			"Date",
			"date"			
	};
	/**
	 * Declarations get the same token as VIDE_STATEMENTS, so both lists look identical in the
	 * editor.
	 */
	String[] VIDE_DECLARATIONS = {
			"class",
			"extends",
			"instance",
			"context",
			"body",
			"ref",
			"reverse",
			"type"
	};
	String[] VIDE_COMMANDS ={
			"cm",
			"ls",
			"list"
	};
	/**
	 * Phrases are matched character by character, so input is recognised only with exactly one
	 * space between the words.
	 */
	String[] MULTI_WORDS ={
			"set syntax",
			"add module",
			"remove module",
			"change module",
			"is record"
	};
	
}
