/*
 * Supplies a `visit` overload for each AST node type it imports, and every body returns null
 * without reading its arguments or descending into child nodes. The inherited reflective
 * dispatcher selects among these overloads. It first looks for a three-parameter form matching the
 * node's class, then a two-parameter form. So the parameter count declared here decides whether
 * the caller's parent argument is passed on or dropped. Because the class is final, these no-op
 * bodies cannot be overridden by a subclass. A null result from any overload looks the same to
 * callers as the dispatcher's own not-found result.
 */
package vide.visitors;

import vide.ast.declarations.ActivityReferenceVCS;
import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.declarations.VariableDeclarationListCS;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.declarations.VideMethodBodyDeclsVCS;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.expressions.ArgumentsCS;
import vide.ast.expressions.AttributeCallCS;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.expressions.BinaryExpressionCS;
import vide.ast.expressions.CollectionOperationCS;
import vide.ast.expressions.CreateExpressionVCS;
import vide.ast.expressions.IfThenElseExpressionCS;
import vide.ast.expressions.LetExpressionCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.OperationCallCS;
import vide.ast.expressions.UnaryExpressionCS;
import vide.ast.expressions.literals.BooleanLiteralExpCS;
import vide.ast.expressions.literals.CollectionLiteralExpCS;
import vide.ast.expressions.literals.DateLiteralExpCS;
import vide.ast.expressions.literals.IntegerLiteralExpCS;
import vide.ast.expressions.literals.RealLiteralExpCS;
import vide.ast.expressions.literals.StringLiteralExpCS;
import vide.ast.expressions.literals.TupleLiteralExpCS;
import vide.ast.expressions.literals.parts.CollectionLiteralPartCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.AssignmentStatementVCS;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.DeleteStatementVCS;
import vide.ast.statements.DoWhileStatementVCS;
import vide.ast.statements.ForStatementVCS;
import vide.ast.statements.ForeachStatementVCS;
import vide.ast.statements.IfElseStatementVCS;
import vide.ast.statements.IfStatementVCS;
import vide.ast.statements.InsertInitStatementVCS;
import vide.ast.statements.InsertStatementVCS;
import vide.ast.statements.LinkInitStatementVCS;
import vide.ast.statements.LinkStatementVCS;
import vide.ast.statements.NopStatementVCS;
import vide.ast.statements.ProceedStatementVCS;
import vide.ast.statements.ReplaceStatementVCS;
import vide.ast.statements.ReturnStatementVCS;
import vide.ast.statements.SimpleInitStatementVCS;
import vide.ast.statements.SwitchStatementVCS;
import vide.ast.statements.ThrowStatementVCS;
import vide.ast.statements.TryStatementVCS;
import vide.ast.statements.UnlinkStatementVCS;
import vide.ast.statements.WhileStatementVCS;
import vide.ast.statements.WithStatementVCS;
import vide.ast.statements.comments.BlockCommentVCS;
import vide.ast.statements.comments.CommentVCS;
import vide.ast.statements.comments.LineCommentVCS;
import vide.ast.statements.parts.CatchPartVCS;
import vide.ast.types.CollectionTypeCS;
import vide.ast.types.CollectionTypeVCS;
import vide.ast.types.TupleTypeCS;
import vide.ast.types.TypeCS;

public final class EmptyVisitor extends AbstractVisitor {

	/**
	 * Two-parameter form: the dispatcher reaches it only after the three-parameter lookup for
	 * `VideEditorCode` fails. It then calls it with the node and context, discarding the parent.
	 */
	public Object visit(VideEditorCode videEditorCode, Object context) {
		return null;
	}
	
	public Object visit(ActivityReferenceVCS activityReferenceVCS, Object context) {
		return null;
	}	
	
	public Object visit(VariableDeclarationVCS videMethodParameterDeclVCS, Object context) {
		return null;
	}
		
	public Object visit(VideMethodBodyDeclVCS videMethodBodyDeclVCS, Object context) {
		return null;
	}	
	
	public Object visit(VideMethodBodyDeclsVCS videMethodBodyDeclsVCS, Object context) {
		return null;
	}		
	
	/**
	 * A code block's statements are never visited from here, because the body does not walk any
	 * children of the node.
	 */
	public Object visit(CodeBlockVCS codeBlockVCS, Object context) {
		return null;
	}
	
	public Object visit(AssignmentStatementVCS assignmentStatementVCS, Object context) {
		return null;
	}	
		
	/**
	 * Declaring `VisitorException` does not affect how the dispatcher finds this method, which
	 * matches only the name and parameter types. The body itself never throws.
	 */
	public Object visit(DeleteStatementVCS deleteStatementVCS, Object context) throws VisitorException {
		return null;
	}
		
	public Object visit(WhileStatementVCS whileStatementVCS, Object context) throws VisitorException {
		return null;
	}
	
	public Object visit(DoWhileStatementVCS doWhileStatementVCS, Object context) throws VisitorException {
		return null;
	}	
	
	public Object visit(ForStatementVCS forStatementVCS, Object context) throws VisitorException {
		return null;
	}
		
	public Object visit(ForeachStatementVCS forEachStatementVCS, Object context) throws VisitorException {
		return null;
	}
	
	public Object visit(IfStatementVCS ifStatementVCS, Object context) throws VisitorException {
		return null;
	}
		
	public Object visit(IfElseStatementVCS ifElseStatementVCS, Object context) throws VisitorException {
		return null;
	}	
		
	public Object visit(InsertStatementVCS insertStatementVCS, Object context) throws VisitorException {
		return null;
	}
	
	/**
	 * Returning null for a no-op statement is indistinguishable from the result of any other
	 * overload in this class.
	 */
	public Object visit(NopStatementVCS nopStatementVCS, Object context) {
		return null;
	}
		
	public Object visit(ProceedStatementVCS proceedStatementVCS, Object context) {
		return null;
	}
	
	public Object visit(ReplaceStatementVCS replaceStatementVCS, Object context) throws VisitorException {
		return null;
	}
		
	public Object visit(ReturnStatementVCS returnStatementVCS, Object context) throws VisitorException {
		return null;
	}
	
	/**
	 * With three parameters, this form is found on the first lookup. The caller's parent object
	 * arrives in the slot named `expression` and is ignored.
	 */
	public Object visit(SwitchStatementVCS switchStatementVCS, Object context, Object expression) throws VisitorException {
		return null;
	}	
		
	public Object visit(ThrowStatementVCS throwStatementVCS, Object context) throws VisitorException {
		return null;
	}
	
	public Object visit(TryStatementVCS tryStatementVCS, Object context) throws VisitorException {
		return null;
	}
		
	/**
	 * Also a three-parameter form, so the dispatcher passes the caller's parent into the third
	 * slot. Nothing here reads it.
	 */
	public Object visit(CatchPartVCS catchPartVCS, Object context, Object singleVarDeclVCS) throws VisitorException {
		return null;
	}
		
	public Object visit(LinkStatementVCS linkStatementVCS, Object context) throws VisitorException {
		return null;
	}	
	
	public Object visit(UnlinkStatementVCS unlinkStatementVCS, Object context) throws VisitorException {
		return null;
	}
	
	public Object visit(WithStatementVCS withStatementVCS, Object context) throws VisitorException {
		return null;
	}	
	
	/**
	 * The result is null, not an `EObject`, so the inherited entry point never adds a `VIDE_MACRO`
	 * annotation for nodes handled by this visitor. A node class without its own overload lands
	 * here only if `OclExpressionCS` is among its superclasses.
	 */
	public Object visit(OclExpressionCS oclExpressionCS, Object context, Object parent) throws VisitorException {
		return null;
	}
		
	public Object visit(AttributeCallCS attributeCallExpressionCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	public Object visit(OperationCallCS operationCallExpressionCS, Object context, Object parent) throws VisitorException {
		return null;
	}
		
	public Object visit(AttributeOrVariableCS attributeOrVariableCS, Object context, Object parent) throws VisitorException {
		return null;
	}	
	
	public Object visit(BinaryExpressionCS binaryExpressionCS, Object context, Object parent) throws VisitorException {
		return null;
	}	
	
	public Object visit(UnaryExpressionCS unaryExpressionCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	public Object visit(CollectionOperationCS collectionOperationCS, Object context, Object parent) throws VisitorException {
		return null;
	}	
	
	/**
	 * Lookup starts from the node's runtime class with exact parameter types. A node whose runtime
	 * class is `CollectionTypeCS` therefore resolves to its own overload, not this one.
	 */
	public Object visit(TypeCS typeCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	public Object visit(CollectionTypeCS collectionTypeCS, Object context, Object parent) throws VisitorException {
		return null;
	}	
	
	/**
	 * Unlike most expression overloads here, this takes two parameters, so any parent the caller
	 * supplies is dropped before the call.
	 */
	public Object visit(CreateExpressionVCS createExpressionCS, Object context) throws VisitorException {
		return null;
	}
	
	public Object visit (SimpleInitStatementVCS simpleInitStatementVCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	public Object visit (InsertInitStatementVCS insertInitStatementVCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	/**
	 * The three `*InitStatementVCS` overloads each take a parent, so the dispatcher forwards it to
	 * them unchanged.
	 */
	public Object visit(LinkInitStatementVCS linkInitStatementVCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	public Object visit(IfThenElseExpressionCS ifThenElseExpressionCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	public Object visit(LetExpressionCS letExpressionCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	/**
	 * A simple name yields null, just like an unresolved name would. Callers that treat null as
	 * "nothing found" see the same outcome either way.
	 */
	public Object visit(SimpleNameCS simpleNameCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	/**
	 * Separate from the `CollectionTypeCS` overload above, so each of the two collection type node
	 * classes gets its own exact match.
	 */
	public Object visit(CollectionTypeVCS collectionTypeVCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	//literals
	public Object visit(IntegerLiteralExpCS integerLiteralExpCS, Object context) {
		// Literal overloads use the two-parameter form, so their parent is dropped. No literal
		// value is produced either, since every literal visit returns null.
		return null;
	}
	
	public Object visit(StringLiteralExpCS stringLiteralExpCS, Object context) {
		return null;
	}
	
	public Object visit(BooleanLiteralExpCS booleanLiteralExpCS, Object context) {
		return null;
	}	
	
	public Object visit(RealLiteralExpCS realLiteralExpCS, Object context) {
		return null;
	}
	
	public Object visit(DateLiteralExpCS dateLiteralExpCS, Object context) {
		return null;
	}
	
	/**
	 * A collection literal's parts are not visited from here. The part overload below is reached
	 * only when a caller dispatches a part node directly.
	 */
	public Object visit(CollectionLiteralExpCS collectionLiteralExpCS, Object context) throws VisitorException {
		return null;
	}
	
	public Object visit(CollectionLiteralPartCS collectionLiteralPartCS, Object context) throws VisitorException {
		return null;
	}
	
	/**
	 * The single declaration takes a parent, while the list form below does not. A declaration
	 * visited through the dispatcher receives the caller's parent, and a list does not.
	 */
	public Object visit(VariableDeclarationCS variableDeclarationCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	public Object visit(VariableDeclarationListCS variableDeclarationListCS, Object context) throws VisitorException {
		return null;
	}
		
	public Object visit(ArgumentsCS argumentsCS, Object context) throws VisitorException {
		return null;
	}
	
	/**
	 * The tuple literal takes a parent but the tuple type below does not, matching the pattern
	 * where the parameter count alone decides what is forwarded.
	 */
	public Object visit(TupleLiteralExpCS tupleLiteralExpCS, Object context, Object parent) throws VisitorException {
		return null;
	}
	
	public Object visit(TupleTypeCS tupleTypeCS, Object context) throws VisitorException {
		return null;
	}
		
	/**
	 * Having an overload for each comment class keeps these nodes off the dispatcher's not-found
	 * path. That path also returns null but logs a severe message first.
	 */
	public Object visit(CommentVCS commentVCS, Object context) throws VisitorException {
		return null;
	}
		
	public Object visit(BlockCommentVCS blockCommentVCS, Object context) throws VisitorException {
		return null;
	}
	
	public Object visit(LineCommentVCS lineCommentVCS, Object context) throws VisitorException {
		return null;
	}
}
