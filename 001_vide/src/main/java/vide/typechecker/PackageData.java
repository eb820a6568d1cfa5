package vide.typechecker;

import model.repository.helpers.uml.UmlHelper;

import org.eclipse.uml2.uml.Model;

/**
 * Model and package context used for type lookup.
 */
public class PackageData {
	/** The model, where type lookup will be performed. */
	public Model model;
	/** Filename of the UML model that is loaded. */
	public String modelFileName;
	/** The UML package. */
	public org.eclipse.uml2.uml.Package pckg;
	/** Package name. */
	public String packageName;
	
	public PackageData(Model model2, String modelFileName2, org.eclipse.uml2.uml.Package pckg) {
		super();
		this.model = model2;
		this.modelFileName = modelFileName2;
		this.pckg = pckg;
		// The name is derived through the helper instead of being read directly from the package.
		this.packageName = UmlHelper.getPackageName(pckg);
	}
	
	
}
