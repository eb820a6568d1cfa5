/*
 * Gathers the names available inside one UML operation's body: the operation, its owning class and
 * that class's attributes, its non-return parameters, and an initially empty variable list that
 * ContextChecker fills.
 */
package vide.typechecker;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Variable;

public class ContextNames {
	public Operation operation;
	public org.eclipse.uml2.uml.Class selfClass;
	public EList<Property> properties;
	public EList<Parameter> parameters;
	public EList<Variable> variables = new BasicEList<Variable>();

	public ContextNames(Operation operation) {
		super();
		this.operation = operation;
		this.selfClass = operation.getClass_();
		// The operation must belong to a class; otherwise getClass_ yields null and this fails.
		properties = operation.getClass_().getOwnedAttributes();
		parameters = new BasicEList<Parameter>();
		for (Parameter p : operation.getOwnedParameters()) {
			// Drops the return parameter, so for f(a, b): Integer only a and b remain.
			if(p.getDirection() != ParameterDirectionKind.RETURN_LITERAL)
				parameters.add(p);
		}
	}

}
