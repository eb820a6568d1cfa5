package vide.typechecker;

import org.eclipse.uml2.uml.Model;

public class ClassData extends PackageData {
	/** Uml-class for the context of the expession. */
	public org.eclipse.uml2.uml.Class cl;
	/** The name of the UML class. */
	public String className;
	
	/**
	 * The class's owning package becomes the package context, so cl must not be null.
	 */
	public ClassData(Model model2, String modelFileName2,
			org.eclipse.uml2.uml.Class cl) {
		super(model2, modelFileName2, cl.getPackage());
		this.cl = cl;
		this.className = cl.getName();
	}
	
}
