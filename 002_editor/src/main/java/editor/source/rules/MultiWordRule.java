/*
 * Matches fixed phrases containing spaces, which a one-word rule cannot. It compares scanner input
 * against each phrase in insertion order, returns the token on the first full match, and otherwise
 * unreads what it consumed.
 */
package editor.source.rules;

import java.util.ArrayList;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.Token;

public class MultiWordRule implements IRule {

	private IToken token;
	private ArrayList<String> multiWords;

	public MultiWordRule(IToken token) {
		multiWords = new ArrayList<String>();

		this.token = token;
	}

	public void addMultiWord(String multiWord)
	{
		multiWords.add(multiWord);
	}

	@Override
	public IToken evaluate(ICharacterScanner scanner) {
		int n=0;
		for (String multiWord : multiWords) {		
			for (n = 0; n < multiWord.length(); n++) 
			{
					if (multiWord.charAt(n) != scanner.read())
						break;
			}
			if(n == multiWord.length())
				return token;
			// After a mismatch at index n, n+1 characters have been read. For example, "ls"
			// against input "lt" stops at n=1, so two characters are unread and the next phrase
			// starts from the same position.
			unreadN(n, scanner);
		}

		return Token.UNDEFINED;
	}

	// unreads the n matched characters and the mismatching one
	private void unreadN(int n, ICharacterScanner scanner) {
		for(int i = 0; i<=n; i++)
			scanner.unread();
	}

}
