/*
 * Translates a VIDE syntax tree into an SBQL syntax tree by double dispatch: each visit method
 * returns an SBQL Expression, an SBQL Statement or null, and the context argument is passed as
 * null throughout. The expression, statement and block helpers are the only ways children are
 * visited, so they decide how results combine: expressions used as statements are wrapped, and
 * null results are dropped from blocks. Declared types become strings built from TypeNameMapper
 * and Tokens, not tree nodes. A Macro node that reaches the visitor throws, so macro uses have to
 * be replaced before mapping.
 */
package odra.compiler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import model.exporters.helpers.sbql.classes.Tokens;
import model.repository.TypeNameMapper;

import odra.sbql.ast.expressions.BinaryExpression;
import odra.sbql.ast.expressions.CallExpression;
import odra.sbql.ast.expressions.ConditionalExpression;
import odra.sbql.ast.expressions.DotExpression;
import odra.sbql.ast.expressions.Expression;
import odra.sbql.ast.expressions.LiteralExpression;
import odra.sbql.ast.expressions.NameExpression;
import odra.sbql.ast.expressions.UnaryExpression;
import odra.sbql.ast.statements.BlockStatement;
import odra.sbql.ast.statements.DoWhileStatement;
import odra.sbql.ast.statements.ExpressionStatement;
import odra.sbql.ast.statements.ForEachStatement;
import odra.sbql.ast.statements.IfStatement;
import odra.sbql.ast.statements.ReturnStatement;
import odra.sbql.ast.statements.Statement;
import odra.sbql.ast.statements.ThrowStatement;
import odra.sbql.ast.statements.TryCatchStatement;
import odra.sbql.ast.statements.VariableDeclarationStatement;
import odra.sbql.ast.statements.WhileStatement;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.declarations.VideMethodBodyDeclsVCS;
import vide.ast.editor.statements.CLICommands.CLICommand;
import vide.ast.editor.statements.CLICommands.CreateCmd;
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
import vide.ast.expressions.Operator;
import vide.ast.expressions.UnaryExpressionCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.expressions.identifiers.CollectionMethodIdentifierCS;
import vide.ast.expressions.identifiers.CollectionTypeIdentifierCS;
import vide.ast.expressions.literals.BooleanLiteralExpCS;
import vide.ast.expressions.literals.CollectionLiteralExpCS;
import vide.ast.expressions.literals.CollectionRangeCS;
import vide.ast.expressions.literals.DateLiteralExpCS;
import vide.ast.expressions.literals.IntegerLiteralExpCS;
import vide.ast.expressions.literals.RealLiteralExpCS;
import vide.ast.expressions.literals.StringLiteralExpCS;
import vide.ast.expressions.literals.TupleLiteralExpCS;
import vide.ast.expressions.literals.parts.CollectionLiteralPartCS;
import vide.ast.names.PathNameCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.AssignmentStatementVCS;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.DeleteStatementVCS;
import vide.ast.statements.DoWhileStatementVCS;
import vide.ast.statements.ForStatementVCS;
import vide.ast.statements.ForeachStatementVCS;
import vide.ast.statements.IfElseStatementVCS;
import vide.ast.statements.IfStatementVCS;
import vide.ast.statements.InitStatementVCS;
import vide.ast.statements.InsertStatementVCS;
import vide.ast.statements.LinkInitStatementVCS;
import vide.ast.statements.LinkStatementVCS;
import vide.ast.statements.NopStatementVCS;
import vide.ast.statements.ProceedStatementVCS;
import vide.ast.statements.ReplaceStatementVCS;
import vide.ast.statements.ReturnStatementVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.SwitchStatementVCS;
import vide.ast.statements.ThrowStatementVCS;
import vide.ast.statements.TryStatementVCS;
import vide.ast.statements.UnlinkStatementVCS;
import vide.ast.statements.WhileStatementVCS;
import vide.ast.statements.comments.CommentVCS;
import vide.ast.statements.parts.CasePartVCS;
import vide.ast.statements.parts.CatchPartVCS;
import vide.ast.types.CollectionRangeVCS;
import vide.ast.types.CollectionTypeCS;
import vide.ast.types.CollectionTypeVCS;
import vide.ast.types.SimpleTypeCS;
import vide.ast.types.TupleTypeCS;
import vide.ast.types.TypeVCS;
import vide.ast.veb.Macro;
import vide.ast.veb.MacroDeclaration;
import vide.visitors.AbstractVisitor;
import vide.visitors.VisitorException;

/**
 * Maps VIDE code onto an SBQL syntax tree. Statements give odra.sbql.ast statements, expressions
 * give SBQL queries. Editor code holding one method body declaration gives that body's block
 * (the procedure header is written by the caller); other editor code gives a block of its
 * statements. Comments, nop, macro declarations and client commands other than create give nothing.
 * <p>
 * The forms: classes are created through their module variable ("T create {a := 1}" gives
 * "create T(1 as a)"), values are inserted into multi-valued attributes with ":<<" as named
 * subobjects, links are pointer subobjects ("ref q as name"), collection operations become
 * "where", "as", ".", "order by", the bag operators and the aggregates, and VIDE's switch and
 * for become an if chain and a while loop.
 */
public class SBQLMappingVisitor extends AbstractVisitor {

	// ---------------------------------------------------------------- helpers

	protected Expression expression(AbstractNode node) throws VisitorException {
		// Only nodes whose visit returns an Expression may be passed here; a visit that returns a
		// Statement (a replace of an attribute, for one) makes the cast throw ClassCastException,
		// and a null node throws NullPointerException on accept.
		return (Expression) node.accept(this, null);
	}

	/**
	 * A statement; an expression used as a statement is run for its effect.
	 */
	protected Statement statement(AbstractNode node) throws VisitorException {
		// A missing child, such as an absent else branch or switch default, maps to null, which
		// IfStatement takes as "no branch" and block skips.
		if (node == null)
			return null;
		// Comments, nop, client commands and macro declarations return null here; null fails
		// instanceof and is passed through by the cast below.
		Object result = node.accept(this, null);
		// An expression in statement position, such as an assignment or a call, is run only for
		// its effect.
		if (result instanceof Expression)
			return new ExpressionStatement((Expression) result);
		return (Statement) result;
	}

	/**
	 * Keeps the statements in source order; nodes that give no code are left out rather than
	 * becoming empty statements.
	 */
	protected BlockStatement block(Collection<? extends AbstractNode> nodes) throws VisitorException {
		List<Statement> statements = new ArrayList<Statement>();
		for (AbstractNode node : nodes) {
			Statement s = statement(node);
			if (s != null)
				statements.add(s);
		}
		return new BlockStatement(statements);
	}

	/**
	 * A null argument list gives an empty list. The list is a mutable ArrayList, which the
	 * fallback in the collection-operation visit relies on when it inserts the collection at its
	 * front.
	 */
	protected List<Expression> arguments(ArgumentsCS node) throws VisitorException {
		List<Expression> result = new ArrayList<Expression>();
		if (node != null)
			for (OclExpressionCS argument : node.expressions)
				result.add(expression(argument));
		return result;
	}

	protected static Expression binary(Expression left, String operator, Expression right) {
		return new BinaryExpression(left, operator, right);
	}

	/**
	 * With no arguments this gives a call with an empty, fixed-size argument list, as used for
	 * "_init".
	 */
	protected static Expression call(String name, Expression... arguments) {
		return new CallExpression(name, Arrays.asList(arguments));
	}

	protected static Expression not(Expression e) {
		return new UnaryExpression("not", e);
	}

	protected static Expression name(String name) {
		return new NameExpression(name);
	}

	/**
	 * "q as name"
	 */
	protected static Expression as(Expression e, String name) {
		return binary(e, "as", name(name));
	}

	/**
	 * The struct of the given parts, "q1, q2, ...", or null for none.
	 */
	protected static Expression struct(List<Expression> parts) {
		// Parts are chained to the left, so [a, b, c] gives ((a , b) , c). One part is returned
		// unchanged, and an empty list gives null, so callers check for emptiness before using the
		// result.
		Expression result = null;
		for (Expression part : parts)
			result = result == null ? part : binary(result, ",", part);
		return result;
	}

	/**
	 * A value that goes into a pointer: its reference, not its value.
	 */
	protected Expression value(VideExpressionVCS node, boolean reference) throws VisitorException {
		Expression e = expression(node);
		// A reference is marked by a unary node using Tokens.refToken around the mapped query.
		return reference ? new UnaryExpression(Tokens.refToken, e) : e;
	}

	/**
	 * A dotted name from a VIDE path ("p::C" gives "p.C").
	 */
	protected static Expression path(PathNameCS path) {
		// Segments nest to the left, so p::q::C gives ((p.q).C); an empty path gives null.
		Expression result = null;
		for (String part : path.nameAsArray())
			result = result == null ? name(part) : new DotExpression(result, name(part));
		return result;
	}

	/**
	 * The SBQL type of a declaration: standard types by their SBQL names, classes as references to
	 * their SBQL class ("ref PersonClass"), collections with their cardinality ("integer [0..*]"),
	 * tuples as records.
	 */
	protected String type(TypeVCS node) throws VisitorException {
		if (node instanceof SimpleTypeCS) {
			SimpleTypeCS type = (SimpleTypeCS) node;
			// A simple type carries either a single name or a qualified path; both are reduced to
			// an array of segments.
			String[] names = type.name != null ? new String[] { type.name.value } : type.path.nameAsArray();
			// Only the last segment decides whether the type is a standard one.
			String last = names[names.length - 1];
			// A standard type drops any package prefix and is written by its SBQL name alone.
			if (TypeNameMapper.isStdLibType(last))
				return TypeNameMapper.getSbqlTypeNameFor(last, null);
			// A class type begins with the reference token and a space, followed by each package
			// segment and the dot separator. For p::Person this gives refToken, a space, "p",
			// dotSeparator, then the class name.
			StringBuilder result = new StringBuilder(Tokens.refToken).append(Tokens.whiteSpace);
			for (int i = 0; i < names.length - 1; i++)
				result.append(names[i]).append(Tokens.dotSeparator);
			// A relational wrapper type keeps its VIDE name unchanged; any other class name is
			// rewritten by TypeNameMapper.
			return result.append(type.rdbWrapperType ? last : TypeNameMapper.getSbqlTypeNameFor(last, null)).toString();
		}
		if (node instanceof CollectionTypeVCS) {
			CollectionTypeVCS type = (CollectionTypeVCS) node;
			// Element type first, then the declared bounds, for example the element type followed
			// by a space and "[1..5]" from cardinality.
			return type(type.type) + Tokens.whiteSpace + cardinality(type.range);
		}
		if (node instanceof CollectionTypeCS)
			return type(((CollectionTypeCS) node).type) + " [0..*]";
		if (node instanceof TupleTypeCS) {
			// Each field is written as "name : type; " with its type mapped recursively, and the
			// record is closed with the scope-closing token.
			StringBuilder result = new StringBuilder("record { ");
			for (VariableDeclarationCS field : ((TupleTypeCS) node).varDeclList.declarations)
				result.append(field.name.value).append(" : ").append(type(field.type)).append("; ");
			return result.append(Tokens.scopeCloseToken).toString();
		}
		// Any other kind of type node has no SBQL form and stops the mapping.
		throw new VisitorException("No SBQL type for: " + node);
	}

	protected static String cardinality(CollectionRangeVCS range) {
		// An unbounded range is written with the fixed form "[0..*]", whatever its lower bound.
		if (range.many())
			return "[0..*]";
		// Only the upper bound may be many. A range of 1 to 5 gives multSignOpen + "1" + multConn
		// + "5" + multSignClose, and 1 to many gives the same with "*" as the upper bound.
		String upper = range.endingValue.many() ? "*" : String.valueOf(range.endingValue.value.value);
		return Tokens.multSignOpen + range.startingValue.value.value + Tokens.multConn + upper + Tokens.multSignClose;
	}

	/**
	 * The object and the name of an attribute target ("o.items" gives o and items; a bare
	 * attribute belongs to self).
	 */
	protected Expression targetObject(VideExpressionVCS target) throws VisitorException {
		// Only an attribute call names its owner; any other target is taken as an attribute of
		// self.
		if (target instanceof AttributeCallCS)
			return expression(((AttributeCallCS) target).expression);
		return name("self");
	}

	protected String targetName(VideExpressionVCS target) throws VisitorException {
		// For "o.items" the name is the attribute's, "items"; a path name is rejected below.
		if (target instanceof AttributeCallCS)
			return ((AttributeCallCS) target).attribute.name.value;
		if (target instanceof AttributeOrVariableCS && ((AttributeOrVariableCS) target).name != null)
			return ((AttributeOrVariableCS) target).name.value;
		throw new VisitorException("Not an attribute or a variable: " + target);
	}

	/**
	 * Inserts a value into a multi-valued target: a local variable gets the union, an attribute a
	 * new subobject, "o :<< (q as items)".
	 */
	protected Expression insert(StatementVCS node, VideExpressionVCS target, Expression value) throws VisitorException {
		// The name is resolved first, so a target that is neither an attribute nor a named
		// variable throws before any code is built.
		String name = targetName(target);
		// A variable is a bag of values, so "x insert q" becomes "x := x union q".
		if (node.insertTargetIsVariable)
			return binary(name(name), ":=", binary(name(name), "union", value));
		// An attribute gets a new named subobject, "owner :<< (q as items)", with owner taken from
		// targetObject.
		return binary(targetObject(target), ":<<", as(value, name));
	}

	// ---------------------------------------------------------------- declarations and blocks

	public Object visit(VideEditorCode node, Object context) throws VisitorException {
		// A lone method body gives its block directly, for the caller to put under a procedure
		// header; any other mix of statements is mapped into one block.
		if (node.statements.size() == 1 && node.statements.get(0) instanceof VideMethodBodyDeclVCS)
			return node.statements.get(0).accept(this, context);
		return block(node.statements);
	}

	public Object visit(VideMethodBodyDeclsVCS node, Object context) throws VisitorException {
		return block(node.declarations);
	}

	public Object visit(VideMethodBodyDeclVCS node, Object context) throws VisitorException {
		// The result is always a BlockStatement: a block body is passed through, a single
		// statement is wrapped, and a missing body gives an empty block.
		Statement body = statement(node.statement);
		if (body instanceof BlockStatement)
			return body;
		List<Statement> statements = new ArrayList<Statement>();
		if (body != null)
			statements.add(body);
		return new BlockStatement(statements);
	}

	public Object visit(CodeBlockVCS node, Object context) throws VisitorException {
		return block(node.statements);
	}

	public Object visit(VariableDeclarationVCS node, Object context) throws VisitorException {
		// The initial value is optional; the declared type is rendered as an SBQL type string.
		Expression init = node.initValue == null ? null : expression(node.initValue);
		return new VariableDeclarationStatement(node.name.value, type(node.type), init);
	}

	public Object visit(CommentVCS node, Object context) throws VisitorException {
		return null;
	}

	public Object visit(NopStatementVCS node, Object context) throws VisitorException {
		return null;
	}

	/**
	 * Client commands are run by the client itself, not compiled.
	 */
	public Object visit(CLICommand node, Object context) throws VisitorException {
		return null;
	}

	/**
	 * Macro declarations give no code; their uses must be resolved (MacroResolvingVisitor) first.
	 */
	public Object visit(MacroDeclaration node, Object context) throws VisitorException {
		return null;
	}

	public Object visit(Macro node, Object context) throws VisitorException {
		// Reaching a macro use means resolution has not run, so mapping cannot continue.
		throw new VisitorException("Unresolved macro: @" + node.macroName);
	}

	public Object visit(CreateCmd node, Object context) throws VisitorException {
		// The created class is called without arguments, giving "create C()".
		return new UnaryExpression("create", call(node.className.value));
	}

	// ---------------------------------------------------------------- statements

	/**
	 * "x := q"; "x += q" gives "x := x + q"; a pointer gets the reference, "x := ref q".
	 */
	public Object visit(AssignmentStatementVCS node, Object context) throws VisitorException {
		// The target is mapped on its own, so it appears as its own tree on the left of ":=".
		Expression target = expression(node.lValue);
		// For a pointer target the right side is wrapped as a reference.
		Expression value = value(node.rValue, node.lValue.isAssoc);
		// For a compound operator the value is rebuilt from fresh mappings of both sides, dropping
		// the reference wrapping. For "x += 2" this gives "x := x + 2".
		if (node.operator != Operator.opAssign)
			value = binary(expression(node.lValue), node.operator.getSign(), expression(node.rValue));
		return binary(target, ":=", value);
	}

	public Object visit(InsertStatementVCS node, Object context) throws VisitorException {
		// The inserted value is a reference when the inserted expression itself is an association.
		return insert(node, node.expression1, value(node.expression2, node.expression2.isAssoc));
	}

	/**
	 * A multi-valued attribute loses its subobjects and gets the new ones; a variable is assigned.
	 */
	public Object visit(ReplaceStatementVCS node, Object context) throws VisitorException {
		Expression value = value(node.expression2, node.expression2.isAssoc);
		// For a variable only its name is needed; the old contents are replaced by a plain
		// assignment.
		if (node.insertTargetIsVariable)
			return binary(name(targetName(node.expression1)), ":=", value);
		// The delete must come first; inserting first would make the delete remove the new
		// subobjects as well. The block result means replace can only appear in statement
		// position.
		List<Statement> statements = new ArrayList<Statement>();
		statements.add(new ExpressionStatement(new UnaryExpression("delete", expression(node.expression1))));
		statements.add(new ExpressionStatement(insert(node, node.expression1, value)));
		return new BlockStatement(statements);
	}

	public Object visit(DeleteStatementVCS node, Object context) throws VisitorException {
		return new UnaryExpression("delete", expression(node.expression));
	}

	/**
	 * "o link items to q" gives the pointer subobject "o :<< (ref q as items)".
	 */
	public Object visit(LinkStatementVCS node, Object context) throws VisitorException {
		// A link always stores a reference, never the value, under the link's name.
		return binary(expression(node.expression1), ":<<", as(value(node.expression2, true), node.name.value));
	}

	/**
	 * Deletes the pointers named, all of them or only those to the given object.
	 */
	public Object visit(UnlinkStatementVCS node, Object context) throws VisitorException {
		List<Statement> statements = new ArrayList<Statement>();
		for (SimpleNameCS link : node.linkNames.names) {
			// One delete is made per link name, on the pointers "o.name".
			Expression pointers = new DotExpression(expression(node.expression1), name(link.value));
			// With a target object, pointers are filtered by identity: "((o.items as l) where l =
			// q).l", so only pointers to q are deleted.
			if (node.expression2 != null)
				pointers = new DotExpression(binary(as(pointers, "l"), "where", binary(name("l"), "=",
						expression(node.expression2))), name("l"));
			statements.add(new ExpressionStatement(new UnaryExpression("delete", pointers)));
		}
		// A single name gives its delete alone; several give a block, and no names give an empty
		// block.
		return statements.size() == 1 ? statements.get(0) : new BlockStatement(statements);
	}

	public Object visit(IfStatementVCS node, Object context) throws VisitorException {
		return new IfStatement(expression(node.expression), statement(node.statement), null);
	}

	public Object visit(IfElseStatementVCS node, Object context) throws VisitorException {
		return new IfStatement(expression(node.expression), statement(node.statement), statement(node.elseStatement));
	}

	/**
	 * An if chain comparing the value with each case.
	 */
	public Object visit(SwitchStatementVCS node, Object context) throws VisitorException {
		// The chain is built from the inside out, starting from the default (null if absent), so
		// the first case ends up as the outermost test.
		Statement result = statement(node.defaultStatement);
		List<CasePartVCS> parts = node.caseParts.parts;
		// With cases 1 and 2 and default d this gives "if v = 1 then s1 else if v = 2 then s2 else
		// d". The switched expression is mapped again for each case, so each test evaluates it
		// anew.
		for (int i = parts.size() - 1; i >= 0; i--)
			result = new IfStatement(binary(expression(node.expression), "=", expression(parts.get(i).value)),
					statement(parts.get(i).statement), result);
		return result;
	}

	public Object visit(WhileStatementVCS node, Object context) throws VisitorException {
		return new WhileStatement(expression(node.whileExpression), statement(node.statement));
	}

	public Object visit(DoWhileStatementVCS node, Object context) throws VisitorException {
		// The body comes before the condition, so it runs once before the first test.
		return new DoWhileStatement(statement(node.statement), expression(node.whileExpression));
	}

	/**
	 * The variable's declaration followed by the while loop, in a block of their own.
	 */
	public Object visit(ForStatementVCS node, Object context) throws VisitorException {
		// The own block scopes the loop variable to the loop; the loop body is the for statement's
		// body as it stands.
		List<Statement> statements = new ArrayList<Statement>();
		statements.add(statement(node.variableDecl));
		statements.add(new WhileStatement(expression(node.whileExpression), statement(node.statement)));
		return new BlockStatement(statements);
	}

	/**
	 * "q foreach { x | ... }" gives "for each (q as x) do { ... }"; without a name the body runs
	 * in each element's environment. "with" maps the same way.
	 */
	public Object visit(ForeachStatementVCS node, Object context) throws VisitorException {
		// Naming the domain with "as" binds each element to the variable inside the body.
		Expression domain = expression(node.expression);
		if (node.name != null)
			domain = as(domain, node.name.value);
		return new ForEachStatement(domain, statement(node.statements));
	}

	public Object visit(ReturnStatementVCS node, Object context) throws VisitorException {
		// A bare return gives a ReturnStatement with a null expression.
		return new ReturnStatement(node.expression == null ? null : expression(node.expression));
	}

	public Object visit(ThrowStatementVCS node, Object context) throws VisitorException {
		return new ThrowStatement(expression(node.expression));
	}

	public Object visit(TryStatementVCS node, Object context) throws VisitorException {
		// Catch clauses are added in source order, each carrying its variable name, the variable's
		// SBQL type string and its handler.
		TryCatchStatement result = new TryCatchStatement(statement(node.statement));
		for (CatchPartVCS part : node.catchParts.parts)
			result.catches.add(new TryCatchStatement.Catch(part.variableDecl.name.value, type(part.variableDecl.type),
					statement(part.statement)));
		return result;
	}

	public Object visit(ProceedStatementVCS node, Object context) throws VisitorException {
		// Proceed is a call named by Tokens.proceedToken with the mapped arguments.
		return new CallExpression(Tokens.proceedToken, arguments(node.arguments));
	}

	// ---------------------------------------------------------------- expressions

	public Object visit(AttributeOrVariableCS node, Object context) throws VisitorException {
		// A simple name gives a name expression; a qualified one is mapped to a dotted path.
		return node.name != null ? name(node.name.value) : path(node.path);
	}

	public Object visit(PathNameCS node, Object context) throws VisitorException {
		return path(node);
	}

	public Object visit(AttributeCallCS node, Object context) throws VisitorException {
		// The attribute is visited like any name, giving "o.a".
		return new DotExpression(expression(node.expression), expression(node.attribute));
	}

	public Object visit(OperationCallCS node, Object context) throws VisitorException {
		// Without a receiver the call stands alone, "op(args)"; otherwise it is evaluated in the
		// receiver's environment, "o.op(args)".
		Expression call = new CallExpression(node.operation.value, arguments(node.arguments));
		return node.expression == null ? call : new DotExpression(expression(node.expression), call);
	}

	public Object visit(BinaryExpressionCS node, Object context) throws VisitorException {
		// The VIDE operator is passed through by its sign, with no translation.
		return binary(expression(node.expression1), node.operator.getSign(), expression(node.expression2));
	}

	public Object visit(UnaryExpressionCS node, Object context) throws VisitorException {
		return new UnaryExpression(node.operator.getSign(), expression(node.expression));
	}

	public Object visit(IfThenElseExpressionCS node, Object context) throws VisitorException {
		return new ConditionalExpression(expression(node.condition), expression(node.thenExpression),
				expression(node.elseExpression));
	}

	/**
	 * "let v = q1 in q2" gives "(q1 as v).q2".
	 */
	public Object visit(LetExpressionCS node, Object context) throws VisitorException {
		// The bound value is named and the body is evaluated in that binder's environment.
		return new DotExpression(as(expression(node.variableDeclaration.initValue), node.variableDeclaration.name.value),
				expression(node.expression));
	}

	/**
	 * "T create { a := q1; b insert q2; link c to q3 }" gives "create T(q1 as a, q2 as b, ref q3
	 * as c)"; a class with a generated id is initialised by its _init method.
	 */
	public Object visit(CreateExpressionVCS node, Object context) throws VisitorException {
		List<Expression> fields = new ArrayList<Expression>();
		if (node.initStatements != null)
			for (StatementVCS init : node.initStatements.statements) {
				// Every init statement is cast to InitStatementVCS; any other statement kind
				// throws ClassCastException.
				InitStatementVCS field = (InitStatementVCS) init;
				// Link inits and association values are stored as references; other values are
				// copied as they are.
				boolean reference = field instanceof LinkInitStatementVCS || field.expression.isAssoc;
				fields.add(as(value(field.expression, reference), field.name.value));
			}
		List<Expression> arguments = new ArrayList<Expression>();
		// Without initialisers no argument is passed, giving "create T()".
		if (!fields.isEmpty())
			arguments.add(struct(fields));
		// A plain name gives one segment, a path several.
		String[] names = node.type.name != null ? new String[] { node.type.name.value } : node.type.path.nameAsArray();
		// The class call is innermost, and package segments wrap it to the left: p::T gives
		// "p.T(...)".
		Expression created = new CallExpression(names[names.length - 1], arguments);
		for (int i = names.length - 2; i >= 0; i--)
			created = new DotExpression(name(names[i]), created);
		created = new UnaryExpression("create", created);
		// Classes with a generated id get "(create T(...))._init()", so _init runs on the new
		// object.
		if (node.idAttribName != null)
			created = new DotExpression(created, call("_init"));
		return created;
	}

	// ---------------------------------------------------------------- collection operations

	/**
	 * The iterator names of a collection operation ("c->select(x | ...)" has x), none for the
	 * iterator-less form.
	 */
	protected static List<String> iterators(CollectionOperationCS node) {
		List<String> result = new ArrayList<String>();
		// Declared iterators ("x : T") and bare names both count; other arguments, such as
		// expressions, are skipped. Source order is kept.
		for (OclExpressionCS argument : node.arguments.expressions) {
			if (argument instanceof VariableDeclarationCS)
				result.add(((VariableDeclarationCS) argument).name.value);
			else if (argument instanceof AttributeOrVariableCS && ((AttributeOrVariableCS) argument).name != null)
				result.add(((AttributeOrVariableCS) argument).name.value);
		}
		return result;
	}

	/**
	 * "c->op(x | body)" in SBQL: the domain is "c as x" (a struct of binders for several
	 * iterators), and results are projected back onto x. Operations without a body map onto the
	 * aggregates, "in" and the bag operators; the sequence operations SBQL has no operator for are
	 * called as functions of the collection, "first(c)", "at(c; i)".
	 */
	public Object visit(CollectionOperationCS node, Object context) throws VisitorException {
		Expression collection = expression(node.collection);
		int id = node.method.getId();
		// Operations with a body take this branch; the rest fall through to the argumentless and
		// argument forms below.
		if (node.expression != null) {
			List<String> names = iterators(node);
			if (id == CollectionMethodIdentifierCS.ITERATE) {
				// Iterate needs at least two arguments, the first giving the iterator and the
				// second a declared accumulator; otherwise get or the cast throws.
				VariableDeclarationCS accumulator = (VariableDeclarationCS) node.arguments.expressions.get(1);
				// This gives a call of the iterate token with "c as x", "init as acc" and the
				// body, in that order.
				return call(Tokens.iterateToken, as(collection, names.get(0)),
						as(expression(accumulator.initValue), accumulator.name.value), expression(node.expression));
			}
			Expression domain = collection;
			// With no iterator the domain is the bare collection, so the body is evaluated in each
			// element's environment.
			if (!names.isEmpty()) {
				List<Expression> binders = new ArrayList<Expression>();
				for (String n : names)
					binders.add(as(collection, n));
				domain = struct(binders);
			}
			Expression body = expression(node.expression);
			switch (id) {
			case CollectionMethodIdentifierCS.SELECT:
			// Select and any get the same form: the filtered binders projected onto the iterator.
			case CollectionMethodIdentifierCS.ANY:
				return project(binary(domain, "where", body), names);
			case CollectionMethodIdentifierCS.REJECT:
				return project(binary(domain, "where", not(body)), names);
			case CollectionMethodIdentifierCS.COLLECT:
			case CollectionMethodIdentifierCS.COLLECT_NESTED:
				// Collect evaluates the body for each element, with no projection.
				return new DotExpression(domain, body);
			case CollectionMethodIdentifierCS.EXISTS:
				return call("exists", binary(domain, "where", body));
			case CollectionMethodIdentifierCS.FOR_ALL:
				// forAll holds when no element fails the body: "not exists(domain where not
				// body)".
				return not(call("exists", binary(domain, "where", not(body))));
			case CollectionMethodIdentifierCS.ONE:
				// One holds when exactly one element satisfies the body.
				return binary(call("count", binary(domain, "where", body)), "=", new LiteralExpression(1));
			case CollectionMethodIdentifierCS.IS_UNIQUE:
				// Unique when the count of values equals the count of distinct values: the values
				// 1, 2, 2 give 3 against 2, so false.
				return binary(call("count", new DotExpression(domain, body)), "=",
						call("count", call("distinct", new DotExpression(domain, body))));
			case CollectionMethodIdentifierCS.SORTED_BY:
				return project(binary(domain, "order by", body), names);
			}
			// Any other operation with a body has no SBQL form.
			throw new VisitorException("No SBQL form for: " + node.method.getName());
		}
		List<Expression> arguments = arguments(node.arguments);
		// Operations without a body take at most their first argument; null when there is none.
		Expression argument = arguments.isEmpty() ? null : arguments.get(0);
		switch (id) {
		case CollectionMethodIdentifierCS.SIZE:
			return call("count", collection);
		case CollectionMethodIdentifierCS.COUNT:
			if (argument == null)
				return call("count", collection);
			// count(x) counts the elements equal to x: "count((c as e) where e = x)".
			return call("count", binary(as(collection, "e"), "where", binary(name("e"), "=", argument)));
		case CollectionMethodIdentifierCS.SUM:
		case CollectionMethodIdentifierCS.AVG:
		case CollectionMethodIdentifierCS.MIN:
		case CollectionMethodIdentifierCS.MAX:
			// These aggregates are written by the operation's own name.
			return call(node.method.getName(), collection);
		case CollectionMethodIdentifierCS.IS_EMPTY:
			return not(call("exists", collection));
		case CollectionMethodIdentifierCS.NOT_EMPTY:
			return call("exists", collection);
		case CollectionMethodIdentifierCS.INCLUDES:
			return binary(argument, "in", collection);
		case CollectionMethodIdentifierCS.EXCLUDES:
			return not(binary(argument, "in", collection));
		case CollectionMethodIdentifierCS.INCLUDES_ALL:
			// includesAll gets the same "in" form as includes, with the argument collection on the
			// left.
			return binary(argument, "in", collection);
		case CollectionMethodIdentifierCS.EXCLUDES_ALL:
			// The argument and the collection must share no element.
			return not(call("exists", binary(argument, "intersect", collection)));
		case CollectionMethodIdentifierCS.UNION:
		case CollectionMethodIdentifierCS.INCLUDING:
		case CollectionMethodIdentifierCS.APPEND:
			return binary(collection, "union", argument);
		case CollectionMethodIdentifierCS.PREPEND:
			return binary(argument, "union", collection);
		case CollectionMethodIdentifierCS.INTERSECTION:
			return binary(collection, "intersect", argument);
		case CollectionMethodIdentifierCS.EXCLUDING:
			return binary(collection, "minus", argument);
		case CollectionMethodIdentifierCS.SYMMETRIC_DIFFERENCE:
			// Elements of either side not in the other: "(c minus a) union (a minus c)".
			return binary(binary(collection, "minus", argument), "union", binary(argument, "minus", collection));
		case CollectionMethodIdentifierCS.AS_SET:
		case CollectionMethodIdentifierCS.AS_ORDERED_SET:
			// The set conversions remove duplicates.
			return call("distinct", collection);
		case CollectionMethodIdentifierCS.AS_BAG:
		case CollectionMethodIdentifierCS.AS_SEQUENCE:
		case CollectionMethodIdentifierCS.FLATTEN:
			// These conversions leave the query unchanged.
			return collection;
		}
		// Remaining operations become functions of the collection, with it as first argument:
		// "c->at(i)" gives "at(c, i)".
		arguments.add(0, collection);
		return new CallExpression(node.method.getName(), arguments);
	}

	protected static Expression project(Expression e, List<String> names) {
		// Exactly one iterator projects the result back onto that binder; with none or several,
		// the where or order by result is returned as it is.
		return names.size() == 1 ? new DotExpression(e, name(names.get(0))) : e;
	}

	// ---------------------------------------------------------------- literals

	public Object visit(IntegerLiteralExpCS node, Object context) throws VisitorException {
		// The literal's value is wrapped as it stands.
		return new LiteralExpression(node.value);
	}

	public Object visit(RealLiteralExpCS node, Object context) throws VisitorException {
		return new LiteralExpression(node.value);
	}

	public Object visit(StringLiteralExpCS node, Object context) throws VisitorException {
		return new LiteralExpression(node.value);
	}

	public Object visit(BooleanLiteralExpCS node, Object context) throws VisitorException {
		return new LiteralExpression(node.value);
	}

	/**
	 * The date's text coerced to a date, "(date) '2008-05-01'".
	 */
	public Object visit(DateLiteralExpCS node, Object context) throws VisitorException {
		// The date's text is coerced with a "(date)" unary node.
		return new UnaryExpression("(date)", new LiteralExpression(node.getValueAsString()));
	}

	/**
	 * "Bag{1, 2}" gives "bag(1, 2)"; sets are made distinct.
	 */
	public Object visit(CollectionLiteralExpCS node, Object context) throws VisitorException {
		List<Expression> elements = new ArrayList<Expression>();
		for (CollectionLiteralPartCS part : node.parts.items)
			elements.add(part.range != null ? expression(part.range) : expression(part.expression));
		List<Expression> arguments = new ArrayList<Expression>();
		if (!elements.isEmpty())
			arguments.add(struct(elements));
		// Elements are joined as one struct argument; an empty literal gives "bag()".
		Expression bag = new CallExpression("bag", arguments);
		String kind = node.collTypeIdentifier.getName();
		// The collection kind is compared by name; Set and OrderedSet are wrapped in distinct, and
		// other kinds stay a plain bag.
		if (kind.equals(CollectionTypeIdentifierCS.ctSet.getName())
				|| kind.equals(CollectionTypeIdentifierCS.ctOrderedSet.getName()))
			return call("distinct", bag);
		return bag;
	}

	public Object visit(CollectionRangeCS node, Object context) throws VisitorException {
		// A range literal becomes a call "range(from, to)".
		return call("range", expression(node.expressionFrom), expression(node.expressionTo));
	}

	/**
	 * "Tuple{a = 1, b = 'x'}" gives the struct "1 as a, 'x' as b".
	 */
	public Object visit(TupleLiteralExpCS node, Object context) throws VisitorException {
		// Each field's value is named after the field, in declaration order.
		List<Expression> fields = new ArrayList<Expression>();
		for (VariableDeclarationCS field : node.varDeclList.declarations)
			fields.add(as(expression(field.initValue), field.name.value));
		// A tuple with no fields gives null, from struct.
		return struct(fields);
	}
}
