/*
 * Emits OCL text for a UML class. For each owned operation it asks the factory for a helper and
 * emits that helper's text after a "context" header built from the class's package path.
 * Operations with no helper are skipped. A class with the videprofile::module stereotype leaves
 * out the class-name-plus-"Class" qualifier, and its innermost package ends with "." instead of
 * "::".
 */
package model.exporters.helpers.ocl;

import java.util.Iterator;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.TextHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Stereotype;

import tools.LogWriter;

public class ClassHelper extends TextHelper {

	Stereotype moduleStereo;
	
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException {
		LogWriter.getLogger().fine("Emitting ocl text code for: " + element);
		
		Class classElem = (Class) element;
        // Kept in a field because getPackageNames reads it, so it must be set before that method
        // runs.
        moduleStereo = classElem.getAppliedStereotype("videprofile::module");
		
		StringBuffer output = new StringBuffer();
        
        EList<Operation> owned = classElem.getOwnedOperations();
        for (Iterator iterator = owned.iterator(); iterator.hasNext();) {
            Element element = (Element) iterator.next();
			try {
				Object emitted = factory.createHelper(element, this).doEmitting();
				output.append(Tokens.context).append(Tokens.whitespace);
					output.append(getPackageNames(classElem.getNearestPackage(), false));
				// Without the module stereotype, a class Shop adds "ShopClass." between the
				// package path and the operation text.
				if (moduleStereo == null) output.append(classElem.getName()).append(Tokens.classSufix).append(Tokens.DOT);
					output.append(emitted).append(Tokens.newLine);
				output.append(Tokens.newLine);
			} catch (HelperNotFoundException e) {
				continue;
			}
		}
        
        return output;
	}
	
	/**
	 * Builds the path recursively from the outermost package inward and stops at a Model or null,
	 * so the model's own name never appears. Example: package b nested in a inside a Model gives
	 * "a::b::", or "a::b." for a module, because only the innermost call has childPackage false.
	 */
	private StringBuffer getPackageNames(org.eclipse.uml2.uml.Package pack, boolean childPackage) {
		if(pack == null || pack instanceof Model)
			return new StringBuffer("");
		
		String suffix = "::";
		if (moduleStereo != null && childPackage == false)
			suffix = ".";
		
		return getPackageNames(pack.getNestingPackage(), true).append(pack.getName()).append(suffix);
	}

}
