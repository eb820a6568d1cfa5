package editor.source.keywords;

import org.eclipse.jface.text.rules.IWordDetector;

/**
 * Detects identifier-like words (a letter or underscore, then letters, digits or underscores),
 * for keywords and for the macro name after "@". Digits cannot start a word, so numbers are left
 * to the number rule.
 */
public class KeywordDetector implements IWordDetector {

	@Override
	public boolean isWordStart(char c) {
		return Character.isLetter(c) || c == '_';
	}

	@Override
	public boolean isWordPart(char c) {
		// Any Unicode letter or digit counts, not only ASCII ones.
		return Character.isLetterOrDigit(c) || c == '_';
	}
}
