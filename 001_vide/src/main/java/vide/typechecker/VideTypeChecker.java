/*
 * Visitor over VIDE code blocks, assignments, variable declarations, attribute calls and names;
 * each of its six visit methods returns null without reading the node or its other arguments.
 */
package vide.typechecker;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.expressions.AttributeCallCS;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.AssignmentStatementVCS;
import vide.ast.statements.CodeBlockVCS;
import vide.visitors.AbstractVisitor;
import vide.visitors.VisitorException;

public class VideTypeChecker extends AbstractVisitor 
{
	private AbstractNode root;
	
	private StaticEnvironmentManager staticEnvsManager;
	
	/**
	 * A caller that uses the return value as a result gets null for every code block.
	 */
	public Object visit(CodeBlockVCS node, Object attr) {
		return null;
	}

	public Object visit(AssignmentStatementVCS node, Object attr) {
		return null;
	}

	public Object visit(VariableDeclarationVCS node, Object attr) {
		return null;
	}

	/**
	 * These three-argument forms take a parent and a context beside the node, unlike the
	 * two-argument visits above.
	 */
	public Object visit(AttributeCallCS node, Object parent, Object context) throws VisitorException {
		return null;
	}

	public Object visit(AttributeOrVariableCS node, Object parent, Object context) throws VisitorException {
		return null;
	}

	public Object visit(SimpleNameCS node, Object parent, Object context) throws VisitorException {
		return null;
	}

}
