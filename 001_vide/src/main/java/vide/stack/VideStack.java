package vide.stack;

/**
 * Environment stack whose names are resolved by the binding guru it is given.
 */
public class VideStack {
	/** Resolves the names of this stack against a frame. */
	private IBindingGuru bindingGuru;

	/**
	 * The guru is stored as given, and null is not rejected here.
	 */
	public VideStack(IBindingGuru bindingGuru) {
		super();
		this.bindingGuru = bindingGuru;
	}

}
