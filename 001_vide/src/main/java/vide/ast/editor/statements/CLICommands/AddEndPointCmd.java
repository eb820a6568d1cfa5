package vide.ast.editor.statements.CLICommands;

import vide.additional.ast.AsStringOptions;
import vide.ast.declarations.VariableDeclarationListCS;
import vide.ast.names.SimpleNameCS;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::AddEndPointCmd ::= vide.ast.editor.statements.CLICommands::WebServiceCmd
 * vide.ast.editor.statements.CLICommands::AddEndPointCmd{<br/>
 *   endPointName : vide.ast.names::SimpleNameCS,<br/>
 *   wrapperClass : vide.ast.names::SimpleNameCS<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::AddEndPointCmd ::= vide.ast.editor.statements.CLICommands::WebServiceCmd;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public class AddEndPointCmd extends WebServiceCmd {
	// auto-gen-start [attributes]
	public SimpleNameCS endPointName;
	/**
	 * Both names are child nodes, so updateChildPointers and clone handle them as well as the
	 * inherited parameters.
	 */
	public SimpleNameCS wrapperClass;
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public AddEndPointCmd(SimpleNameCS endPointName, SimpleNameCS wrapperClass, VariableDeclarationListCS parameters) {
		// auto-gen-start [constructor]
		this.endPointName = endPointName;
		// The constructor never calls updateChildPointers, so parent pointers stay unset until a
		// caller runs it.
		this.wrapperClass = wrapperClass;
		// auto-gen-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		this.parameters = parameters;
		// constructor-assignments-end [constructor-assignments]
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		
		// The attributes are listed in declaration order: endPointName, wrapperClass, then the
		// inherited parameters.
		result += attrAsString("endPointName", endPointName, indent, options);
		result += attrAsString("wrapperClass", wrapperClass, indent, options);
		result += attrAsString("parameters", parameters, indent, options);
		
		return result;
	}
	
	@Override
	public void updateChildPointers(boolean recursive) {
		// Only this class's own children are visited here. parameters is left to WebServiceCmd
		// through the super call below.
		updateChildPointers(endPointName, recursive);
		updateChildPointers(wrapperClass, recursive);
		
		super.updateChildPointers(recursive);
	}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Each child is deep-cloned and a null child stays null. The inherited shortcut flag is
		// not passed on, so a clone always has shortcut false.
		return new AddEndPointCmd(
				(this.endPointName == null) ? null : (SimpleNameCS) this.endPointName.clone(),
				(this.wrapperClass == null) ? null : (SimpleNameCS) this.wrapperClass.clone(),
				(this.parameters == null) ? null : (VariableDeclarationListCS) this.parameters.clone());
	}
	// auto-gen-end [cloning]
}
