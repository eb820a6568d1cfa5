package vide.ast.editor.statements.CLICommands;

import vide.additional.ast.AsStringOptions;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::AbstractAddModuleCmd ::=  vide.ast.editor.statements.CLICommands::CLICommand
 * vide.ast.editor.statements.CLICommands::AbstractAddModuleCmd{<br/>
 *   moduleName = #String<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::AbstractAddModuleCmd ::= vide.ast.editor.statements.CLICommands::CLICommand;<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::AbstractAddModuleCmd ::= ;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public abstract class AbstractAddModuleCmd extends CLICommand {
	// auto-gen-start [attributes]
	public String moduleName;
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public AbstractAddModuleCmd(String moduleName) {
		// auto-gen-start [constructor]
		this.moduleName = moduleName;
		// auto-gen-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		// constructor-assignments-end [constructor-assignments]
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public void updateChildPointers(boolean recursive) {}
	
	/**
	 * Renders only moduleName, through the string form of attrAsString, so a subclass can call
	 * this first and then append its own attributes.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		
		// moduleName is a plain String with no child node, which is why updateChildPointers above
		// does nothing.
		result += attrAsString("moduleName", moduleName, indent);
		
		return result;
	}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	// auto-gen-end [cloning]
}
