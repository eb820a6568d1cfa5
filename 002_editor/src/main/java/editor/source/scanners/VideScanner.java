/*
 * Builds the rules that colour the source text. The constructor makes one token per category from
 * ColorConstants through the ColorManager. It then installs seven rules, which RuleBasedScanner
 * tries in array order at each position; the first rule that returns a defined token wins. Quoted
 * strings come first, so keywords inside quotes keep the string colour.
 */
package editor.source.scanners;

import editor.source.colors.ColorConstants;
import editor.source.colors.ColorManager;
import editor.source.keywords.KeywordArrays;
import editor.source.keywords.KeywordDetector;
import editor.source.rules.MultiWordRule;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.NumberRule;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordPatternRule;
import org.eclipse.jface.text.rules.WordRule;
import org.eclipse.swt.SWT;

public class VideScanner extends RuleBasedScanner {
	
	public VideScanner(ColorManager manager) {
		IToken vide_string = new Token(
			new TextAttribute(
			manager.getColor(ColorConstants.VIDE_STRING)));

		 // Returned by the word rule for any word it reads that is in none of the keyword lists.
		 IToken vide_default = new Token(
				new TextAttribute(
				manager.getColor(ColorConstants.VIDE_DEFAULT)));
		 
		 IToken vide_operator = new Token(
					new TextAttribute(
					manager.getColor(ColorConstants.VIDE_OPERATOR),
					null,SWT.BOLD));
		 
		 IToken vide_type = new Token(
					new TextAttribute(
					manager.getColor(ColorConstants.VIDE_TYPE),
					null,SWT.BOLD));
		 
		 IToken vide_number = new Token(
					new TextAttribute(
					manager.getColor(ColorConstants.VIDE_NUMBER)));
		 
		 IToken vide_statement = new Token(
					new TextAttribute(
					manager.getColor(ColorConstants.VIDE_STATEMENT),
					null,SWT.BOLD));

		 IToken vide_command = new Token(
					new TextAttribute(
					manager.getColor(ColorConstants.VIDE_COMMAND),
					null,SWT.BOLD));

		 // Collection and type operators get separate tokens but the same colour and bold style as
		 // loop operators, so they look alike.
		 IToken vide_collection_operator = new Token(
					new TextAttribute(
					manager.getColor(ColorConstants.VIDE_OPERATOR),
					null,SWT.BOLD));
		 
		 IToken vide_type_operator = new Token(
					new TextAttribute(
					manager.getColor(ColorConstants.VIDE_OPERATOR),
					null,SWT.BOLD));
		 
		 // OQBE macros
		 IToken oqbe_macro = new Token(
					new TextAttribute(
					manager.getColor(ColorConstants.OQBE_MACRO),
					null,SWT.BOLD));
		 
		// The size matches the seven rules assigned below, indices 0 to 6.
		IRule[] rules = new IRule[7];
		
		// Add rule for double quotes
		rules[0] = new SingleLineRule("\"", "\"", vide_string, '\\');
		// Add a rule for single quotes
		rules[1] = new SingleLineRule("'", "'", vide_string, '\\');	
		// Add a rule for multiword keyword
		MultiWordRule multiWordRule = new MultiWordRule(vide_command);
		for (int i = 0; i < KeywordArrays.MULTI_WORDS.length; i++) {
			multiWordRule.addMultiWord(KeywordArrays.MULTI_WORDS[i]);		
		}		
		// This rule sits before the word rule; otherwise the word rule would consume the first
		// word of a phrase such as "add module" and the phrase would never be seen.
		rules[2] = multiWordRule;
		
		//rule for OQBE macros, matching an @ and a word
		WordPatternRule oqbeMacroWordPatternRule = new WordPatternRule(new KeywordDetector(),
				"@", "", oqbe_macro);
		// The rule starts at '@', and with an empty end sequence it takes the characters the
		// KeywordDetector accepts after it. A macro use therefore gets the macro colour before the
		// word rule sees the name.
		rules[3] = oqbeMacroWordPatternRule;
		
		// Add generic whitespace rule.
		rules[4] = new WhitespaceRule(new WhitespaceDetector());		
		
		
		// Add word rule for keywords, types, and constants.
		WordRule wordRule = new WordRule(new KeywordDetector(), vide_default);

		// WordRule reads a whole word before looking it up, so only complete words equal to a
		// listed entry are highlighted.
		for (int i = 0; i < KeywordArrays.VIDE_LOOP_OPERATORS.length; i++) {
			wordRule.addWord(KeywordArrays.VIDE_LOOP_OPERATORS[i], vide_operator);			
		}
				
		for (int i = 0; i < KeywordArrays.VIDE_PRIMITIVE_TYPES.length; i++) {
			wordRule.addWord(KeywordArrays.VIDE_PRIMITIVE_TYPES[i], vide_type);			
		}
		
		for (int i = 0; i < KeywordArrays.VIDE_STATEMENTS.length; i++) {
			wordRule.addWord(KeywordArrays.VIDE_STATEMENTS[i], vide_statement);			
		}

		// Declarations reuse the statement token.
		for (int i = 0; i < KeywordArrays.VIDE_DECLARATIONS.length; i++) {
			wordRule.addWord(KeywordArrays.VIDE_DECLARATIONS[i], vide_statement);			
		}
		
		for (int i = 0; i < KeywordArrays.VIDE_COMMANDS.length; i++) {
			wordRule.addWord(KeywordArrays.VIDE_COMMANDS[i], vide_command);			
		}
		
		for (int i = 0; i < KeywordArrays.VIDE_COLLECTION_OPERATORS.length; i++) {
			wordRule.addWord(KeywordArrays.VIDE_COLLECTION_OPERATORS[i], vide_collection_operator);			
		}
		
		for (int i = 0; i < KeywordArrays.VIDE_TYPE_OPERATORS.length; i++) {
			wordRule.addWord(KeywordArrays.VIDE_TYPE_OPERATORS[i], vide_type_operator);			
		}
		// Since vide_default is the default token, the word rule claims every word the detector
		// starts. Numbers therefore reach the number rule only where the KeywordDetector does not
		// start a word.
		rules[5]=wordRule;
		
		// Add number rule
		rules[6] = new NumberRule(vide_number);

		
		
		setRules(rules);	
	}

}
