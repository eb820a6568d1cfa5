package vide.ast.editor.statements.CLICommands;

import vide.additional.ast.AsStringOptions;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::AddWrapperModuleCmd ::= vide.ast.editor.statements.CLICommands::AbstractAddModuleCmd
 * vide.ast.editor.statements.CLICommands::AddWrapperModuleCmd{<br/>
 *   host = #String,<br/>
 *   port = #Integer<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::AddWrapperModuleCmd ::= vide.ast.editor.statements.CLICommands::AbstractAddModuleCmd;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public class AddWrapperModuleCmd extends AbstractAddModuleCmd {
	// auto-gen-start [attributes]
	public String host;
	/**
	 * port is a primitive int, so a missing port becomes 0 rather than null.
	 */
	public int port;
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public AddWrapperModuleCmd(String moduleName, String host, int port) {
		// Only moduleName goes to the superclass. host and port are stored here.
		super(moduleName);
		// auto-gen-start [constructor]
		this.host = host;
		this.port = port;
		// auto-gen-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		// constructor-assignments-end [constructor-assignments]
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		// The output is built in order: moduleName from the superclass, then host, then port.
		String result = super.asStringImpl(indent, options);
		
		result += attrAsString("host", host, indent);
		// port is converted to text because the string form of attrAsString is used.
		result += attrAsString("port", String.valueOf(port), indent);
		
		return result;
	}
	
	/**
	 * host and port are plain values with no child nodes, so no parent pointers need setting.
	 */
	@Override
	public void updateChildPointers(boolean recursive) {}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	@Override
	public Object clone() throws CloneNotSupportedException {
		return new AddWrapperModuleCmd(this.moduleName, this.host, this.port);
	}
	// auto-gen-end [cloning]
}
