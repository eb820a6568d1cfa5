/*
 * Emits an OCL type expression as a name node. The type is qualified with its package when that
 * package differs from the context class's package. The name is wrapped in an
 * attribute-or-variable node flagged as multivalued and not an association.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.repository.helpers.uml.UmlHelper;

import org.eclipse.ocl.expressions.TypeExp;
import org.eclipse.uml2.uml.Classifier;

import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.names.PathNameCS;
import vide.ast.names.SimpleNameCS;

public class TypeExpHelper extends ASTHelper {

	@SuppressWarnings("unchecked")
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {

		TypeExp< Classifier> typeExp = (TypeExp<Classifier>)element;
		
		org.eclipse.uml2.uml.Package contextPckg = null;
		
		if(getFactory().getContext().contextClass != null) {
			contextPckg = getFactory().getContext().contextClass.getNearestPackage();
		}
		
		org.eclipse.uml2.uml.Package typePckg = ((Classifier)typeExp.getReferredType()).getNearestPackage();
		
		AbstractNode name = null;
		
		// Packages are compared by identity, and without a context class the simple name is used.
		// For example, type Order in package shop, seen from a class in package billing, becomes
		// UmlHelper.getPackageName(shop) followed by .Order.
		if(contextPckg != null && typePckg != contextPckg) {
			name = new PathNameCS(
					 UmlHelper.getPackageName(typePckg) + "." + ((Classifier)typeExp.getReferredType()).getName());
		} else {
			name = new SimpleNameCS(((Classifier)typeExp.getReferredType()).getName());
		}
		
		AttributeOrVariableCS result = null;
		
		// The branch only picks the constructor overload that matches the name's node type.
		if(name instanceof SimpleNameCS) {
			result = new AttributeOrVariableCS((SimpleNameCS)name);
		} else {
			result = new AttributeOrVariableCS((PathNameCS)name);
		}
				
		result.isAssoc = false;
		result.isMultival = true;
		
		return result;
	}

}
