package vide.ast.editor.statements.CLICommands;

import vide.additional.ast.AsStringOptions;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::RemoveModuleCmd ::= vide.ast.editor.statements.CLICommands::CLICommand
 * vide.ast.editor.statements.CLICommands::RemoveModuleCmd{<br/>
 *   moduleName = #String<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::RemoveModuleCmd ::= vide.ast.editor.statements.CLICommands::CLICommand;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public class RemoveModuleCmd extends CLICommand {
	// auto-gen-start [attributes]
	public String moduleName;
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public RemoveModuleCmd(String moduleName, boolean shortcut) {
		// auto-gen-start [constructor]
		this.moduleName = moduleName;
		// auto-gen-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		this.shortcut = shortcut;
		// constructor-assignments-end [constructor-assignments]
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public void updateChildPointers(boolean recursive) {}
	
	/**
	 * moduleName is a String with no child node, which is why updateChildPointers is empty.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		
		// The string form of attrAsString is used for both attributes.
		result += attrAsString("moduleName", moduleName, indent);
		result += attrAsString("shortcut", Boolean.toString(shortcut), indent);
		
		return result;
	}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The clone shares the moduleName string and keeps the shortcut flag.
		return new RemoveModuleCmd(this.moduleName, this.shortcut);
	}
	// auto-gen-end [cloning]
}
