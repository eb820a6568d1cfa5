package vide.ast.editor.statements.CLICommands;

import vide.additional.ast.AsStringOptions;
import vide.ast.names.SimpleNameCS;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::CreateCmd ::= vide.ast.editor.statements.CLICommands::CLICommand
 * vide.ast.editor.statements.CLICommands::CreateCmd{<br/>
 *   className = vide.ast.names::SimpleNameCS<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::CreateCmd ::= vide.ast.editor.statements.CLICommands::CLICommand;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public class CreateCmd extends CLICommand {
	// auto-gen-start [attributes]
	public SimpleNameCS className;
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public CreateCmd(SimpleNameCS className) {
		// auto-gen-start [constructor]
		this.className = className;
		// auto-gen-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		// constructor-assignments-end [constructor-assignments]
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public void updateChildPointers(boolean recursive) {
		// A null className is passed through as it is. The constructor does not call this method
		// itself.
		updateChildPointers(className, recursive);
	}
	
	/**
	 * Only className is rendered. The inherited shortcut flag is not shown.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		
		// className is a node, so the overload that takes options is used.
		result += attrAsString("className", className, indent, options);
		
		return result;
	}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Only className is deep-copied. shortcut is not passed to the constructor, so the clone
		// always has shortcut false.
		return new CreateCmd(
				(this.className == null) ? null : (SimpleNameCS) this.className.clone());
	}
	// auto-gen-end [cloning]
}
