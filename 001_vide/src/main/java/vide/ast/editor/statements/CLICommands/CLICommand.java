package vide.ast.editor.statements.CLICommands;

import vide.ast.editor.statements.VideEditorStatement;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::CLICommand ::= vide.ast.editor.statements::VideEditorStatement{<br/>
 *   shortcut = #Boolean<br/>
 * };<br/>
 * <!-- end-SEP-signature --><br/>
 */
public abstract class CLICommand extends VideEditorStatement {
	// auto-gen-start [attributes]
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	public boolean shortcut;
	// custom-attributes-end [custom-attributes]

	// auto-gen-start [methods-related-to-attributes]
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	// auto-gen-end [cloning]
}
