/*
 * Outcome of type-checking one node: a status, an error message, and optional details (signature,
 * context class or property, attributes, associations, variables, operators) that asString renders
 * as indented lines, one per non-null field.
 */
package vide.typechecker;

import java.util.ArrayList;

import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

import vide.additional.ast.AsStringOptions;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.types.TypeVCS;

public class TypeCheckResult {
	public TypeCheckStatus status;
	public String message;
	public TypeVCS signature;
	public org.eclipse.uml2.uml.Class contextClass;
	public Property contextProperty;
	public ArrayList<Property> attributes;
	public ArrayList<Association> associations;
	public ArrayList<Operation> methods;
	public ArrayList<VariableDeclarationVCS> variables;
	public ArrayList<String>  operators;
	public ArrayList<String> rightArgumentTypes;

	public TypeCheckResult(TypeCheckStatus status) {
		// Error results need the message constructor; this assertion only fires with assertions
		// enabled.
		assert status != TypeCheckStatus.TYPE_ERROR : "Provide an error message in case of a type error";
		this.status = status;
	}

	public TypeCheckResult(TypeCheckStatus status, String message) {
		this.status = status;
		this.message = message;
	}

	public String asString(String indent, AsStringOptions options) {
		String result = indent + "status: ";
		if (status == TypeCheckStatus.TYPE_CORRECT) {
			result += "correct";
		}		
		else if (status == TypeCheckStatus.TYPE_ERROR) {
			result += "error";
		}
		else {
			// Reached only for INCOMPLETE_TREE, the remaining enum value.
			result += "incomplete tree";
		}
		// The message line is printed only for errors, even when another status carries one.
		if (status == TypeCheckStatus.TYPE_ERROR) {
			result += "\n" + indent + "message: " + message;
		}
		if (signature != null) {
			String s = signature.asStringImpl(indent, options).replace("\n", " ");
			// Repeats until no double space remains, e.g. "a\n  b" becomes "a   b", then "a  b",
			// then "a b".
			while (s.contains("  ")) {
				s = s.replace("  ", " ");
			}
			result += "\n" + indent + "signature: " + s;
								
		}
		if (attributes != null) {
			String s = "";
			for (Property prop : attributes)
				s += prop.getName() + ", ";
			// Trims the trailing ", " after the last name; an empty list leaves s empty and prints
			// "[]".
			if(s.length() > 0) s = s.substring(0, s.length() - 2);
			result += "\n" + indent + "attributes: [" + s + "]";
								
		}
		if (associations != null) {
			String s = "";
			for (Association asoc : associations)
				s += asoc.getName() + ", ";
			if(s.length() > 0) s = s.substring(0, s.length() - 2);
			result += "\n" + indent + "associations: [" + s + "]";
								
		}
		if (variables != null) {
			String s = "";
			for (VariableDeclarationVCS var : variables)
				s += var.name.value + ", ";
			if(s.length() > 0) s = s.substring(0, s.length() - 2);
			result += "\n" + indent + "variables: [" + s + "]";
								
		}
		if (operators != null) {
			// Relies on the list's own formatting, e.g. "[+, -]", so no trimming is needed.
			result += "\n" + indent + "operators: " + operators.toString();
		}
		if (contextClass != null) {
			result += "\n" + indent + "contextClass: " + contextClass.getName();
		}
		if (contextProperty != null) {
			result += "\n" + indent + "contextProperty: "
					+ contextProperty.getName();
		}
		
		return result;
	}

	public String asString(String indent) {
		return asString(indent, new AsStringOptions());
	}	
	
	public static enum TypeCheckStatus {
		TYPE_CORRECT, TYPE_ERROR, INCOMPLETE_TREE,
	}

}
