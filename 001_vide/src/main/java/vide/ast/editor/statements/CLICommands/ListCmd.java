package vide.ast.editor.statements.CLICommands;

import vide.additional.ast.AsStringOptions;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::ListCmd ::= vide.ast.editor.statements.CLICommands::CLICommand
 * vide.ast.editor.statements.CLICommands::ListCmd{<br/>
 *   <br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::ListCmd ::= vide.ast.editor.statements.CLICommands::CLICommand;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public class ListCmd extends CLICommand {
	
	// auto-gen-start [attributes]
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public ListCmd(boolean abbreviation) {
		// auto-gen-start [constructor]
		// constructor-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		shortcut = abbreviation;
		// constructor-assignments-end [constructor-assignments]
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public void updateChildPointers(boolean recursive) {}
	
	/**
	 * shortcut is the only state, so it is all the output shows.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);

		result += attrAsString("shortcut", Boolean.toString(shortcut), indent);
		
		return result;
	}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The clone keeps the shortcut flag, and there are no children to copy.
		return new ListCmd(this.shortcut);
	}
	// auto-gen-end [cloning]
}
