/*
 * Owns the stack holding the static typing context, bound through static binding.
 */
package vide.typechecker;

import vide.stack.VideStack;

public class StaticEnvironmentManager {
	/** Stack storing the static context. */
	private VideStack videStack;
	
	
	public StaticEnvironmentManager() {
		videStack = new vide.stack.VideStack(new StaticBindingManager());
		
		
	}

}
