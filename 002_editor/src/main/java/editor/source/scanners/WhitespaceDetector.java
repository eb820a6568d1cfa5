/*
 * Every character that Character.isWhitespace accepts, line breaks included, counts as whitespace.
 */
package editor.source.scanners;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

public class WhitespaceDetector implements IWhitespaceDetector {

	@Override
	public boolean isWhitespace(char c) {
		return Character.isWhitespace(c);
	}
}
