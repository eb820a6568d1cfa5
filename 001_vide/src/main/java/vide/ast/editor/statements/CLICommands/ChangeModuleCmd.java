package vide.ast.editor.statements.CLICommands;

import vide.additional.ast.AsStringOptions;
import vide.ast.names.SimpleNameCS;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::ChangeModuleCmd ::= vide.ast.editor.statements.CLICommands::CLICommand
 * vide.ast.editor.statements.CLICommands::ChangeModuleCmd{<br/>
 *   modulePath : vide.ast.editor.statements.CLICommands::ModulePath<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::ChangeModuleCmd ::= vide.ast.editor.statements.CLICommands::CLICommand;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public class ChangeModuleCmd extends CLICommand {
	// auto-gen-start [attributes]
	public ModulePath modulePath;
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public ChangeModuleCmd(ModulePath moduleName, boolean abbreviation) {
		// auto-gen-start [constructor]
		// constructor-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		if (moduleName == null) {
		    // A null path means the parent module "..", so modulePath is never null after
		    // construction.
		    this.modulePath = new ModulePath(new SimpleNameCS(".."));
		} else {
		    this.modulePath = moduleName;
		}
		// shortcut records whether the command was given in its abbreviated form. It is set before
		// the child pointers are updated.
		shortcut = abbreviation;
		// constructor-assignments-end [constructor-assignments]
		
		updateChildPointers();
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public void updateChildPointers(boolean recursive) {
		// modulePath is the only child node. The shortcut flag is a plain value.
		updateChildPointers(modulePath, recursive);
	}
	
	/**
	 * shortcut is rendered as the text "true" or "false".
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		
		result += attrAsString("modulePath", modulePath, indent, options);
		// This overload takes a String, unlike the node overload used for modulePath.
		result += attrAsString("shortcut", Boolean.toString(shortcut), indent);
		
		return result;
	}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	@Override
	public Object clone() throws CloneNotSupportedException {
		// A cloned path is never null, so the constructor's ".." default is never used here. The
		// shortcut flag is kept.
		return new ChangeModuleCmd(
				(this.modulePath == null) ? null : (ModulePath) this.modulePath.clone(),
				this.shortcut);
	}
	// auto-gen-end [cloning]
}
