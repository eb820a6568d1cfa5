package vide.ast.editor.statements.CLICommands;

import vide.additional.ast.AsStringOptions;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::AddModuleCmd ::= vide.ast.editor.statements.CLICommands::AbstractAddModuleCmd
 * vide.ast.editor.statements.CLICommands::AddModuleCmd{<br/>
 *   moduleBody = #String<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::AddModuleCmd ::= vide.ast.editor.statements.CLICommands::AbstractAddModuleCmd;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public class AddModuleCmd extends AbstractAddModuleCmd {
	// auto-gen-start [attributes]
	public String moduleBody;
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public AddModuleCmd(String moduleName, String moduleBody) {
		// The superclass stores moduleName. moduleBody is a plain String, so the inherited no-op
		// updateChildPointers is enough for this class.
		super(moduleName);
		// auto-gen-start [constructor]
		this.moduleBody = moduleBody;
		// auto-gen-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		// constructor-assignments-end [constructor-assignments]
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		// Reuses the parent output, so moduleName always comes before moduleBody.
		String result = super.asStringImpl(indent, options);
		
		result += attrAsString("moduleBody", moduleBody, indent);
		
		return result;
	}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Both fields are Strings, so the clone shares them with the original. The shortcut flag
		// is not carried over.
		return new AddModuleCmd(this.moduleName, this.moduleBody);
	}
	// auto-gen-end [cloning]
}
