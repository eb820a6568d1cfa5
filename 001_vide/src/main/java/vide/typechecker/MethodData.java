/*
 * Extends class-level context with one UML operation, unpacking its parameters into three parallel
 * lists so that index i of paramNames, paramTypes and paramDirections describes the same
 * parameter.
 */
package vide.typechecker;

import java.util.ArrayList;
import java.util.List;

import model.repository.helpers.uml.UmlHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;

public class MethodData extends ClassData {
	public Operation mth;
	public String methodName;
	public List<String> paramNames;
	public List<String> paramTypes;
	public List<ParameterDirectionKind> paramDirections;

	public MethodData(Model model, String modelFileName, Operation method) {
		// The operation's owning class supplies the class and package context through the
		// superclass chain.
		super(model, modelFileName, method.getClass_());
		this.mth = method;
		this.methodName = method.getName();
		EList<Parameter> params = UmlHelper.getParameters(method);
		paramNames = new ArrayList<>();
		paramTypes = new ArrayList<>();
		paramDirections = new ArrayList<>();
		for (Parameter param : params) {
			paramNames.add(param.getName());
			// Each parameter must have a type, or getName on it fails.
			paramTypes.add(param.getType().getName());
			paramDirections.add(param.getDirection());
		}
	}
}
