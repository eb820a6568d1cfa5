/*
 * Builds syntax-tree nodes for expressions, statements, types and editor commands out of java_cup
 * parse reductions. Each call receives the number of the reduced production and reads that
 * production's child Symbols at fixed depths below the top of the parse stack. It casts their
 * values to the expected node or token types, then builds a new node or passes a child on
 * unchanged. Most new nodes get line and column values one higher than the left and right
 * positions of their children. The result goes back in a new Symbol tagged with the rule's
 * nonterminal number and spanning the leftmost to the rightmost child. Sequences such as
 * statements, arguments, names and declarations are right-nested head-and-tail chains, reduced
 * from the last element outward; the owning parser is the only state kept, and only the infix-call
 * action reads it.
 */
package vide.parser;

import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

import vide.ast.abstracts.VideCodeVCS;
import vide.ast.declarations.ActivityReferenceVCS;
import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.declarations.VariableDeclarationListCS;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.editor.statements.CLICommands.AddEndPointCmd;
import vide.ast.editor.statements.CLICommands.AddModuleCmd;
import vide.ast.editor.statements.CLICommands.AddWrapperModuleCmd;
import vide.ast.editor.statements.CLICommands.ChangeModuleCmd;
import vide.ast.editor.statements.CLICommands.CreateCmd;
import vide.ast.editor.statements.CLICommands.ListCmd;
import vide.ast.editor.statements.CLICommands.ModulePath;
import vide.ast.editor.statements.CLICommands.PromoteToProxyCmd;
import vide.ast.editor.statements.CLICommands.RemoveModuleCmd;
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
import vide.ast.expressions.Operator;
import vide.ast.expressions.UnaryExpressionCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.expressions.identifiers.CollectionTypeIdentifierCS;
import vide.ast.expressions.literals.BooleanLiteralExpCS;
import vide.ast.expressions.literals.CollectionLiteralExpCS;
import vide.ast.expressions.literals.CollectionRangeCS;
import vide.ast.expressions.literals.DateLiteralExpCS;
import vide.ast.expressions.literals.IntegerLiteralExpCS;
import vide.ast.expressions.literals.PrimitiveLiteralExpCS;
import vide.ast.expressions.literals.RealLiteralExpCS;
import vide.ast.expressions.literals.StringLiteralExpCS;
import vide.ast.expressions.literals.TupleLiteralExpCS;
import vide.ast.expressions.literals.parts.CollectionLiteralPartCS;
import vide.ast.expressions.literals.parts.CollectionLiteralPartsCS;
import vide.ast.names.PathNameCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.names.SimpleNamesListVCS;
import vide.ast.statements.AssignmentStatementVCS;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.DeleteStatementVCS;
import vide.ast.statements.DoWhileStatementVCS;
import vide.ast.statements.ForStatementVCS;
import vide.ast.statements.ForeachStatementVCS;
import vide.ast.statements.IfElseStatementVCS;
import vide.ast.statements.IfStatementVCS;
import vide.ast.statements.InitStatementVCS;
import vide.ast.statements.InitStatementsVCS;
import vide.ast.statements.InsertInitStatementVCS;
import vide.ast.statements.InsertStatementVCS;
import vide.ast.statements.LinkInitStatementVCS;
import vide.ast.statements.LinkStatementVCS;
import vide.ast.statements.NopStatementVCS;
import vide.ast.statements.ProceedStatementVCS;
import vide.ast.statements.ReplaceStatementVCS;
import vide.ast.statements.ReturnStatementVCS;
import vide.ast.statements.SimpleInitStatementVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.SwitchStatementVCS;
import vide.ast.statements.ThrowStatementVCS;
import vide.ast.statements.TryStatementVCS;
import vide.ast.statements.UnlinkStatementVCS;
import vide.ast.statements.WhileStatementVCS;
import vide.ast.statements.WithStatementVCS;
import vide.ast.statements.comments.BlockCommentVCS;
import vide.ast.statements.comments.LineCommentVCS;
import vide.ast.statements.parts.CasePartVCS;
import vide.ast.statements.parts.CasePartsVCS;
import vide.ast.statements.parts.CatchPartVCS;
import vide.ast.statements.parts.CatchPartsVCS;
import vide.ast.types.CollectionRangeVCS;
import vide.ast.types.CollectionTypeCS;
import vide.ast.types.CollectionTypeVCS;
import vide.ast.types.EndOfCollectionRangeVCS;
import vide.ast.types.SimpleTypeCS;
import vide.ast.types.StartOfCollectionRangeVCS;
import vide.ast.types.TupleTypeCS;
import vide.ast.types.TypeCS;
import vide.ast.types.TypeVCS;
import vide.ast.veb.Macro;
import vide.ast.veb.MacroDeclaration;

/**
 * Holds the per-production actions for OCLParser, and do_action is its only behaviour. Apart from
 * the parser reference fixed at construction, the class keeps no state between reductions, so each
 * action depends only on the act_num and the stack contents it is given.
 */
class CUP$OCLParser$actions {

	/**
	 * Owning parser. Only the infix-call action (case 120) reads it, handing it to
	 * VideHelper.generateInfixCall; every other action ignores it.
	 */
	private final OCLParser parser;

	/**
	 * Binds these actions to one parser; the field is final, so an instance cannot be switched to
	 * another parser afterwards.
	 */
	CUP$OCLParser$actions(OCLParser parser) {
		this.parser = parser;
	}

	/**
	 * act_num picks the production just reduced, stack holds the java_cup Symbols of the parse,
	 * and top is the index of its topmost element. Each action reads the symbol k places below the
	 * top as elementAt(top-k) and the topmost one through peek(), so top must be the index of the
	 * element peek() returns, or the casts read the wrong children. lrParser is used only by the
	 * start rule, and any act_num outside 0 to 174 reaches the exception in the default branch.
	 */
	public final Symbol CUP$OCLParser$do_action(int           act_num,
	                                            lr_parser     lrParser,
	                                            Stack         stack,
	                                            int           top)
        throws Exception
		{
			// runs the semantic action of the reduced production and wraps its value in a Symbol
			switch (act_num) {
				// Last editor statement of a sequence: it is wrapped as a VideEditorCode with a
				// null tail. That null tail marks the end of the chain, so case 2 can prepend
				// earlier statements to it.
				case 0:
				{
					VideEditorCode RESULT =null;
					int sleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int sright = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideEditorStatement s = (VideEditorStatement)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VideEditorCode(s, null);
					RESULT.line = (sleft + 1);
					RESULT.column = (sright + 1);
					// The returned Symbol copies left and right from its only child, so a
					// one-symbol rule keeps the child's span exactly; the first constructor
					// argument is the nonterminal number for this rule.
					Symbol parser_result = new Symbol(0, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Start rule of two symbols: the value of the first becomes the parse result, and
				// the second symbol's value is not used. Calling done_parsing sets the java_cup
				// parser's finished flag, which ends its parse loop once this reduction returns;
				// without it the parser would keep reading.
				case 1:
				{
					Object RESULT =null;
					int start_valleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int start_valright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					VideEditorCode start_val = (VideEditorCode)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = start_val;
					Symbol parser_result = new Symbol(0, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					lrParser.done_parsing();
					return parser_result;
				}
				// Prepends one editor statement to an already built sequence, so statements nest
				// from right to left. For statements a, b and c, case 0 first yields (c, null),
				// then this case yields (b, (c, null)) and finally (a, (b, (c, null))). Line comes
				// from the first statement and column from the right end of the tail.
				case 2:
				{
					VideEditorCode RESULT =null;
					int s1left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int s1right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					VideEditorStatement s1 = (VideEditorStatement)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					int s2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int s2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideEditorCode s2 = (VideEditorCode)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VideEditorCode(s1, s2);
					RESULT.line = (s1left + 1);
					RESULT.column = (s2right + 1);
					Symbol parser_result = new Symbol(0, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Cases 3 to 5 are the three alternatives of an editor statement; each passes its
				// child node up unchanged, tagged with the same nonterminal number 1 and the
				// child's own span. No node or position is created.
				case 3:
				{
					VideEditorStatement RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideMethodBodyDeclVCS e = (VideMethodBodyDeclVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(1, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 4:
				{
					VideEditorStatement RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideCodeVCS e = (VideCodeVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(1, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 5:
				{
					VideEditorStatement RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideEditorStatement c = (VideEditorStatement)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = c;
					Symbol parser_result = new Symbol(1, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Path command of four symbols with the module path second to last; the path is
				// passed with the flag set to false. The span starts at the leading symbol three
				// below the top, while line and column come from the path itself.
				case 6:
				{
					VideEditorStatement RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					ModulePath n = (ModulePath)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new ChangeModuleCmd(n, false);
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					// The span runs from the leftmost of the four symbols to the top one; the
					// offset three below the top equals the rule length minus one, and changing
					// the rule length without changing this offset would report the wrong start.
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Three-symbol form of the same command, built with the flag set to true; apart
				// from the flag, the only difference from case 6 is one leading symbol fewer, so
				// the span starts two below the top.
				case 7:
				{
					VideEditorStatement RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					ModulePath n = (ModulePath)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new ChangeModuleCmd(n, true);
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Forms of the same command without a path: ChangeModuleCmd gets null as its path,
				// with the flag chosen as in cases 6 and 7, false for the four-symbol form and
				// true for the three-symbol form. No line or column is assigned here.
				case 8:
				{
					VideEditorStatement RESULT =null;
					RESULT = new ChangeModuleCmd(null, false);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 9:
				{
					VideEditorStatement RESULT =null;
					RESULT = new ChangeModuleCmd(null, true);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Two-symbol list command; cases 10 and 11 differ only in the boolean passed to
				// ListCmd. Neither reads a child value or assigns a position.
				case 10:
				{
					VideEditorStatement RESULT =null;
					RESULT = new ListCmd(false);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 11:
				{
					VideEditorStatement RESULT =null;
					RESULT = new ListCmd(true);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// The single child symbol carries a String array instead of a node: elements 0 and
				// 1 become the two AddModuleCmd arguments. An array shorter than two entries
				// throws ArrayIndexOutOfBoundsException, and a value of another class fails the
				// cast.
				case 12:
				{
					VideEditorStatement RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int nright = ((java_cup.runtime.Symbol)stack.peek()).right;
					Object n = ((java_cup.runtime.Symbol)stack.peek()).value;
					RESULT = new AddModuleCmd(((String[]) n)[0], ((String[]) n)[1]);
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Like case 12, but a third array element is read and parsed with Integer.valueOf,
				// so it must be decimal integer text. An array whose third entry is "3" passes the
				// Integer 3, while a non-numeric entry throws NumberFormatException out of this
				// method.
				case 13:
				{
					VideEditorStatement RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int nright = ((java_cup.runtime.Symbol)stack.peek()).right;
					Object n = ((java_cup.runtime.Symbol)stack.peek()).value;
					RESULT = new AddWrapperModuleCmd(((String[]) n)[0], ((String[]) n)[1], Integer.valueOf(((String[]) n)[2]));
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Removal by one name String taken from the second-to-last of four symbols, with
				// the flag set to false; case 15 is the three-symbol variant with the flag set to
				// true, following the same pattern as cases 6 and 7.
				case 14:
				{
					VideEditorStatement RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new RemoveModuleCmd(n, false);
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 15:
				{
					VideEditorStatement RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new RemoveModuleCmd(n, true);
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Nine-symbol command: the String seven below the top becomes a SimpleNameCS,
				// while the String five below the top is wrapped as a StringLiteralExpCS instead
				// of a name, and the declaration list two below the top is passed as it is. The
				// other six symbols only bound the span.
				case 16:
				{
					VideEditorStatement RESULT =null;
					int cleft = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).left;
					int cright = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).right;
					String c = (String)((java_cup.runtime.Symbol) stack.elementAt(top-7)).value;
					int uleft = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left;
					int uright = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).right;
					String u = (String)((java_cup.runtime.Symbol) stack.elementAt(top-5)).value;
					int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VariableDeclarationListCS v = (VariableDeclarationListCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					RESULT = new PromoteToProxyCmd(new SimpleNameCS(c), new StringLiteralExpCS(u), v);
					RESULT.line = (cleft + 1);
					RESULT.column = (vright + 1);
					// The reported span covers all nine symbols, from eight below the top to the
					// top, while the node's own line and column come from the first name and the
					// declaration list.
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-8)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Same nine-symbol layout as case 16, but both Strings become SimpleNameCS objects
				// and go to AddEndPointCmd. Line comes from the first name and column from the
				// right end of the declaration list.
				case 17:
				{
					VideEditorStatement RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).right;
					String e = (String)((java_cup.runtime.Symbol) stack.elementAt(top-7)).value;
					int wleft = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left;
					int wright = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).right;
					String w = (String)((java_cup.runtime.Symbol) stack.elementAt(top-5)).value;
					int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VariableDeclarationListCS v = (VariableDeclarationListCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					RESULT = new AddEndPointCmd(new SimpleNameCS(e), new SimpleNameCS(w), v);
					RESULT.line = (eleft + 1);
					RESULT.column = (vright + 1);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-8)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Five-symbol command whose only value is the name three below the top. Line and
				// column both come from that name, while the reported span runs from four below
				// the top to the last symbol.
				case 18:
				{
					VideEditorStatement RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					RESULT = new CreateCmd(new SimpleNameCS(n));
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(2, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Last segment of a module path: a one-name ModulePath built with the
				// single-argument constructor, around which case 20 nests longer paths.
				case 19:
				{
					ModulePath RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int nright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String n = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ModulePath(new SimpleNameCS(n));
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(3, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Adds a leading segment to a path. It reads the name two below the top, a middle
				// symbol whose value is not used, and the remaining path on top. For segments a, b
				// and c this gives ModulePath(a, ModulePath(b, ModulePath(c))), built from the
				// rightmost segment outward.
				case 20:
				{
					ModulePath RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int mleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int mright = ((java_cup.runtime.Symbol)stack.peek()).right;
					ModulePath m = (ModulePath)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ModulePath(new SimpleNameCS(n), m);
					RESULT.line = (nleft + 1);
					RESULT.column = (mright + 1);
					Symbol parser_result = new Symbol(3, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// A plain statement is accepted where VideCodeVCS is expected; the object is
				// passed up untouched, which relies on StatementVCS being assignable to
				// VideCodeVCS.
				case 21:
				{
					VideCodeVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(4, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Body declaration of four symbols: the activity reference two below the top and
				// the statement on top. Line comes from the reference and column from the right
				// end of the statement.
				case 22:
				{
					VideMethodBodyDeclVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					ActivityReferenceVCS n = (ActivityReferenceVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int sleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int sright = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS s = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VideMethodBodyDeclVCS(n, s);
					RESULT.line = (nleft + 1);
					RESULT.column = (sright + 1);
					Symbol parser_result = new Symbol(5, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Five-symbol form without a statement value: a CodeBlockVCS with null head and
				// null tail serves as the body, so the declaration receives an empty block instead
				// of a null body.
				case 23:
				{
					VideMethodBodyDeclVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					ActivityReferenceVCS n = (ActivityReferenceVCS)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					RESULT = new VideMethodBodyDeclVCS(n, new CodeBlockVCS(null, null));
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(5, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Activity reference made of a path name and a final name, separated by one symbol
				// whose value is not used. Cases 24 and 25 leave line and column unset, unlike
				// most nodes built here.
				case 24:
				{
					ActivityReferenceVCS RESULT =null;
					int n1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int n1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					PathNameCS n1 = (PathNameCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int n2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int n2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					String n2 = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ActivityReferenceVCS(n1, new SimpleNameCS(n2));
					Symbol parser_result = new Symbol(6, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// When the qualifier is a single name String, it is first wrapped into a
				// one-segment PathNameCS, so both variants hand ActivityReferenceVCS arguments of
				// the same classes.
				case 25:
				{
					ActivityReferenceVCS RESULT =null;
					int n1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int n1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n1 = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int n2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int n2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					String n2 = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ActivityReferenceVCS(new PathNameCS(new SimpleNameCS(n1)), new SimpleNameCS(n2));
					Symbol parser_result = new Symbol(6, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Cases 26 to 30 lift different statement kinds into nonterminal 35 without
				// building anything: the child node is returned as it is, and only the Symbol and
				// its span are rebuilt.
				case 26:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(35, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Expression used as a statement: the expression sits one below a trailing symbol
				// whose value is dropped, and the span covers both symbols.
				case 27:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(35, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 28:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					CodeBlockVCS e = (CodeBlockVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(35, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 29:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(35, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// A MacroDeclaration is accepted directly as a statement, so this assignment
				// compiles only while MacroDeclaration is a StatementVCS subtype.
				case 30:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					MacroDeclaration m = (MacroDeclaration)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = m;
					Symbol parser_result = new Symbol(35, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Block comment: the text String of the single symbol is stored unchanged in
				// BlockCommentVCS and positioned from that symbol, so comments become tree nodes
				// with their location.
				case 31:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String e = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BlockCommentVCS(e);
					RESULT.line = (eleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(58, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Line-comment counterpart of case 31. It shares nonterminal 58, so both comment
				// kinds can be used wherever that nonterminal is accepted.
				case 32:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String e = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new LineCommentVCS(e);
					RESULT.line = (eleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(58, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Four-symbol macro declaration: the String name three below the top and the
				// expression two below it; the last two symbols carry no value used here. Column
				// is taken from the expression's right end, not from the final symbol.
				case 33:
				{
					MacroDeclaration RESULT =null;
					int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					String s = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					RESULT = new MacroDeclaration(s, e);
					RESULT.line = (sleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(59, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Cases 34 to 52 all feed nonterminal 36. Two-symbol forms such as this one read
				// the child one below the top and ignore the top symbol's value; one-symbol forms
				// read the child with peek(). In both kinds the child node is returned unchanged.
				case 34:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 35:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 36:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 37:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 38:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 39:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 40:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// From here through case 48 the child statement again sits one below a final
				// symbol whose value is not used; only the span widens to include that symbol.
				case 41:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 42:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 43:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 44:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 45:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 46:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 47:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 48:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Cases 49 and 50 take a statement that stands alone, with no trailing symbol, so
				// child and result share one span.
				case 49:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 50:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// A variable declaration becomes a statement here; as in the two-symbol forms
				// above, the declaration sits one below a trailing symbol.
				case 51:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					VariableDeclarationVCS e = (VariableDeclarationVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 52:
				{
					StatementVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(36, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Three-symbol block: the code block in the middle is returned as it is, while the
				// span grows to cover the two outer symbols, whose values are dropped.
				case 53:
				{
					CodeBlockVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					CodeBlockVCS e = (CodeBlockVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(32, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// End of a statement sequence: CodeBlockVCS gets the statement as head and null as
				// tail, and the null tail marks the last link of the chain.
				case 54:
				{
					CodeBlockVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e1right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS e1 = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CodeBlockVCS(e1, null);
					RESULT.line = (e1left + 1);
					RESULT.column = (e1right + 1);
					Symbol parser_result = new Symbol(34, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Prepends a statement to the rest of the block. For statements s1, s2 and s3 the
				// reductions run right to left: case 54 makes (s3, null), then this case makes
				// (s2, (s3, null)) and finally (s1, (s2, (s3, null))). Line is the first
				// statement's and column is the right end of the whole tail.
				case 55:
				{
					CodeBlockVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS e1 = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					CodeBlockVCS e2 = (CodeBlockVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CodeBlockVCS(e1, e2);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(34, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Plain assignment between two VideExpressionVCS values with one symbol between
				// them; no Operator argument is passed, unlike cases 57 to 60.
				case 56:
				{
					StatementVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e1 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e2 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new AssignmentStatementVCS(e1, e2);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(7, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Compound assignments share the same three-symbol shape, but the right side must
				// be an OclExpressionCS and an Operator is attached. Cases 57 to 60 pass opPlus,
				// opMinus, opMultiply and opDivide in that order, so the operator is fixed by the
				// case that matched and is not read from the stack.
				case 57:
				{
					StatementVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e1 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					// opPlus marks this compound form; the binary plus expression in case 116 uses
					// the same constant.
					RESULT = new AssignmentStatementVCS(e1, e2, Operator.opPlus);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(7, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 58:
				{
					StatementVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e1 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new AssignmentStatementVCS(e1, e2, Operator.opMinus);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(7, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 59:
				{
					StatementVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e1 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new AssignmentStatementVCS(e1, e2, Operator.opMultiply);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(7, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 60:
				{
					StatementVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e1 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new AssignmentStatementVCS(e1, e2, Operator.opDivide);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(7, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// If without else, five symbols: the condition two below the top and the branch on
				// top. The span starts four below the top, while line comes from the condition and
				// not from the first symbol.
				case 61:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int s1left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int s1right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS s1 = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new IfStatementVCS(e, s1);
					RESULT.line = (eleft + 1);
					RESULT.column = (s1right + 1);
					Symbol parser_result = new Symbol(8, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// If with else, seven symbols: the condition four below the top, the then-branch
				// two below and the else-branch on top. Column comes from the right end of the
				// else-branch.
				case 62:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int s1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int s1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					StatementVCS s1 = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int s2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int s2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS s2 = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new IfElseStatementVCS(e, s1, s2);
					RESULT.line = (eleft + 1);
					RESULT.column = (s2right + 1);
					Symbol parser_result = new Symbol(8, ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Switch with case parts only: the switch expression four below the top and the
				// case list one below it, seven symbols in all.
				case 63:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int cleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int cright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					CasePartsVCS c = (CasePartsVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new SwitchStatementVCS(e, c);
					RESULT.line = (eleft + 1);
					RESULT.column = (cright + 1);
					Symbol parser_result = new Symbol(9, ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Switch with a default: ten symbols, with the switch expression seven below the
				// top, the case list four below and the default statement one below the top.
				// SwitchStatementVCS gets the default as a third argument.
				case 64:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-7)).value;
					int cleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int cright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					CasePartsVCS c = (CasePartsVCS)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int dleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int dright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS d = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new SwitchStatementVCS(e, c, d);
					RESULT.line = (eleft + 1);
					RESULT.column = (dright + 1);
					Symbol parser_result = new Symbol(9, ((java_cup.runtime.Symbol)stack.elementAt(top-9)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Last case of a switch: a literal label and its statement become one CasePartVCS,
				// wrapped in a CasePartsVCS with a null tail. Only the outer CasePartsVCS receives
				// a position.
				case 65:
				{
					CasePartsVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					PrimitiveLiteralExpCS e = (PrimitiveLiteralExpCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int sleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int sright = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS s = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CasePartsVCS(new CasePartVCS(e, s), null);
					RESULT.line = (eleft + 1);
					RESULT.column = (sright + 1);
					Symbol parser_result = new Symbol(10, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Prepends one labelled case to the rest of the list. Labels are cast to
				// PrimitiveLiteralExpCS, so a label node of any other class fails the cast here.
				case 66:
				{
					CasePartsVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					PrimitiveLiteralExpCS e = (PrimitiveLiteralExpCS)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS s = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					int cleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int cright = ((java_cup.runtime.Symbol)stack.peek()).right;
					CasePartsVCS c = (CasePartsVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CasePartsVCS(new CasePartVCS(e, s), c);
					RESULT.line = (eleft + 1);
					RESULT.column = (cright + 1);
					Symbol parser_result = new Symbol(10, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Nine-symbol for loop: variable declaration six below the top, expression two
				// below and statement on top. ForStatementVCS gets exactly these three parts; the
				// other six symbols only set the span.
				case 67:
				{
					StatementVCS RESULT =null;
					int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left;
					int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).right;
					VariableDeclarationVCS v = (VariableDeclarationVCS)((java_cup.runtime.Symbol) stack.elementAt(top-6)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int sleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int sright = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS s = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ForStatementVCS(v, e, s);
					RESULT.line = (vleft + 1);
					RESULT.column = (sright + 1);
					Symbol parser_result = new Symbol(11, ((java_cup.runtime.Symbol)stack.elementAt(top-8)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Foreach without a named variable: the expression two below the top and the
				// statement on top, three symbols in all.
				case 68:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int sleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int sright = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS s = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ForeachStatementVCS(e, s);
					RESULT.line = (eleft + 1);
					RESULT.column = (sright + 1);
					Symbol parser_result = new Symbol(29, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Foreach with a name: seven symbols, with the expression six below the top, the
				// name three below wrapped as a SimpleNameCS, and a CodeBlockVCS one below the
				// top. Here the body must be a code block, unlike case 68, which takes any
				// statement.
				case 69:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-6)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					CodeBlockVCS s = (CodeBlockVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new ForeachStatementVCS(e, new SimpleNameCS(n), s);
					RESULT.line = (eleft + 1);
					RESULT.column = (sright + 1);
					Symbol parser_result = new Symbol(29, ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// With statement mirroring case 68: an expression and any statement, three
				// symbols, no name.
				case 70:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int sleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int sright = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS s = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new WithStatementVCS(e, s);
					RESULT.line = (eleft + 1);
					RESULT.column = (sright + 1);
					Symbol parser_result = new Symbol(30, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Named form of the with statement, mirroring case 69: the name is wrapped as a
				// SimpleNameCS and the body must be a CodeBlockVCS.
				case 71:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-6)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					CodeBlockVCS s = (CodeBlockVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new WithStatementVCS(e, new SimpleNameCS(n), s);
					RESULT.line = (eleft + 1);
					RESULT.column = (sright + 1);
					Symbol parser_result = new Symbol(30, ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// While loop of five symbols: the condition two below the top and the statement on
				// top.
				case 72:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int sleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int sright = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS s = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new WhileStatementVCS(e, s);
					RESULT.line = (eleft + 1);
					RESULT.column = (sright + 1);
					Symbol parser_result = new Symbol(12, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Do-while of six symbols: the statement four below the top comes first and the
				// condition one below the top. DoWhileStatementVCS takes them in that order,
				// statement before condition.
				case 73:
				{
					StatementVCS RESULT =null;
					int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					StatementVCS s = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new DoWhileStatementVCS(s, e);
					RESULT.line = (eleft + 1);
					RESULT.column = (sright + 1);
					Symbol parser_result = new Symbol(13, ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Try statement of three symbols: the statement one below the top and the chain of
				// catch parts on top.
				case 74:
				{
					StatementVCS RESULT =null;
					int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					StatementVCS s = (StatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					int cpleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int cpright = ((java_cup.runtime.Symbol)stack.peek()).right;
					CatchPartsVCS cp = (CatchPartsVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new TryStatementVCS(s, cp);
					RESULT.line = (sleft + 1);
					RESULT.column = (cpright + 1);
					Symbol parser_result = new Symbol(14, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Last catch part, closed with a null tail; case 76 prepends earlier parts, so
				// they keep their source order in the chain.
				case 75:
				{
					CatchPartsVCS RESULT =null;
					int cpleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int cpright = ((java_cup.runtime.Symbol)stack.peek()).right;
					CatchPartVCS cp = (CatchPartVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CatchPartsVCS(cp, null);
					RESULT.line = (cpleft + 1);
					RESULT.column = (cpright + 1);
					Symbol parser_result = new Symbol(16, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 76:
				{
					CatchPartsVCS RESULT =null;
					int cpleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int cpright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					CatchPartVCS cp = (CatchPartVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					int cpsleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int cpsright = ((java_cup.runtime.Symbol)stack.peek()).right;
					CatchPartsVCS cps = (CatchPartsVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CatchPartsVCS(cp, cps);
					RESULT.line = (cpleft + 1);
					RESULT.column = (cpsright + 1);
					Symbol parser_result = new Symbol(16, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Catch part of five symbols: a VariableDeclarationVCS two below the top and the
				// handler statement on top.
				case 77:
				{
					CatchPartVCS RESULT =null;
					int dleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int dright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VariableDeclarationVCS d = (VariableDeclarationVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int sleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int sright = ((java_cup.runtime.Symbol)stack.peek()).right;
					StatementVCS s = (StatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CatchPartVCS(d, s);
					RESULT.line = (dleft + 1);
					RESULT.column = (sright + 1);
					Symbol parser_result = new Symbol(17, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Throw: two symbols, with the thrown expression on top. Line and column come from
				// the expression, while the span starts at the leading symbol.
				case 78:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ThrowStatementVCS(e);
					RESULT.line = (eleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(15, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Return without a value: ReturnStatementVCS is built with no arguments and
				// positioned from the single symbol.
				case 79:
				{
					StatementVCS RESULT =null;
					int rleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int rright = ((java_cup.runtime.Symbol)stack.peek()).right;
					Object value = ((java_cup.runtime.Symbol)stack.peek()).value;
					RESULT = new ReturnStatementVCS();
					RESULT.line = (rleft + 1);
					RESULT.column = (rright + 1);
					Symbol parser_result = new Symbol(18, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Return with a value: two symbols, and the expression on top supplies both the
				// node's argument and its position.
				case 80:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ReturnStatementVCS(e);
					RESULT.line = (eleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(18, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// No-op statement from one symbol; it holds nothing but its position.
				case 81:
				{
					StatementVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int nright = ((java_cup.runtime.Symbol)stack.peek()).right;
					Object value = ((java_cup.runtime.Symbol)stack.peek()).value;
					RESULT = new NopStatementVCS();
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(19, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Four-symbol proceed with the arguments one below the top. Line and column come
				// from the first symbol, three below the top, not from the arguments.
				case 82:
				{
					StatementVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					Object value = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).value;
					int aleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int aright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					ArgumentsCS a = (ArgumentsCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new ProceedStatementVCS(a);
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(60, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Create expression without initializers: the type one below the top, a trailing
				// symbol on top, and null in place of an InitStatementsVCS.
				case 83:
				{
					VideExpressionVCS RESULT =null;
					int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int tright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					SimpleTypeCS t = (SimpleTypeCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new CreateExpressionVCS(t, null);
					RESULT.line = (tleft + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(20, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Create expression with initializers: five symbols, with the type four below the
				// top and the initializer chain one below it.
				case 84:
				{
					VideExpressionVCS RESULT =null;
					int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int tright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					SimpleTypeCS t = (SimpleTypeCS)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					InitStatementsVCS e = (InitStatementsVCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new CreateExpressionVCS(t, e);
					RESULT.line = (tleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(20, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Last initializer of a create expression, closed with a null tail.
				case 85:
				{
					InitStatementsVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					InitStatementVCS e = (InitStatementVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new InitStatementsVCS(e, null);
					RESULT.line = (eleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(21, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Prepends an initializer to the rest: the head two below the top, one symbol
				// between whose value is not used, and the tail on top.
				case 86:
				{
					InitStatementsVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					InitStatementVCS e = (InitStatementVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int tright = ((java_cup.runtime.Symbol)stack.peek()).right;
					InitStatementsVCS t = (InitStatementsVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new InitStatementsVCS(e, t);
					RESULT.line = (eleft + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(21, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Initializers share one shape, a name and a value expression. Cases 87 to 89
				// choose SimpleInitStatementVCS, LinkInitStatementVCS or InsertInitStatementVCS
				// according to the production that matched. Case 88 covers four symbols instead of
				// three, so its span starts one symbol before its name.
				case 87:
				{
					InitStatementVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new SimpleInitStatementVCS(new SimpleNameCS(n), e);
					RESULT.line = (nleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(22, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 88:
				{
					InitStatementVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new LinkInitStatementVCS(new SimpleNameCS(n), e);
					RESULT.line = (nleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(22, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 89:
				{
					InitStatementVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new InsertInitStatementVCS(new SimpleNameCS(n), e);
					RESULT.line = (nleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(22, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Insert statement: two expressions with one unused symbol between them. The
				// replace statement in case 91 has the same shape and differs only in the node
				// class.
				case 90:
				{
					StatementVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e1 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e2 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new InsertStatementVCS(e1, e2);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(23, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 91:
				{
					StatementVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VideExpressionVCS e1 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e2 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ReplaceStatementVCS(e1, e2);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(24, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Delete statement of two symbols: the expression one below the top and a trailing
				// symbol whose value is not used.
				case 92:
				{
					StatementVCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new DeleteStatementVCS(e);
					RESULT.line = (eleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(25, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Link statement of five symbols: an expression four below the top, a link name
				// two below and a second expression on top.
				case 93:
				{
					StatementVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					VideExpressionVCS e1 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e2 = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new LinkStatementVCS(e1, new SimpleNameCS(n), e2);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(26, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Unlink with a name list on top and null passed as the last argument; case 95
				// passes a third expression there instead and moves the first one to four below
				// the top.
				case 94:
				{
					StatementVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int vleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int vright = ((java_cup.runtime.Symbol)stack.peek()).right;
					SimpleNamesListVCS v = (SimpleNamesListVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new UnlinkStatementVCS(e1, v, null);
					RESULT.line = (e1left + 1);
					RESULT.column = (vright + 1);
					Symbol parser_result = new Symbol(27, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 95:
				{
					StatementVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					SimpleNamesListVCS v = (SimpleNamesListVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new UnlinkStatementVCS(e1, v, e2);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(27, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Last name of a name list, closed with a null tail.
				case 96:
				{
					SimpleNamesListVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int nright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String n = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new SimpleNamesListVCS(new SimpleNameCS(n), null);
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(28, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Prepends a name to the rest of the list; names a, b and c give (a, (b, (c,
				// null))).
				case 97:
				{
					SimpleNamesListVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int vleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int vright = ((java_cup.runtime.Symbol)stack.peek()).right;
					SimpleNamesListVCS v = (SimpleNamesListVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new SimpleNamesListVCS(new SimpleNameCS(n), v);
					RESULT.line = (nleft + 1);
					RESULT.column = (vright + 1);
					Symbol parser_result = new Symbol(28, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Cases 98 and 99 accept either an OCL expression or a Vide expression as a
				// VideExpressionVCS and pass it up unchanged, which relies on OclExpressionCS
				// being assignable to VideExpressionVCS.
				case 98:
				{
					VideExpressionVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(31, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 99:
				{
					VideExpressionVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(31, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Declaration of a name and a type with one symbol between them. Case 101 adds a
				// value expression on top, which moves the name to four below the top.
				case 100:
				{
					VariableDeclarationVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int tright = ((java_cup.runtime.Symbol)stack.peek()).right;
					TypeVCS t = (TypeVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VariableDeclarationVCS(new SimpleNameCS(n), t);
					RESULT.line = (nleft + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(33, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 101:
				{
					VariableDeclarationVCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int tright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					TypeVCS t = (TypeVCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VariableDeclarationVCS(new SimpleNameCS(n), t, e);
					RESULT.line = (nleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(33, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Both a TypeCS and a CollectionTypeVCS are accepted as TypeVCS and passed through
				// unchanged.
				case 102:
				{
					TypeVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					TypeCS t = (TypeCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = t;
					Symbol parser_result = new Symbol(49, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 103:
				{
					TypeVCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					CollectionTypeVCS t = (CollectionTypeVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = t;
					Symbol parser_result = new Symbol(49, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Collection type with a range: seven symbols, with the kind name six below the
				// top, the range four below and the element type one below. Line comes from the
				// kind name and column from the right end of the element type.
				case 104:
				{
					CollectionTypeVCS RESULT =null;
					int ileft = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left;
					int ileft2 = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).right;
					String i = (String)((java_cup.runtime.Symbol) stack.elementAt(top-6)).value;
					int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					CollectionRangeVCS r = (CollectionRangeVCS)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int tright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					TypeCS t = (TypeCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					// The kind name String is wrapped in a CollectionTypeIdentifierCS before use,
					// as it is in case 166.
					RESULT = new CollectionTypeVCS(new CollectionTypeIdentifierCS(i), r, t);
					RESULT.line = (ileft + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(51, ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Range with both bounds: Integer values two below the top and on top, each
				// wrapped in its own start or end node.
				case 105:
				{
					CollectionRangeVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					Integer e1 = (Integer)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					Integer e2 = (Integer)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CollectionRangeVCS(new StartOfCollectionRangeVCS(e1), new EndOfCollectionRangeVCS(e2));
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(52, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Range with only a lower bound: three symbols, with the Integer two below the
				// top. The end uses the no-argument EndOfCollectionRangeVCS constructor, and the
				// other two symbols carry no value used here.
				case 106:
				{
					CollectionRangeVCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					Integer e1 = (Integer)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					RESULT = new CollectionRangeVCS(new StartOfCollectionRangeVCS(e1), new EndOfCollectionRangeVCS());
					RESULT.line = (e1left + 1);
					RESULT.column = (e1right + 1);
					Symbol parser_result = new Symbol(52, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Range with no bounds: one symbol whose value is not used, and a
				// CollectionRangeVCS built with no arguments and no position.
				case 107:
				{
					CollectionRangeVCS RESULT =null;
					RESULT = new CollectionRangeVCS();
					Symbol parser_result = new Symbol(52, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Let expression of four symbols: the declaration two below the top and the
				// expression on top.
				case 108:
				{
					OclExpressionCS RESULT =null;
					int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VariableDeclarationCS v = (VariableDeclarationCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new LetExpressionCS(v, e);
					RESULT.line = (vleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Conditional expression of seven symbols: condition five below the top, then-part
				// three below and else-part one below. Both line and column are taken from the
				// condition symbol.
				case 109:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-5)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int e2right = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int e3left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int e3right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					OclExpressionCS e3 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new IfThenElseExpressionCS(e1, e2, e3);
					RESULT.line = (e1left + 1);
					RESULT.column = (e1right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Binary expressions share one shape: left operand two below the top, an operator
				// symbol between, and right operand on top. The Operator constant is fixed by
				// which of cases 110 to 119 matched; how operators nest is already settled by the
				// parse tables before an action runs.
				case 110:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BinaryExpressionCS(e1, e2, Operator.opEquals);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 111:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BinaryExpressionCS(e1, e2, Operator.opDifferent);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 112:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BinaryExpressionCS(e1, e2, Operator.opGreater);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 113:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BinaryExpressionCS(e1, e2, Operator.opLower);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 114:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BinaryExpressionCS(e1, e2, Operator.opGreaterEquals);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 115:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BinaryExpressionCS(e1, e2, Operator.opLowerEquals);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 116:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BinaryExpressionCS(e1, e2, Operator.opPlus);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 117:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BinaryExpressionCS(e1, e2, Operator.opMinus);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 118:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BinaryExpressionCS(e1, e2, Operator.opMultiply);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 119:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BinaryExpressionCS(e1, e2, Operator.opDivide);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Infix call whose operator is a name read from the middle symbol.
				// VideHelper.generateInfixCall receives both operands, the name and the parser,
				// and the node it returns is positioned right afterwards, so it must not be null.
				case 120:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = VideHelper.generateInfixCall(e1, new SimpleNameCS(n), e2, parser);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Unary minus over the expression on top. The node is positioned from the operand,
				// while the span starts at the preceding symbol; case 122 is the same with opNot.
				case 121:
				{
					OclExpressionCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new UnaryExpressionCS(Operator.opMinus, e);
					RESULT.line = (eleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 122:
				{
					OclExpressionCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new UnaryExpressionCS(Operator.opNot, e);
					RESULT.line = (eleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Prefix call: a name one below the top applied to the expression on top through
				// VideHelper.generatePrefixCall. Line and column both come from the name symbol.
				case 123:
				{
					OclExpressionCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = VideHelper.generatePrefixCall(new SimpleNameCS(n), e);
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Collection operation of eight symbols: source seven below the top, operation
				// name five below, a declaration three below and an expression one below. The
				// declaration is wrapped in a one-element ArgumentsCS.
				case 124:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-7)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-5)).value;
					int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					VariableDeclarationCS v = (VariableDeclarationCS)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int e2right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new CollectionOperationCS(e1, new SimpleNameCS(n), e2, new ArgumentsCS(v));
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-7)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Eleven-symbol form with two declarations five and three below the top; both go
				// into one ArgumentsCS in source order.
				case 125:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-9)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-9)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-9)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-7)).value;
					int v1left = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left;
					int v1right = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).right;
					VariableDeclarationCS v1 = (VariableDeclarationCS)((java_cup.runtime.Symbol) stack.elementAt(top-5)).value;
					int v2left = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int v2right = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					VariableDeclarationCS v2 = (VariableDeclarationCS)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int e2right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new CollectionOperationCS(e1, new SimpleNameCS(n), e2, new ArgumentsCS(v1, v2));
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-9)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Same eleven-symbol layout as case 125, but the value five below the top is cast
				// to OclExpressionCS instead of VariableDeclarationCS before both go into
				// ArgumentsCS.
				case 126:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-9)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-9)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-9)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-7)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-7)).value;
					int v1left = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left;
					int v1right = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).right;
					OclExpressionCS v1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-5)).value;
					int v2left = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int v2right = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					VariableDeclarationCS v2 = (VariableDeclarationCS)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int e2right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new CollectionOperationCS(e1, new SimpleNameCS(n), e2, new ArgumentsCS(v1, v2));
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-9)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Collection operation with only a name: five symbols, with the source four below
				// the top and the name two below. Column is the right end of the name.
				case 127:
				{
					OclExpressionCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					RESULT = new CollectionOperationCS(e, new SimpleNameCS(n));
					RESULT.line = (eleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Collection operation of seven symbols: source six below the top, name four
				// below, an expression two below and an argument chain one below, passed to
				// CollectionOperationCS in that order.
				case 128:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-6)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e2right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int tright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					ArgumentsCS t = (ArgumentsCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new CollectionOperationCS(e1, new SimpleNameCS(n), e2, t);
					RESULT.line = (e1left + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Call on a source expression: six symbols, with the source five below the top,
				// the name three below and the arguments one below.
				// VideHelper.generateOrdinaryCall builds the node, which is positioned here and so
				// must not be null.
				case 129:
				{
					OclExpressionCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-5)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int e2right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					ArgumentsCS e2 = (ArgumentsCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = VideHelper.generateOrdinaryCall(e1, new SimpleNameCS(n), e2);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Attribute access: the source expression two below the top and the name on top.
				// The name is wrapped as an AttributeOrVariableCS inside AttributeCallCS.
				case 130:
				{
					OclExpressionCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int nleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int nright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String n = (String)((java_cup.runtime.Symbol) stack.peek()).value;
				RESULT = new AttributeCallCS(e, new AttributeOrVariableCS(new SimpleNameCS(n)));
				RESULT.line = (eleft + 1);
				RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// A bare name becomes an AttributeOrVariableCS, the same node class wrapped inside
				// the attribute call of case 130.
				case 131:
				{
					OclExpressionCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int nright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String n = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new AttributeOrVariableCS(new SimpleNameCS(n));
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Call of a name with no arguments: three symbols, the name two below the top.
				case 132:
				{
					OclExpressionCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					RESULT = new OperationCallCS(new SimpleNameCS(n));
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Call of a name with arguments: seven symbols, with the name six below the top,
				// two expressions four and two below, and an argument chain one below, all passed
				// to OperationCallCS.
				case 133:
				{
					OclExpressionCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-6)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-6)).value;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e2right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int tright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					ArgumentsCS t = (ArgumentsCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new OperationCallCS(new SimpleNameCS(n), e1, e2, t);
					RESULT.line = (nleft + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-6)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Qualified name used as an expression: the path becomes an AttributeOrVariableCS,
				// the same class used for a bare name.
				case 134:
				{
					OclExpressionCS RESULT =null;
					int pleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int pright = ((java_cup.runtime.Symbol)stack.peek()).right;
					PathNameCS p = (PathNameCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new AttributeOrVariableCS(p);
					RESULT.line = (pleft + 1);
					RESULT.column = (pright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 135:
				{
					OclExpressionCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Three-symbol form that returns the middle expression unchanged; only the span
				// grows to include the two outer symbols.
				case 136:
				{
					OclExpressionCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int right = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = e;
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Macro use: the token text without its first character becomes the macro name, so
				// a token xabc gives abc. An empty token makes substring throw
				// StringIndexOutOfBoundsException.
				case 137:
				{
					OclExpressionCS RESULT =null;
					int mleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int mright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String m = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new Macro(m.substring(1, m.length()));
					RESULT.line = (mleft + 1);
					RESULT.column = (mright + 1);
					Symbol parser_result = new Symbol(37, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Path from two names: the first becomes a one-segment PathNameCS and the second
				// is appended. Names a and b give PathNameCS(PathNameCS(a), b).
				case 138:
				{
					PathNameCS RESULT =null;
					int n1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int n1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n1 = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int n2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int n2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					String n2 = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new PathNameCS(new PathNameCS(new SimpleNameCS(n1)), new SimpleNameCS(n2));
					RESULT.line = (n1left + 1);
					RESULT.column = (n2right + 1);
					Symbol parser_result = new Symbol(38, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Extends an existing path by one name, nesting to the left: a, b and c give ((a,
				// b), c) after case 138 and then this case.
				case 139:
				{
					PathNameCS RESULT =null;
					int n1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int n1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					PathNameCS n1 = (PathNameCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int n2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int n2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					String n2 = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new PathNameCS(n1, new SimpleNameCS(n2));
					RESULT.line = (n1left + 1);
					RESULT.column = (n2right + 1);
					Symbol parser_result = new Symbol(38, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Cases 140 to 142 lift collection literals, other OCL expressions and primitive
				// literals into nonterminal 39 unchanged.
				case 140:
				{
					OclExpressionCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					CollectionLiteralExpCS e = (CollectionLiteralExpCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(39, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 141:
				{
					OclExpressionCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(39, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 142:
				{
					OclExpressionCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					PrimitiveLiteralExpCS e = (PrimitiveLiteralExpCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = e;
					Symbol parser_result = new Symbol(39, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Empty collection literal: three symbols with the kind name two below the top; no
				// parts are passed.
				case 143:
				{
					CollectionLiteralExpCS RESULT =null;
					int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int tright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String t = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					RESULT = new CollectionLiteralExpCS(t);
					RESULT.line = (tleft + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(40, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Collection literal with parts: four symbols, with the kind name three below the
				// top and the part chain one below.
				case 144:
				{
					CollectionLiteralExpCS RESULT =null;
					int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int tright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					String t = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					CollectionLiteralPartsCS e = (CollectionLiteralPartsCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new CollectionLiteralExpCS(t, e);
					RESULT.line = (tleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(40, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Last part of a collection literal, closed with a null tail; case 146 prepends
				// earlier parts across one unused symbol.
				case 145:
				{
					CollectionLiteralPartsCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e1right = ((java_cup.runtime.Symbol)stack.peek()).right;
					CollectionLiteralPartCS e1 = (CollectionLiteralPartCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CollectionLiteralPartsCS(e1, null);
					RESULT.line = (e1left + 1);
					RESULT.column = (e1right + 1);
					Symbol parser_result = new Symbol(41, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 146:
				{
					CollectionLiteralPartsCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					CollectionLiteralPartCS e1 = (CollectionLiteralPartCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					CollectionLiteralPartsCS e2 = (CollectionLiteralPartsCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CollectionLiteralPartsCS(e1, e2);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(41, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// A part is either a range or a single expression; cases 147 and 148 call
				// different CollectionLiteralPartCS constructors for the two.
				case 147:
				{
					CollectionLiteralPartCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					CollectionRangeCS e = (CollectionRangeCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CollectionLiteralPartCS(e);
					RESULT.line = (eleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(42, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 148:
				{
					CollectionLiteralPartCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					VideExpressionVCS e = (VideExpressionVCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CollectionLiteralPartCS(e);
					RESULT.line = (eleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(42, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Range part: the lower expression two below the top and the upper expression on
				// top.
				case 149:
				{
					CollectionRangeCS RESULT =null;
					int e1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int e1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					OclExpressionCS e1 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int e2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int e2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e2 = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new CollectionRangeCS(e1, e2);
					RESULT.line = (e1left + 1);
					RESULT.column = (e2right + 1);
					Symbol parser_result = new Symbol(43, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Literal actions take values from the symbol that are already boxed objects:
				// Integer here, then Double, String, Boolean and a date String in cases 151 to
				// 154. A value of another class fails the cast.
				case 150:
				{
					PrimitiveLiteralExpCS RESULT =null;
					int lleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int lright = ((java_cup.runtime.Symbol)stack.peek()).right;
					Integer l = (Integer)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new IntegerLiteralExpCS(l);
					RESULT.line = (lleft + 1);
					RESULT.column = (lright + 1);
					Symbol parser_result = new Symbol(44, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 151:
				{
					PrimitiveLiteralExpCS RESULT =null;
					int lleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int lright = ((java_cup.runtime.Symbol)stack.peek()).right;
					Double l = (Double)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new RealLiteralExpCS(l);
					RESULT.line = (lleft + 1);
					RESULT.column = (lright + 1);
					Symbol parser_result = new Symbol(44, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 152:
				{
					PrimitiveLiteralExpCS RESULT =null;
					int lleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int lright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String l = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new StringLiteralExpCS(l);
					RESULT.line = (lleft + 1);
					RESULT.column = (lright + 1);
					Symbol parser_result = new Symbol(44, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 153:
				{
					PrimitiveLiteralExpCS RESULT =null;
					int lleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int lright = ((java_cup.runtime.Symbol)stack.peek()).right;
					Boolean l = (Boolean)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new BooleanLiteralExpCS(l);
					RESULT.line = (lleft + 1);
					RESULT.column = (lright + 1);
					Symbol parser_result = new Symbol(44, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Date literals keep the raw String; no date parsing happens in this action.
				case 154:
				{
					PrimitiveLiteralExpCS RESULT =null;
					int lleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int lright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String l = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new DateLiteralExpCS(l);
					RESULT.line = (lleft + 1);
					RESULT.column = (lright + 1);
					Symbol parser_result = new Symbol(44, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Tuple literal: four symbols, with the declaration list one below the top.
				case 155:
				{
					OclExpressionCS RESULT =null;
					int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					VariableDeclarationListCS v = (VariableDeclarationListCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new TupleLiteralExpCS(v);
					RESULT.line = (vleft + 1);
					RESULT.column = (vright + 1);
					Symbol parser_result = new Symbol(45, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 156:
				{
					VariableDeclarationCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VariableDeclarationCS v = (VariableDeclarationCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = v;
					Symbol parser_result = new Symbol(46, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Declaration from a name alone, with no type and no value.
				case 157:
				{
					VariableDeclarationCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int nright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String n = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VariableDeclarationCS(new SimpleNameCS(n));
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(46, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Cases 158 to 160 cover a name with a type, a name with a type and a value, and a
				// name with a value; each uses a different VariableDeclarationCS constructor, and
				// in case 159 the value sits on top with the name four below.
				case 158:
				{
					VariableDeclarationCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int tright = ((java_cup.runtime.Symbol)stack.peek()).right;
					TypeCS t = (TypeCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VariableDeclarationCS(new SimpleNameCS(n), t);
					RESULT.line = (nleft + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(47, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 159:
				{
					VariableDeclarationCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int tright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					TypeCS t = (TypeCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VariableDeclarationCS(new SimpleNameCS(n), t, e);
					RESULT.line = (nleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(47, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 160:
				{
					VariableDeclarationCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int nright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					String n = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int eleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int eright = ((java_cup.runtime.Symbol)stack.peek()).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VariableDeclarationCS(new SimpleNameCS(n), e);
					RESULT.line = (nleft + 1);
					RESULT.column = (eright + 1);
					Symbol parser_result = new Symbol(47, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Simple, collection and tuple types are all lifted into TypeCS unchanged.
				case 161:
				{
					TypeCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					SimpleTypeCS t = (SimpleTypeCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = t;
					Symbol parser_result = new Symbol(48, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 162:
				{
					TypeCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					CollectionTypeCS c = (CollectionTypeCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = c;
					Symbol parser_result = new Symbol(48, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 163:
				{
					TypeCS RESULT =null;
					int left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int right = ((java_cup.runtime.Symbol)stack.peek()).right;
					TupleTypeCS t = (TupleTypeCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = t;
					Symbol parser_result = new Symbol(48, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Simple type from a bare name; case 165 builds it from a qualified path instead.
				case 164:
				{
					SimpleTypeCS RESULT =null;
					int nleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int nright = ((java_cup.runtime.Symbol)stack.peek()).right;
					String n = (String)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new SimpleTypeCS(new SimpleNameCS(n));
					RESULT.line = (nleft + 1);
					RESULT.column = (nright + 1);
					Symbol parser_result = new Symbol(50, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				case 165:
				{
					SimpleTypeCS RESULT =null;
					int pleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int pright = ((java_cup.runtime.Symbol)stack.peek()).right;
					PathNameCS p = (PathNameCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new SimpleTypeCS(p);
					RESULT.line = (pleft + 1);
					RESULT.column = (pright + 1);
					Symbol parser_result = new Symbol(50, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Collection type without a range: four symbols, with the kind name three below
				// the top and the element type one below.
				case 166:
				{
					CollectionTypeCS RESULT =null;
					int ileft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
					int ileft2 = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
					String i = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int tright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					TypeCS t = (TypeCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new CollectionTypeCS(new CollectionTypeIdentifierCS(i), t);
					RESULT.line = (ileft + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(53, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Empty tuple type over three symbols; nothing is read and no position is set.
				case 167:
				{
					TupleTypeCS RESULT =null;
					RESULT = new TupleTypeCS();
					Symbol parser_result = new Symbol(54, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Tuple type with fields: four symbols, with the declaration list one below the
				// top.
				case 168:
				{
					TupleTypeCS RESULT =null;
					int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					VariableDeclarationListCS l = (VariableDeclarationListCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					RESULT = new TupleTypeCS(l);
					RESULT.line = (lleft + 1);
					RESULT.column = (lright + 1);
					Symbol parser_result = new Symbol(54, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Last declaration of a list, closed with a null tail.
				case 169:
				{
					VariableDeclarationListCS RESULT =null;
					int v1left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int v1right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VariableDeclarationCS v1 = (VariableDeclarationCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VariableDeclarationListCS(v1, null);
					RESULT.line = (v1left + 1);
					RESULT.column = (v1right + 1);
					Symbol parser_result = new Symbol(55, ((java_cup.runtime.Symbol)stack.peek()).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Prepends a declaration across one unused symbol; declarations a, b and c give
				// (a, (b, (c, null))).
				case 170:
				{
					VariableDeclarationListCS RESULT =null;
					int v1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
					int v1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
					VariableDeclarationCS v1 = (VariableDeclarationCS)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
					int v2left = ((java_cup.runtime.Symbol)stack.peek()).left;
					int v2right = ((java_cup.runtime.Symbol)stack.peek()).right;
					VariableDeclarationListCS v2 = (VariableDeclarationListCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new VariableDeclarationListCS(v1, v2);
					RESULT.line = (v1left + 1);
					RESULT.column = (v2right + 1);
					Symbol parser_result = new Symbol(55, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Empty argument chain: an empty ArgumentsCS, not null, ends it. The production
				// reads no symbols, so both span ends are set to the right end of the symbol on
				// top, giving a zero-width span there.
				case 171:
				{
					ArgumentsCS RESULT =null;
					RESULT = new ArgumentsCS();
					Symbol parser_result = new Symbol(56, ((java_cup.runtime.Symbol)stack.peek()).right, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Prepends an argument to the rest: the expression one below the top and the
				// remaining arguments on top, two symbols.
				case 172:
				{
					ArgumentsCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int tright = ((java_cup.runtime.Symbol)stack.peek()).right;
					ArgumentsCS t = (ArgumentsCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ArgumentsCS(e, t);
					RESULT.line = (eleft + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(56, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Same empty terminator as case 171, for a second argument-chain nonterminal.
				case 173:
				{
					ArgumentsCS RESULT =null;
					RESULT = new ArgumentsCS();
					Symbol parser_result = new Symbol(57, ((java_cup.runtime.Symbol)stack.peek()).right, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Like case 172 but with three symbols: a leading symbol whose value is not used,
				// the expression one below the top, then the rest. The span starts at that leading
				// symbol, while line comes from the expression.
				case 174:
				{
					ArgumentsCS RESULT =null;
					int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
					int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
					OclExpressionCS e = (OclExpressionCS)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
					int tleft = ((java_cup.runtime.Symbol)stack.peek()).left;
					int tright = ((java_cup.runtime.Symbol)stack.peek()).right;
					ArgumentsCS t = (ArgumentsCS)((java_cup.runtime.Symbol) stack.peek()).value;
					RESULT = new ArgumentsCS(e, t);
					RESULT.line = (eleft + 1);
					RESULT.column = (tright + 1);
					Symbol parser_result = new Symbol(57, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.peek()).right, RESULT);
					return parser_result;
				}
				// Reached for any act_num outside 0 to 174; the checked exception leaves do_action
				// instead of returning a Symbol.
				default:
					throw new Exception("Invalid action number found in internal parse table");
			}
		}

}
