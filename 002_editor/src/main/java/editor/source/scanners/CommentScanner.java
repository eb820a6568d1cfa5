/*
 * Splits the document into comment and macro partitions, each identified by one of the two
 * content-type strings below. Text that matches none of the three rules stays in the default
 * partition.
 */
package editor.source.scanners;

import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;

/**
 * Partitions comments and macro definitions.
 */
public class CommentScanner extends RuleBasedPartitionScanner {

	public final static String VIDE_COMMENT_PARTITION = "__vide_comment_partition";
	public final static String VIDE_MACRO_PARTITION = "__vide_macro_partition";



	public CommentScanner() {		

		IToken vide_comment = new Token(VIDE_COMMENT_PARTITION);
		IToken vide_macro = new Token(VIDE_MACRO_PARTITION);



		IPredicateRule[] rules = new IPredicateRule[3];

		rules[0] = new MultiLineRule("/*", "*/", vide_comment);
		// A null end sequence makes the comment run to the end of the line.
		rules[1] = new SingleLineRule("//", null, vide_comment);	
		// Because this rule spans lines, a macro definition from its opening tag to its closing
		// tag becomes a single partition.
		rules[2] = new MultiLineRule("<macro", "</macro>", vide_macro);
		
		setPredicateRules(rules);
	}
}
