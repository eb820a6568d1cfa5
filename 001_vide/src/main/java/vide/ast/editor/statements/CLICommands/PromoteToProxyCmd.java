package vide.ast.editor.statements.CLICommands;

import vide.additional.ast.AsStringOptions;
import vide.ast.declarations.VariableDeclarationListCS;
import vide.ast.expressions.literals.StringLiteralExpCS;
import vide.ast.names.SimpleNameCS;

/**<br/>
 * <!-- begin-SEP-signature --><br/>
 * Syntax:<br/>
 * &lt;Edit file containing this signature for more details.&gt;<br/>
 * vide.ast.editor.statements.CLICommands::PromoteToProxyCmd ::= vide.ast.editor.statements.CLICommands::WebServiceCmd
 * vide.ast.editor.statements.CLICommands::PromoteToProxyCmd{<br/>
 *   proxyClassName : vide.ast.names::SimpleNameCS,<br/>
 *   url : vide.ast.expressions.literals::StringLiteralExpCS<br/>
 * };<br/>
 * <br/>
 * vide.ast.editor.statements.CLICommands::PromoteToProxyCmd ::= vide.ast.editor.statements.CLICommands::WebServiceCmd;<br/>
 * <!-- end-SEP-signature --><br/>
 */
public class PromoteToProxyCmd extends WebServiceCmd {
	// auto-gen-start [attributes]
	public SimpleNameCS proxyClassName;
	/**
	 * url is a string-literal node, not a plain String, so it takes part in updateChildPointers
	 * and in deep cloning.
	 */
	public StringLiteralExpCS url;
	// auto-gen-end [attributes]
	
	// auto-gen-start [custom-attributes]
	// custom-attributes-end [custom-attributes]

	public PromoteToProxyCmd(SimpleNameCS proxyClassName, StringLiteralExpCS url, VariableDeclarationListCS parameters) {
		// auto-gen-start [constructor]
		this.proxyClassName = proxyClassName;
		// The constructor never calls updateChildPointers, so callers must run it to set parent
		// pointers.
		this.url = url;
		// auto-gen-end [constructor]
		
		// auto-gen-start [constructor-assignments]
		this.parameters = parameters;
		// constructor-assignments-end [constructor-assignments]
	}
	
	// auto-gen-start [methods-related-to-attributes]
	@Override
	public void updateChildPointers(boolean recursive) {
		// Only this class's own children are visited here. The super call covers parameters.
		updateChildPointers(proxyClassName, recursive);
		updateChildPointers(url, recursive);
		
		super.updateChildPointers(recursive);
	}
	
	/**
	 * The attributes are rendered in this order: proxyClassName, url, then parameters.
	 */
	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		
		result += attrAsString("proxyClassName", proxyClassName, indent, options);
		result += attrAsString("url", url, indent, options);
		result += attrAsString("parameters", parameters, indent, options);
		
		return result;
	}
	// auto-gen-end [methods-related-to-attributes]
	
	// auto-gen-start [custom-methods]
	// custom-methods-end [custom-methods]
	
	// auto-gen-start [cloning]
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Each child is deep-cloned and nulls stay null. The shortcut flag is not carried over, so
		// the clone has shortcut false.
		return new PromoteToProxyCmd(
				(this.proxyClassName == null) ? null : (SimpleNameCS) this.proxyClassName.clone(),
				(this.url == null) ? null : (StringLiteralExpCS) this.url.clone(),
				(this.parameters == null) ? null : (VariableDeclarationListCS) this.parameters.clone());
	}
	// auto-gen-end [cloning]
}
