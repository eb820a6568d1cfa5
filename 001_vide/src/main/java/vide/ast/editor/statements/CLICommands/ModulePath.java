package vide.ast.editor.statements.CLICommands;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;
import vide.ast.names.SimpleNameCS;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::ModulePath ::= vide.ast.abstracts::AbstractAttribute
 * vide.ast.editor.statements.CLICommands::ModulePath{<br/>
 *   moduleName = #String<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::ModulePath ::= name = vide.ast.names::SimpleNameCS \".\" submodule = vide.ast.editor.statements.CLICommands::ModulePath
 * vide.ast.editor.statements.CLICommands::ModulePath{<br/>
 *   moduleName = ( name.value.concat(self->( \".\" , submodule.moduleName )) )<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::ModulePath ::= name = vide.ast.names::SimpleNameCS
 * vide.ast.editor.statements.CLICommands::ModulePath{<br/>
 *   moduleName = name.value<br/>
 * };<br/>
 * <!-- end-SEP-signature --><br/>
 */
public class ModulePath extends AbstractNode {
	
	// auto-gen-start [attributes]
	public String moduleName;
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public ModulePath(SimpleNameCS name, ModulePath submodule) {
		// auto-gen-start [constructor]
		// constructor-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		this.moduleName = name.value + "." + submodule.moduleName;
		// constructor-assignments-end [constructor-assignments]
	}
	
	/**
	 * A single name becomes the whole path. The SimpleNameCS node is not kept as a child.
	 */
	public ModulePath(SimpleNameCS name) {
		// auto-gen-start [constructor]
		// constructor-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		this.moduleName = name.value;
		// constructor-assignments-end [constructor-assignments]
	}
	
	/**
	 * Takes an already joined path string as it is. clone uses this, for example turning "a.b"
	 * into an equal path.
	 */
	public ModulePath(String name) {
		// auto-gen-start [constructor]
		// constructor-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		this.moduleName = name;
		// constructor-assignments-end [constructor-assignments]
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public void updateChildPointers(boolean recursive) {}
	
	/**
	 * Only the joined moduleName string is rendered. There are no child nodes.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);

		result += attrAsString("moduleName", moduleName, indent);
		
		return result;
	}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	@Override
	public Object clone () throws CloneNotSupportedException {
		// Only the joined string is copied, so the clone is built through the String constructor.
		return new ModulePath(this.moduleName);
	}
	// auto-gen-end [cloning]
}
