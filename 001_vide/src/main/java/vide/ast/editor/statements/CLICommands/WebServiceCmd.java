package vide.ast.editor.statements.CLICommands;

import java.util.Iterator;

import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.declarations.VariableDeclarationListCS;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.literals.PrimitiveLiteralExpCS;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::WebServiceCmd ::= vide.ast.editor.statements.CLICommands::CLICommand
 * vide.ast.editor.statements.CLICommands::WebServiceCmd{<br/>
 *   parameters : vide.ast.declarations::VariableDeclarationListCS<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::WebServiceCmd ::= vide.ast.editor.statements.CLICommands::CLICommand;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public abstract class WebServiceCmd extends CLICommand {
	// auto-gen-start [attributes]
	public VariableDeclarationListCS parameters;
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	// auto-gen-start [methods-related-to-attributes]
	@Override
	public void updateChildPointers(boolean recursive) {
		// Subclasses call this through super after visiting their own children.
		updateChildPointers(parameters, recursive);
	}
	
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	public String getParamValue(String paramName) throws Exception {
		// A null result means no match has been found yet, and the loop stops at the first match
		// that yields a value.
		String result = null;
		// parameters must not be null here, or this line fails.
		Iterator<VariableDeclarationCS> iterator = parameters.declarations.iterator();
	
		while (result == null && iterator.hasNext()) {
			VariableDeclarationCS variable = iterator.next();
	
			// When a name matches but its value is neither kind handled below, the result stays
			// null and the search goes on through later declarations.
			if (variable.name.value.equals(paramName)) {
				OclExpressionCS exp = variable.initValue;
	
				if (exp instanceof AttributeOrVariableCS) {
					// An identifier value gives its bare name. For example, x = foo gives "foo".
					result = ((AttributeOrVariableCS) exp).name.value;
				} else if (exp instanceof PrimitiveLiteralExpCS) {
					// A literal value gives its string form.
					result = ((PrimitiveLiteralExpCS) exp).getValueAsString();
				}
			}
		}

		// A missing parameter and a parameter with an unsupported value kind both end up here and
		// throw the same exception.
		if (result == null) {
			throw new Exception("Parameter \"" + paramName + "\" not found!");
		} else {
			return result;
		}
	}
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	// auto-gen-end [cloning]	
}
