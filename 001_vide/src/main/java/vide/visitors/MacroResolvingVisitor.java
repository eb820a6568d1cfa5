/*
 * Finds macro uses and macro declarations in an AST and, when there are any, returns a clone of
 * the tree prepared for macro expansion. resolve first walks the whole tree once with this
 * visitor; the visit methods return null and only add Macro and MacroDeclaration nodes to the two
 * public lists. It then pairs each macro with the declaration of the same name, sets flags on the
 * original nodes, and only after that calls clone() on the root. The traversal order of the visit
 * methods sets the order of both lists, and so decides which declaration a macro gets when names
 * repeat.
 */
package vide.visitors;

import java.util.ArrayList;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.ActivityReferenceVCS;
import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.declarations.VariableDeclarationListCS;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.declarations.VideMethodBodyDeclsVCS;
import vide.ast.editor.statements.CLICommands.CLICommand;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.editor.statements.VideEditorStatement;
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
import vide.ast.expressions.literals.CollectionLiteralExpCS;
import vide.ast.expressions.literals.CollectionRangeCS;
import vide.ast.expressions.literals.PrimitiveLiteralExpCS;
import vide.ast.expressions.literals.TupleLiteralExpCS;
import vide.ast.expressions.literals.parts.CollectionLiteralPartCS;
import vide.ast.expressions.literals.parts.CollectionLiteralPartsCS;
import vide.ast.statements.AssignmentStatementVCS;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.DeleteStatementVCS;
import vide.ast.statements.ForStatementVCS;
import vide.ast.statements.ForeachStatementVCS;
import vide.ast.statements.IfElseStatementVCS;
import vide.ast.statements.IfStatementVCS;
import vide.ast.statements.InitStatementVCS;
import vide.ast.statements.InsertStatementVCS;
import vide.ast.statements.LinkStatementVCS;
import vide.ast.statements.NopStatementVCS;
import vide.ast.statements.ProceedStatementVCS;
import vide.ast.statements.ReturnStatementVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.SwitchStatementVCS;
import vide.ast.statements.ThrowStatementVCS;
import vide.ast.statements.TryStatementVCS;
import vide.ast.statements.UnlinkStatementVCS;
import vide.ast.statements.WhileStatementVCS;
import vide.ast.statements.comments.CommentVCS;
import vide.ast.statements.parts.CasePartVCS;
import vide.ast.statements.parts.CasePartsVCS;
import vide.ast.statements.parts.CatchPartVCS;
import vide.ast.statements.parts.CatchPartsVCS;
import vide.ast.types.TupleTypeCS;
import vide.ast.veb.Macro;
import vide.ast.veb.MacroDeclaration;

public class MacroResolvingVisitor extends AbstractVisitor{
	/**
	 * Macro uses in the order the traversal met them; resolve reads this list after the walk, and
	 * nothing here empties it, so a second resolve on the same instance also sees the entries of
	 * the first.
	 */
	public ArrayList<Macro> macros = new ArrayList<Macro>();
	/**
	 * Macro declarations in traversal order; getMacroDeclaration scans this list front to back, so
	 * the earliest declaration of a name is the one used.
	 */
	public ArrayList<MacroDeclaration> macroDecls = new ArrayList<MacroDeclaration>();
	
	/**
	 * Returns either the given tree itself, when it holds no macro and no macro declaration, or a
	 * clone of it taken after every macro has been bound to its declaration.
	 */
	public AbstractNode resolve(AbstractNode ast) throws VisitorException, CloneNotSupportedException{
		// The root gets null as parent info; each visit below passes the current node as parent
		// info to its children.
		ast.accept(this, null);
		// With both lists empty, no flag is set and no clone is made, so the caller gets back the
		// very same object it passed in.
		if(macros.size() > 0 || macroDecls.size() > 0){
			for (Macro macro : macros) {
				MacroDeclaration decl = getMacroDeclaration(macro);
				// A macro whose name matches no collected declaration stops the whole resolve;
				// macros handled before it in the loop keep the declaration and flag already set
				// on them.
				if(decl == null){
					throw new VisitorException("Declaration of macro @"+ macro.macroName + " not found!" );
				}
				macro.setMacroDeclaration(decl);
				// Set on the original node before the clone below is taken, so the flag is in
				// place when clone() runs.
				macro.resolveOnClone = true;
			}
			for (MacroDeclaration decl : macroDecls) {
				// Flags the node that holds each declaration, again before cloning; the
				// declaration's parent must be non-null here.
				decl.parent.ignoreMacroDeclOnClone = true;
			}
			// A CloneNotSupportedException from clone() is passed on to the caller unchanged.
			return (AbstractNode) ast.clone();
		}
		return ast;
	}
	
	/**
	 * Linear search by name with String.equals; returns null when no declaration matches. Example:
	 * with declarations named a, b, a in that order, a macro named a gets the first one, and the
	 * loop ends at index 0 since result is then non-null.
	 */
	public MacroDeclaration getMacroDeclaration(Macro macro){
		MacroDeclaration result = null;
		for(int i = 0; i < macroDecls.size() && result == null; i++){
			if(macroDecls.get(i).macroData.macroName.equals(macro.macroName)){
				result = macroDecls.get(i);
			}
		}
		return result;
	}

	/**
	 * Activity references are leaves here: nothing beneath them is visited, so no macro under them
	 * is collected.
	 */
	public Object visit(ActivityReferenceVCS activityReferenceVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		return null;
	}

	public Object visit(VariableDeclarationCS variableDeclarationCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// The initial value is optional; without one there is nothing to visit in this
		// declaration.
		if(variableDeclarationCS.initValue != null){
			variableDeclarationCS.initValue.accept(this, variableDeclarationCS);
		}
		return null;
	}

	public Object visit(VariableDeclarationListCS variableDeclarationListCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// Declarations are visited in list order, which fixes the order in which nested macros
		// enter the lists.
		for (VariableDeclarationCS varDecl : variableDeclarationListCS.declarations) {
			varDecl.accept(this, variableDeclarationListCS);
		}
		return null;
	}

	public Object visit(VariableDeclarationVCS variableDeclarationVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// Same optional init value rule as for VariableDeclarationCS.
		if(variableDeclarationVCS.initValue != null){
			variableDeclarationVCS.initValue.accept(this, variableDeclarationVCS);
		}
		return null;
	}

	public Object visit(VideMethodBodyDeclsVCS videMethodBodyDeclsVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		for (VideMethodBodyDeclVCS decl : videMethodBodyDeclsVCS.declarations) {
			decl.accept(this, videMethodBodyDeclsVCS);
		}
		return null;
	}

	public Object visit(VideMethodBodyDeclVCS videMethodBodyDeclVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// Every method body declaration must carry a statement, as it is visited without a null
		// check.
		videMethodBodyDeclVCS.statement.accept(this, videMethodBodyDeclVCS);
		return null;
	}

	public Object visit(VideEditorCode videEditorCode, Object parentInfo,
			Object nodeId) throws VisitorException {
		for(VideEditorStatement statement : videEditorCode.statements){
			statement.accept(this, videEditorCode);
		}
		return null;
	}


	/**
	 * CLI commands are not descended into.
	 */
	public Object visit(CLICommand cliCommand, Object parentInfo, Object nodeId)
			throws VisitorException {
		return null;
	}

	public Object visit(ArgumentsCS argumentsCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		for(OclExpressionCS arg : argumentsCS.expressions){
			arg.accept(this, argumentsCS);
		}
		return null;
	}

	public Object visit(AttributeCallCS attributeCallCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		// Both the target expression and the attribute are visited, the expression first.
		attributeCallCS.expression.accept(this, attributeCallCS);
		attributeCallCS.attribute.accept(this, attributeCallCS);
		return null;
	}

	/**
	 * Treated as a leaf; it holds nothing this visitor looks at.
	 */
	public Object visit(AttributeOrVariableCS attributeOrVariableCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		return null;
	}

	public Object visit(BinaryExpressionCS binaryExpressionCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		binaryExpressionCS.expression1.accept(this, binaryExpressionCS);
		binaryExpressionCS.expression2.accept(this, binaryExpressionCS);
		return null;
	}

	public Object visit(CollectionOperationCS collectionOperationCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// The collection is required; the expression and the arguments are optional and each is
		// visited only when present.
		collectionOperationCS.collection.accept(this, collectionOperationCS);
		if(collectionOperationCS.expression != null){
			collectionOperationCS.expression.accept(this, collectionOperationCS);
		}
		if(collectionOperationCS.arguments != null){
			collectionOperationCS.arguments.accept(this, collectionOperationCS);
		}
		return null;
	}

	public Object visit(CreateExpressionVCS createExpression, Object parentInfo,
			Object nodeId) throws VisitorException {
		// Only the init statements of a create expression are searched for macros, and only when
		// present.
		if(createExpression.initStatements != null){
			createExpression.initStatements.accept(this, createExpression);
		}
		return null;
	}

	public Object visit(IfThenElseExpressionCS ifThenElseExpressionCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		ifThenElseExpressionCS.condition.accept(this, ifThenElseExpressionCS);
		ifThenElseExpressionCS.thenExpression.accept(this, ifThenElseExpressionCS);
		// The else branch is optional in this expression; condition and then branch are required.
		if(ifThenElseExpressionCS.elseExpression!=null){
			ifThenElseExpressionCS.elseExpression.accept(this, ifThenElseExpressionCS);
		}
		return null;
	}

	public Object visit(LetExpressionCS letExpressionCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		letExpressionCS.variableDeclaration.accept(this, letExpressionCS);
		letExpressionCS.expression.accept(this, letExpressionCS);
		return null;
	}

	public Object visit(OperationCallCS operationCallCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		// The call target is optional, for calls written without a receiver; the argument list is
		// always visited and must be non-null.
		if(operationCallCS.expression != null){
			operationCallCS.expression.accept(this, operationCallCS);
		}
		operationCallCS.arguments.accept(this, operationCallCS);
		return null;
	}

	public Object visit(UnaryExpressionCS unaryExpressionCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		unaryExpressionCS.expression.accept(this, unaryExpressionCS);
		return null;
	}

	public Object visit(PrimitiveLiteralExpCS primitiveLiteralExpCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// Literals are leaves.
		return null;
	}

	public Object visit(CollectionLiteralExpCS collectionLiteralExpCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		collectionLiteralExpCS.parts.accept(this, collectionLiteralExpCS);
		return null;
	}

	public Object visit(CollectionRangeCS collectionRangeCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// Both bounds of a range are required.
		collectionRangeCS.expressionFrom.accept(this, collectionRangeCS);
		collectionRangeCS.expressionTo.accept(this, collectionRangeCS);
		return null;
	}

	public Object visit(TupleLiteralExpCS tupleLiteralExpCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		tupleLiteralExpCS.varDeclList.accept(this, tupleLiteralExpCS);
		return null;
	}

	public Object visit(CollectionLiteralPartCS collectionLiteralPartCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// A collection part may hold a range, a single expression, or both; each one present is
		// visited, the range first.
		if(collectionLiteralPartCS.range != null){
			collectionLiteralPartCS.range.accept(this, collectionLiteralPartCS);
		}
		if(collectionLiteralPartCS.expression != null){
			collectionLiteralPartCS.expression.accept(this, collectionLiteralPartCS);
		}
		return null;
	}

	public Object visit(CollectionLiteralPartsCS collectionLiteralPartsCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		for(CollectionLiteralPartCS part : collectionLiteralPartsCS.items ){
			part.accept(this, collectionLiteralPartsCS);
		}
		return null;
	}
	
	public Object visit(AssignmentStatementVCS assignmentStatementVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// The left side is visited before the right side, so a macro on the left enters the list
		// first.
		assignmentStatementVCS.lValue.accept(this, assignmentStatementVCS);
		assignmentStatementVCS.rValue.accept(this, assignmentStatementVCS);
		return null;
	}

	public Object visit(CodeBlockVCS codeBlockVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		for(StatementVCS stmt : codeBlockVCS.statements){
			stmt.accept(this, codeBlockVCS);
		}
		return null;
	}

	public Object visit(DeleteStatementVCS deleteStatementVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// Delete, init, throw and similar statements below require their expression to be
		// non-null.
		deleteStatementVCS.expression.accept(this, deleteStatementVCS);
		return null;
	}

	public Object visit(ForeachStatementVCS foreachStatementVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// The iterated expression is visited before the loop body.
		foreachStatementVCS.expression.accept(this, foreachStatementVCS);
		foreachStatementVCS.statements.accept(this, foreachStatementVCS);
		return null;
	}

	public Object visit(ForStatementVCS forStatementVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		// Only the loop variable declaration is visited directly; the rest of the for statement
		// goes through the inherited visit overload keyed by WhileStatementVCS.class.
		forStatementVCS.variableDecl.accept(this, forStatementVCS);
		visit(WhileStatementVCS.class, forStatementVCS, parentInfo, null);
		return null;
	}

	public Object visit(IfElseStatementVCS ifElseStatementVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// The condition and then branch go through the inherited overload keyed by
		// IfStatementVCS.class; the else statement, which is required here, is visited afterwards.
		visit(IfStatementVCS.class, ifElseStatementVCS, parentInfo, null);
		ifElseStatementVCS.elseStatement.accept(this, ifElseStatementVCS);
		return null;
	}

	public Object visit(IfStatementVCS ifStatementVCS, Object parentInfo,
			Object nodeId) throws VisitorException {

		// Condition first, then the guarded statement.
		ifStatementVCS.expression.accept(this, ifStatementVCS);
		ifStatementVCS.statement.accept(this, ifStatementVCS);
		return null;
	}

	public Object visit(InitStatementVCS initStatementVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		initStatementVCS.expression.accept(this, initStatementVCS);
		return null;
	}

	public Object visit(InsertStatementVCS insertStatementVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		insertStatementVCS.expression1.accept(this, insertStatementVCS);
		insertStatementVCS.expression2.accept(this, insertStatementVCS);
		return null;
	}

	public Object visit(LinkStatementVCS linkStatementVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		linkStatementVCS.expression1.accept(this, linkStatementVCS);
		linkStatementVCS.expression2.accept(this, linkStatementVCS);
		return null;
	}

	public Object visit(NopStatementVCS nopStatementVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		// A no-op statement has no children.
		return null;
	}

	public Object visit(ProceedStatementVCS proceedStatementVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// Proceed arguments must be non-null, since they are visited unconditionally.
		proceedStatementVCS.arguments.accept(this, proceedStatementVCS);
		return null;
	}

	public Object visit(ReturnStatementVCS returnStatementVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// A return may have no expression.
		if(returnStatementVCS.expression != null){
			returnStatementVCS.expression.accept(this, returnStatementVCS);
		}
		return null;
	}

	public Object visit(SwitchStatementVCS switchStatementVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		// Order is switch expression, then the case parts, then the optional default statement.
		switchStatementVCS.expression.accept(this, switchStatementVCS);
		switchStatementVCS.caseParts.accept(this, switchStatementVCS);
		if(switchStatementVCS.defaultStatement != null){
			switchStatementVCS.defaultStatement.accept(this, switchStatementVCS);
		}
		return null;
	}

	public Object visit(ThrowStatementVCS throwStatementVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		throwStatementVCS.expression.accept(this, throwStatementVCS);
		return null;
	}

	public Object visit(TryStatementVCS tryStatementVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		// The try body is visited before the catch parts; both are required.
		tryStatementVCS.statement.accept(this, tryStatementVCS);
		tryStatementVCS.catchParts.accept(this, tryStatementVCS);
		return null;
	}

	public Object visit(UnlinkStatementVCS unlinkStatementVCS,
			Object parentInfo, Object nodeId) throws VisitorException {
		unlinkStatementVCS.expression1.accept(this, unlinkStatementVCS);
		// The second expression of an unlink is optional, unlike for link and insert.
		if(unlinkStatementVCS.expression2 != null){
			unlinkStatementVCS.expression2.accept(this, unlinkStatementVCS);
		}
		return null;
	}

	public Object visit(WhileStatementVCS whileStatementVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		// Condition before body, matching the order used for the other statements.
		whileStatementVCS.whileExpression.accept(this, whileStatementVCS);
		whileStatementVCS.statement.accept(this, whileStatementVCS);
		return null;
	}

	public Object visit(CommentVCS commentVCS, Object parentInfo, Object nodeId)
			throws VisitorException {
		// Comments carry no code and are skipped.
		return null;
	}

	public Object visit(CasePartsVCS casePartsVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		// Case parts are visited in list order; each one visits only its statement.
		for(CasePartVCS casePart : casePartsVCS.parts){
			casePart.accept(this, casePartsVCS);
		}
		return null;
	}

	public Object visit(CasePartVCS casePartVCS, Object parentInfo, Object nodeId)
			throws VisitorException {
		casePartVCS.statement.accept(this, casePartVCS);
		return null;
	}

	public Object visit(CatchPartsVCS catchPartsVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		for(CatchPartVCS catchPart : catchPartsVCS.parts){
			catchPart.accept(this, catchPartsVCS);
		}
		return null;
	}

	public Object visit(CatchPartVCS catchPartVCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		// The catch variable declaration is visited before the handler statement.
		catchPartVCS.variableDecl.accept(this, catchPartVCS);
		catchPartVCS.statement.accept(this, catchPartVCS);
		return null;
	}

	public Object visit(TupleTypeCS tupleParamsCS, Object parentInfo,
			Object nodeId) throws VisitorException {
		// Tuple types can hold declarations with init values, so their declaration list is
		// searched too.
		tupleParamsCS.varDeclList.accept(this, tupleParamsCS);
		return null;
	}

	public Object visit(Macro macro, Object parentInfo,
			Object nodeId) throws VisitorException{
		// A macro use is recorded but not descended into, so anything nested inside it is not
		// collected by this walk.
		macros.add(macro);
		return null;
	}
	
	public Object visit(MacroDeclaration macroDec, Object parentInfo, Object nodeId) throws VisitorException {
		macroDecls.add(macroDec);
		// The declaration is recorded before its code is walked, so macros used inside a macro
		// body are collected as well, after the declaration itself.
		macroDec.code.accept(this, macroDec);
		return null;
	}

}
