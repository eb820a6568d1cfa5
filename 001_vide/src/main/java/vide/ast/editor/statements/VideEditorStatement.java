package vide.ast.editor.statements;

import vide.ast.abstracts.AbstractNode;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements::VideEditorStatement ::= vide.ast.abstracts::AbstractAttribute;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public abstract class VideEditorStatement extends AbstractNode {
	// auto-gen-start [attributes]
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	// auto-gen-start [methods-related-to-attributes]
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	// auto-gen-end [cloning]
}
