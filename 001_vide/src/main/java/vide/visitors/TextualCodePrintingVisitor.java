/*
 * Prints a VIDE syntax tree back out as indented source text, with one visit method per node kind,
 * each appending to the shared output buffer and recursing into child nodes through accept. The
 * current indent string travels down the tree as the attr argument: incIndent adds one tab, and
 * smartIndent keeps the indent for code blocks because they indent their own contents. List
 * printers such as code blocks and editor code add ';' after a statement only when the flag
 * prevCodeBlock is clear; anything that already ends in a brace or a comment sets that flag, and
 * checkPrevCodeBlock reads it and clears it. A foreach or with statement prints the opening brace
 * itself and sets forEachCodeBlock, so the body block skips its own '{'. When
 * generateCodeForExecution is set, the five primitive type names are printed in lower case.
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
import vide.ast.veb.Macro;
import vide.ast.veb.MacroDeclaration;

public class TextualCodePrintingVisitor extends AbstractVisitor {

	/**
	 * All printed text accumulates here and is never cleared by this class, so a second tree
	 * visited with the same instance is appended after the first.
	 */
	public StringBuffer output = new StringBuffer();
	/**
	 * Read only by the SimpleTypeCS visit, where it switches primitive type names to lower case.
	 */
	protected boolean generateCodeForExecution;
	
	/**
	 * True when the last printed item already ends in a closing brace, a comment or a similar
	 * terminator, so the enclosing statement list must not add ';'.
	 */
	protected boolean prevCodeBlock;
	/**
	 * Set by the foreach/with printer just before visiting its body, so a CodeBlockVCS body omits
	 * the '{' that the foreach printer has already written.
	 */
	protected boolean forEachCodeBlock;
	
	/**
	 * Names that are printed in lower case in execution mode; for example, "Integer" becomes
	 * "integer". The list is static and shared by all instances.
	 */
	protected static final ArrayList<String> videPrimitiveTypes = new ArrayList<String>();
	static {
		// primitive types
		videPrimitiveTypes.add("Boolean");
		videPrimitiveTypes.add("Integer");
		videPrimitiveTypes.add("Real");
		videPrimitiveTypes.add("String");
		videPrimitiveTypes.add("Date");
	}
	
	public TextualCodePrintingVisitor() {
	}
	
	/**
	 * Chains to the no-argument constructor; that constructor leaves the flag false, so its
	 * visitors print type names exactly as parsed.
	 */
	public TextualCodePrintingVisitor(boolean generateCodeForExecution) {
		this();
		this.generateCodeForExecution = generateCodeForExecution;
	}
	
	// the only goal is to set forEachCodeBlock to false
	public <T extends AbstractNode>
	Object
	visit( Class<? extends AbstractNode> _class, T node, Object visitingContext, Object initParams )
	throws VisitorException {
		// The reset happens only after the delegated visit returns, so the nested body visit still
		// sees a value set earlier in that same dispatch.
		Object result = super.visit(_class, node, visitingContext, initParams);

		forEachCodeBlock = false;
		
		return result;
	}

	protected StringBuffer
	append( String s ) {
		return output.append( s );
	}
	
	protected StringBuffer
	append( Object s ) {
		// The attr values passed here are always indent strings, and any other object type would
		// fail the cast with a ClassCastException.
		return output.append( (String) s );
	}

	protected String
	incIndent( Object attr ) {
		// Adds exactly one tab; for example, "\t" becomes "\t\t". Each nesting level in the
		// printed text is one tab.
		return "\t" + attr;
	}
	
	protected String
	decIndent( Object attr ) {
		// Removes at most one leading tab; an empty indent, or one that does not start with a tab,
		// comes back unchanged.
		String indent = (String) attr;
		if (indent.startsWith("\t"))
			return indent.substring(1, indent.length());
		else 
			return indent;
	}
	
	protected boolean checkPrevCodeBlock() {
		// Reading the flag also consumes it, so a terminator seen once suppresses only one ';',
		// and a second call returns false.
		boolean r = prevCodeBlock;
		prevCodeBlock = false;
		return r;
	}

	protected void prepareForStatement(StatementVCS node, Object attr) {
		// A block body stays on the same line after a single space ("if (c) {"), while any other
		// body goes to a new line one level deeper; with attr "\t", that prefix is "\n\t\t".
		append(node, " ", "\n" + incIndent(attr));
	}

	// code blocks keep the current indent, other statements get one more level
	protected String smartIndent( StatementVCS node, Object attr ) {
		// For example, with attr "\t" a block is visited with "\t", so its closing brace lines up
		// with its keyword, while a plain statement is visited with "\t\t".
		if (node instanceof CodeBlockVCS)
			return (String) attr;
		else
			return incIndent(attr);
	}
	
	/**
	 * A null argument means nothing is printed for that case, which lets callers add text for only
	 * one of the two kinds of body.
	 */
	protected void append( StatementVCS node, String onTrue, String onFalse  ) {
		if (node instanceof CodeBlockVCS) {
			if (onTrue != null)
				append(onTrue);
		} else {
			if (onFalse != null)
				append(onFalse);
		}
	}

	public static String removeWhiteChars(String text) {
		// Only tabs and spaces are stripped at the front, but newlines, carriage returns, tabs and
		// spaces are all stripped at the end; "  \tfoo \r\n" becomes "foo", and whitespace alone
		// becomes "".
		while (text.startsWith("\t") || text.startsWith(" "))
			text = text.substring(1);
		while (text.endsWith("\n") || text.endsWith("\r") || text.endsWith("\t") || text.endsWith(" "))
			text = text.substring(0, text.length()-1);
		return text;
	}
	
	public Object
	visit( Macro node, Object attr ) throws VisitorException {
		append("@" + node.macroName);
		return attr;
	}

	public Object
	visit( MacroDeclaration node, Object attr ) throws VisitorException {
		// The macro code is printed one level deeper than the tags, and then ';' and the closing
		// tag are printed at the outer indent; setting prevCodeBlock stops the enclosing list from
		// adding a second ';'.
		append(
			"<macro name=\"" + node.macroData.macroName + 
			"\", veb=\"" + node.macroData.diagramURL + "\">\n" +
			incIndent(attr)
		);
		node.code.accept(this, incIndent(attr));
		append(
			";\n" + attr + "</macro>"
		);
		prevCodeBlock = true;
		
		return attr;
	}
	
	public Object
	visit( ActivityReferenceVCS node, Object attr ) throws VisitorException {
		// Printed as path, a dot, then name, for example "P.m".
		node.path.accept(this, attr);
		append(".");
		node.name.accept(this, attr);
		return attr;
	}
	
	public Object
	visit( VariableDeclarationCS node, Object attr ) throws VisitorException {
		// The type and the initial value are both optional here, giving forms such as "x", "x: T"
		// or "x: T = 1".
		node.name.accept(this, attr);
		if (node.type != null) {
			append(": ");
			node.type.accept(this, attr);
		}
		if (node.initValue != null) {
			append(" = ");
			node.initValue.accept(this, attr);
		}
		return attr;
	}

	public Object
	visit( VariableDeclarationListCS node, Object attr ) throws VisitorException {
		// The caller has already written the indent before the first declaration, so only the
		// later ones are prefixed with attr; two declarations at "\t" print "a: T,\n\tb: U", and
		// an empty list prints nothing.
		int i = 1;
		for (VariableDeclarationCS decl : node.declarations) {
			if (i != 1)
				append(attr);
			decl.accept(this, attr);
			if (i != node.declarations.size()) {
				append(",\n");
			}
			i++;
		}
		return attr;
	}

	/**
	 * Unlike VariableDeclarationCS, this node always has a type, so ": " is printed without a null
	 * check; only the initial value is optional.
	 */
	public Object
	visit( VariableDeclarationVCS node, Object attr ) throws VisitorException {
		node.name.accept(this, attr);
		append(": ");
		node.type.accept(this, attr);
		if (node.initValue != null) {
			append(" = ");
			node.initValue.accept(this, attr);
		}
		return attr;
	}
	
	public Object
	visit( VideMethodBodyDeclsVCS node, Object attr ) throws VisitorException {
		// Between declarations, a block body already ends with '}' and needs only a newline, while
		// any other body gets ";\n"; the last declaration gets ';' only for a non-block body, and
		// no trailing newline.
		int i = 1;
		for (VideMethodBodyDeclVCS decl : node.declarations) {
			append(attr);
			decl.accept(this, attr);
			if (i != node.declarations.size()) {
				append(decl.statement, "\n", ";\n");	 
			} else {
				if (!(decl.statement instanceof CodeBlockVCS)) {
					append(";");
				}
			}
			i++;
		}
		return attr;
	}

	public Object
	visit( VideMethodBodyDeclVCS node, Object attr ) throws VisitorException {
		// The activity reference is printed inline after "context ", so it is visited with an
		// empty indent; the body indent comes from smartIndent, so a block body's closing brace
		// lines up with the indent passed in.
		append(attr + "context ");
		node.activityReference.accept(this, "");
		append(" body ");
		node.statement.accept(this, smartIndent(node.statement, attr));
		return attr;
	}

	//=================== Editor

	public Object 
	visit( VideEditorCode node, Object attr ) throws VisitorException {
		// Each editor statement goes on its own line; ';' is added unless the statement set
		// prevCodeBlock, for example an add-module command whose body ends in '}'. Consuming the
		// flag here keeps it from affecting the next statement.
		for (VideEditorStatement statement : node.statements) {
			append( attr );
			statement.accept( this, attr );
			if (!checkPrevCodeBlock())
				append( ";");
			append( "\n" );
		}
		return attr;
	}
	
	public Object 
	visit( AddModuleCmd node, Object attr  ) throws VisitorException {
		// The module body is copied verbatim between the braces; prevCodeBlock stops the editor
		// code printer from adding ';' after the closing brace.
		append(
			"add module " + node.moduleName + " {" + node.moduleBody + "}"	
		);
		prevCodeBlock = true;
		return attr;
	}

	public Object 
	visit( AddWrapperModuleCmd node, Object attr  ) throws VisitorException {
		// For example, "add module M as wrapper on h:8080"; because prevCodeBlock stays clear, the
		// editor code printer follows it with ';'.
		append(
			"add module " + node.moduleName + " as wrapper on " + node.host + ":" + node.port	
		);
		return attr;
	}
	
	public Object
	visit( ChangeModuleCmd node, Object attr ) throws VisitorException {
		// The shortcut flag chooses the short keyword, giving "cm M" instead of "change module M".
		if (node.shortcut)
			append( "cm " );
		else
			append( "change module " );
		node.modulePath.accept(this, attr);	
		return attr;
	}
	
	public Object
	visit( ListCmd node, Object attr ) throws VisitorException {
		if (node.shortcut)
			append( "ls" );
		else	
			append( "list" );
		return attr;
	}
	
	public Object
	visit( ModulePath node, Object attr ) throws VisitorException {
		append( node.moduleName );
		return attr;
	}
	
	public Object
	visit( RemoveModuleCmd node, Object attr ) throws VisitorException {
		// For example, "rm M" when shortcut is set and "remove module M" otherwise; the name
		// follows a single space in both forms.
		if (node.shortcut)
			append( "rm" );
		else	
			append( "remove module" );
		append( " " + node.moduleName );
		return attr;
	}

	public Object
	visit( PromoteToProxyCmd node, Object attr ) throws VisitorException {
		// The parameter list is printed one level deeper than the command, and it starts on the
		// line after "with (".
		append( "promote " );
		node.proxyClassName.accept(this, attr);
		append( " to proxy on " );
		node.url.accept(this, attr);
		append( " with (\n" + incIndent(attr) );
		node.parameters.accept(this, incIndent(attr));
		append( attr + "\n)" );
		return attr;
	}
	
	public Object
	visit( AddEndPointCmd node, Object attr ) throws VisitorException {
		append( "add endpoint " );
		node.endPointName.accept(this, attr);
		append( " on " );
		node.wrapperClass.accept(this, attr);
		append( " with (\n" + incIndent(attr) );
		// As in the promote command, the parameters are visited with the deeper indent, so
		// declarations after the first line up one tab further in than the command.
		node.parameters.accept(this, incIndent(attr));
		append( attr + "\n)" );
		return attr;
	}
	
	public Object
	visit( CreateCmd node, Object attr ) throws VisitorException {
		// Always printed with empty parentheses, for example "create C()"; this node carries no
		// arguments.
		append( "create " );
		node.className.accept(this, attr);
		append("()");
		return attr;
	}
	
	// --------------- Expressions
	
	public Object
	visit( ArgumentsCS node, Object attr ) throws VisitorException {
		// Arguments are separated by ", " with no trailing separator; an empty list prints
		// nothing, so a call prints as "f()".
		int i = 1;
		for (OclExpressionCS arg : node.expressions) {
			arg.accept(this, attr);
			if (i != node.expressions.size())
				append(", ");
			i++;
		}
		return attr;
	}

	public Object 
	visit( AttributeCallCS node, Object attr ) throws VisitorException {
		// The receiver is printed without parentheses even when it is a compound expression,
		// followed by a dot and the attribute.
		node.expression.accept(this, attr);
		append(".");
		node.attribute.accept(this, attr);
		return null;
	}

	public Object
	visit( AttributeOrVariableCS node, Object attr ) throws VisitorException {
		// When both are set, the simple name is printed and the path is ignored.
		if (node.name != null)
			node.name.accept(this, attr);
		else
			node.path.accept(this, attr);
		return attr;
	}
	
	public Object
	visit( BinaryExpressionCS node, Object attr ) throws VisitorException {
		// An operand is put in parentheses whenever it is a binary expression, a collection
		// operation or an operation call, whatever the precedence; a tree for a + (b * c) prints
		// as "a + (b * c)", and a literal or variable operand stays bare.
		boolean addParenthesis = false;
		if (node.expression1 instanceof BinaryExpressionCS
				|| node.expression1 instanceof CollectionOperationCS
				|| node.expression1 instanceof OperationCallCS) {
			append("(");
			addParenthesis = true;
		}
		node.expression1.accept(this, attr);
		if (addParenthesis) append(")");
		output.append(" ");
		node.operator.accept(this, attr);
		append(" ");
		addParenthesis = false;
		if (node.expression2 instanceof BinaryExpressionCS
				|| node.expression2 instanceof CollectionOperationCS
				|| node.expression2 instanceof OperationCallCS) {
			append("(");
			addParenthesis = true;
		}
		node.expression2.accept(this, attr);
		if (addParenthesis) append(")");
		return attr;
	}

	public Object
	visit( CollectionOperationCS node, Object attr ) throws VisitorException {
		// Prints "coll->method(args | body)"; the " | " appears only when arguments and a body
		// expression are both present, so only a body gives "s->m(e)" and only arguments give
		// "s->m(a)".
		node.collection.accept(this, attr);
		append("->");
		node.method.accept(this, attr);
		append("(");
		if (node.arguments.expressions.size() > 0) {
			node.arguments.accept(this, attr);
			if (node.expression != null)
				append(" | ");
		}
		if (node.expression != null)
			node.expression.accept(this, attr);
		append(")");
		return attr;
	}

	public Object
	visit( CreateExpressionVCS node, Object attr ) throws VisitorException {
		// A null or empty set of init statements prints just "T create"; otherwise the statements
		// are printed one level deeper inside braces, with the closing brace at the current
		// indent.
		node.type.accept(this, attr);
		append(" create");
		if (node.initStatements != null && node.initStatements.statements.size() > 0) {
			append(" {\n");
			node.initStatements.accept(this, incIndent(attr));
			append(attr + "}");
		}
		return attr;
	}
	
	public Object
	visit( IfThenElseExpressionCS node, Object attr ) throws VisitorException {
		// Each branch goes on its own line one level deeper; with attr "" the output is "if (c)
		// then\n\ta\nelse\n\tb\nendif".
		append("if (");
		node.condition.accept(this, attr);
		String newIndent = incIndent(attr); 
		append(") then\n" + newIndent);
		node.thenExpression.accept(this, newIndent);
		append("\n" + attr + "else\n" + newIndent);
		node.elseExpression.accept(this, newIndent);
		append("\n" + attr + "endif");
		return attr;
	}

	public Object
	visit( LetExpressionCS node, Object attr ) throws VisitorException {
		// Printed on a single line, as "let x: T = v in expr", at the current indent.
		append("let ");
		node.variableDeclaration.accept(this, attr);
		append(" in ");
		node.expression.accept(this, attr);
		return attr;
	}

	public Object
	visit( OperationCallCS node, Object attr ) throws VisitorException {
		// The receiver is optional; only a binary receiver is put in parentheses, as in "(a +
		// b).f(x)", and without a receiver just "f(x)" is printed.
		if (node.expression != null) {
			boolean addParenthesis = false;
			if (node.expression instanceof BinaryExpressionCS) {
				append("(");
				addParenthesis = true;
			}
			node.expression.accept(this, attr);
			if (addParenthesis) append(")");
			append(".");
		}
		node.operation.accept(this, attr);
		append("(");
		node.arguments.accept(this, attr);
		append(")");
		return attr;
	}

	public Object
	visit( Operator node, Object attr ) throws VisitorException {
		append(node.getSign());
		return attr;
	}
	
	public Object
	visit( UnaryExpressionCS node, Object attr )
	throws VisitorException 
	{
		// A plain variable operand follows the sign after a space ("<sign> x"); any other operand
		// is put in parentheses directly after the sign ("<sign>(a + b)").
		append(node.operator.getSign());
		boolean addParenthesis = !(node.expression instanceof AttributeOrVariableCS);
		if (addParenthesis)
			append("(");
		else
			append(" ");
		node.expression.accept(this, attr);
		if (addParenthesis) append(")");
		return attr;
	}

	// ------------------------
	// OCL functions identifiers

	public Object visit(CollectionMethodIdentifierCS node, Object attr) throws VisitorException {
		append( node.getName() );
		return attr;
	  }

	public Object visit(CollectionTypeIdentifierCS node, Object attr) throws VisitorException {
		append( node.getName() );
		return attr;
	  }

	// ----------------
	// OCL literal expressions
	
	public Object
	visit( BooleanLiteralExpCS node, Object attr ) throws VisitorException {
		append(node.getValueAsString());
		return attr;
	}
	
	public Object
	visit( CollectionLiteralExpCS node, Object attr ) throws VisitorException {
		// The collection identifier name, a space, and then the braced item list, for example "Set
		// {1, 2..5}".
		append(node.collTypeIdentifier.getName() + " ");
		node.parts.accept(this, attr);
		return attr;
	}
	
	public Object
	visit( CollectionRangeCS node, Object attr ) throws VisitorException {
		// Printed as "from..to" with no spaces around the dots.
		node.expressionFrom.accept(this, attr);
		append("..");
		node.expressionTo.accept(this, attr);
		return attr;
	}
	
	public Object
	visit( DateLiteralExpCS node, Object attr ) throws VisitorException {
		append(node.getValueAsString());
		return attr;
	}
	
	public Object
	visit( IntegerLiteralExpCS node, Object attr )	throws VisitorException {
		append(node.getValueAsString());
		return attr;
	}
	
	public Object
	visit( RealLiteralExpCS node, Object attr )	throws VisitorException {
		append(node.getValueAsString());
		return attr;
	}
	
	public Object
	visit( StringLiteralExpCS node, Object attr )	throws VisitorException {
		// The value is wrapped in single quotes exactly as getValueAsString returns it.
		append("'" + node.getValueAsString() + "'");
		return attr;
	}
	
	public Object
	visit( TupleLiteralExpCS node, Object attr ) throws VisitorException {
		// The tuple fields are printed one per line, one level deeper, and the closing brace is
		// printed at the current indent, as in "Tuple {\n\ta = 1,\n\tb = 2\n}".
		String newIndent = incIndent(attr);
		append("Tuple {\n" + newIndent);
		node.varDeclList.accept(this, newIndent);
		append("\n" + attr + "}");
		return attr;
	}
	
	public Object 
	visit( CollectionLiteralPartCS node, Object attr ) throws VisitorException {
		// A part is either a range or a single expression; when the range is set, the expression
		// is not printed.
		if (node.range != null)
			node.range.accept(this, attr);
		else 
			node.expression.accept(this, attr);
		return attr;
	}
	
	public Object 
	visit( CollectionLiteralPartsCS node, Object attr ) throws VisitorException {
		// Items are separated by ", " inside braces, and an empty item list prints "{}".
		append("{");
		int i = 1;
		for (CollectionLiteralPartCS part : node.items) {
			part.accept(this, attr);
			if (i != node.items.size())
				append(", ");
			i++;
		}
		append("}");
		return attr;
	}

	//========
	// Names
	
	public Object visit( PathNameCS node, Object attr ) throws VisitorException {
		append( node.nameAsString() );
		return attr;
	  }

	public Object visit( SimpleNameCS node, Object attr ) throws VisitorException {
		append( node.value );
		return attr;
	  }
	
	public Object visit( SimpleNamesListVCS node, Object attr ) throws VisitorException {
		// Names are comma-separated with no trailing separator; an unlink statement uses this to
		// list its link names.
		int i = 1;
		for (SimpleNameCS name : node.names) {
			name.accept(this, attr);
			if (i != node.names.size()) {
				append(", ");
			}
			i++;
		}
		return attr;
	  }

	public Object
	visit( AssignmentStatementVCS node, Object attr ) throws VisitorException {
		// The plain assignment operator prints only its own sign; any other operator gets '='
		// appended, so an operator whose sign is "+" prints "x += 1".
		node.lValue.accept(this, attr);
		append(" ");
		node.operator.accept(this, attr);
		if (node.operator != Operator.opAssign)
			append("=");		
		append(" ");
		node.rValue.accept(this, attr);
		return attr;
	}
	
	public Object 
	visit( BlockCommentVCS node, Object attr ) throws VisitorException {
		append("/*");
		int i = 0;
		for (String line : node.comment.split("\\n")) {
			line = removeWhiteChars(line);
			if (line.length() != 0) {
				append("\n");
				append(attr + "   " + line);
			}
			i++;
		}
		append("\n" + attr + "*/");
		prevCodeBlock = true;
		return attr;
	}

	public Object 
	visit( CodeBlockVCS node, Object attr ) throws VisitorException {
		// The flag is cleared first, so a value left over from before the block cannot suppress
		// ';' for its first statement. The forEachCodeBlock flag is consumed here, so nested
		// blocks print their own '{'. With attr "" and one statement, the output is
		// "{\n\tstmt;\n}".
		prevCodeBlock = false;
		if (!forEachCodeBlock) append( "{" );
		forEachCodeBlock = false;
		append( "\n" );
		for (StatementVCS statement : node.statements) {
			append( incIndent(attr) );
			statement.accept( this, incIndent(attr) );
			if (!checkPrevCodeBlock())
				append( ";");
			append( "\n" );
		}
		append( attr + "}" );
		// Set only after the closing brace, so the enclosing statement list does not put ';' after
		// '}'.
		prevCodeBlock = true;
		return attr;
	}
	
	public Object
	visit( DeleteStatementVCS node, Object attr ) throws VisitorException {
		node.expression.accept(this, attr);
		append(" delete");
		return attr;
	}

	public Object
	visit( DoWhileStatementVCS node, Object attr ) throws VisitorException {
		// A block body gives "do {...} while (c)"; any other body gives "do", then the statement
		// on a deeper line with ';', then "while (c)" on a new line at the current indent.
		append("do");
		prepareForStatement(node.statement, attr); 
		node.statement.accept(this, smartIndent(node.statement, attr));
		append(node.statement, " ", ";\n" + attr);
		append("while (");
		node.whileExpression.accept(this, attr);
		append(")");
		// Setting the flag stops the enclosing list from adding ';' after the closing parenthesis
		// of the while condition.
		prevCodeBlock = true;
		return null;
	}

	// This visit function is to handle both with- and foreach- statements 
	public Object
	visit( ForeachStatementVCS node, Object attr ) throws VisitorException {
		// The with and foreach forms differ only in the keyword, which is chosen with instanceof.
		// A named block body prints "coll foreach { x |\n\tstmt;\n}", a named plain body prints
		// "coll foreach { x | stmt; }", and an unnamed plain body prints "coll foreach stmt" with
		// no braces.
		node.expression.accept(this, attr);
		append(" ");
		if (node instanceof WithStatementVCS)
			append("with");
		else
			append("foreach");
		// The brace is printed here when there is a block body or a named iterator. With a name
		// but a non-block body, the brace is closed after the body.
		if ((node.statements instanceof CodeBlockVCS) || (node.name != null)) {
			append(" {");
		}
		if (node.name != null) {
			append(" ");
			node.name.accept(this, attr);
			append(" |");
		}
		append(node.statements, null, " ");
		// Set immediately before the body visit so the body's CodeBlockVCS skips its '{', which
		// was printed above.
		forEachCodeBlock = true;
		node.statements.accept(this, smartIndent(node.statements, attr));
		// Only a named plain body still has an open brace at this point; its ';' is added unless
		// the body set the flag, and the flag is then set so no second ';' follows " }".
		if (!(node.statements instanceof CodeBlockVCS) && (node.name != null)) {
			if (!checkPrevCodeBlock())
				append(";");
			append(" }");
			prevCodeBlock = true;
		}
		return attr;
	}
	
	public Object 
	visit( ForStatementVCS node, Object attr ) throws VisitorException {
		// For example, "for (i: Integer = 0) while (i < n)", followed by the body laid out as
		// prepareForStatement and smartIndent decide.
		append("for (");
		node.variableDecl.accept(this, attr);
		append(") while (");
		node.whileExpression.accept(this, attr);
		append(")");
		prepareForStatement(node.statement, attr);
		node.statement.accept(this, smartIndent(node.statement, attr));
		return attr;
	}
	
	public Object
	visit( IfElseStatementVCS node, Object attr ) throws VisitorException {
		// The if part is printed by the IfStatementVCS printer through the class-based dispatch;
		// it also adds ';' after a plain then-branch, because the node is an if-else. "else" then
		// follows a block on the same line, or otherwise starts a new line at the current indent.
		visit(IfStatementVCS.class, node, attr, null);
		append(node.statement, " ", "\n" + attr);
		append("else");
		prepareForStatement(node.elseStatement, attr);
		// Cleared so a '}' left by the then-branch cannot suppress ';' after a plain else-branch;
		// the flag now reflects only the else-branch.
		prevCodeBlock = false;
		node.elseStatement.accept( this, smartIndent(node.elseStatement, attr) );
		return attr;
	}

	public Object
	visit( IfStatementVCS node, Object attr ) throws VisitorException {
		append( "if (" );
		node.expression.accept(this, attr);
		append( ")" );
		prepareForStatement(node.statement, attr); 
		node.statement.accept(this, smartIndent(node.statement, attr));
		// A plain if leaves the ';' to the enclosing list, but in the if-else form the ';' must
		// come before "else", so it is added here.
		if (!(node.statement instanceof CodeBlockVCS) && node instanceof IfElseStatementVCS)
			append(";");
		return attr;
	}
	
	public Object
	visit( InitStatementsVCS node, Object attr ) throws VisitorException {
		// The statements are separated by ';' with none after the last, and each line ends with a
		// newline so that a caller's closing brace starts a new line.
		int k = 1;
		for (StatementVCS statement : node.statements) {
			append(attr);
			statement.accept(this, attr);
			if (k != node.statements.size())
				append(";");
			append("\n");
			k++;
		}
		return attr;
	}
	
	public Object
	visit( InsertInitStatementVCS node, Object attr ) throws VisitorException {
		// Printed as "name insert expr" inside a create block's init statements.
		node.name.accept(this, attr);
		append(" insert ");
		node.expression.accept(this, attr);
		return attr;
	}
	
	public Object
	visit( InsertStatementVCS node, Object attr ) throws VisitorException {
		node.expression1.accept(this, attr);
		append(" insert ");
		node.expression2.accept(this, attr);
		return attr;
	}

	public Object 
	visit( LineCommentVCS node, Object attr ) throws VisitorException {
		// The comment text is trimmed and printed after "// ", and the flag stops a ';' from being
		// added after a line comment.
		String comment = removeWhiteChars(node.comment);
		append("// " + comment);
		prevCodeBlock = true;
		return attr;
	}

	public Object
	visit( LinkInitStatementVCS node, Object attr ) throws VisitorException {
		// For example, "link r to e" inside a create block; unlike LinkStatementVCS, there is no
		// leading receiver expression.
		append("link ");
		node.name.accept(this, attr);
		append(" to ");
		node.expression.accept(this, attr);
		return attr;
	}
	
	public Object
	visit( LinkStatementVCS node, Object attr ) throws VisitorException {
		node.expression1.accept(this, attr);
		append(" ");
		append("link ");
		node.name.accept(this, attr);
		append(" to ");
		node.expression2.accept(this, attr);
		return attr;
	}

	public Object
	visit( NopStatementVCS node, Object attr ) throws VisitorException {
		append("nop");
		return attr;
	}

	public Object
	visit( ProceedStatementVCS node, Object attr ) throws VisitorException {
		// Always printed with parentheses, so an empty argument list gives "proceed()".
		append("proceed");
		append("(");
		node.arguments.accept(this, attr);
		append(")");
		return attr;
	}
	
	public Object
	visit( ReplaceStatementVCS node, Object attr ) throws VisitorException {
		node.expression1.accept(this, attr);
		append(" replace ");
		node.expression2.accept(this, attr);
		return attr;
	}

	public Object
	visit( ReturnStatementVCS node, Object attr ) throws VisitorException {
		// A return without an expression prints just "return".
		append("return");
		if (node.expression != null) {
			append(" ");
			node.expression.accept(this, attr);
		}
		return attr;
	}
	
	public Object
	visit( SimpleInitStatementVCS node, Object attr ) throws VisitorException {
		node.name.accept(this, attr);
		// Init statements use ":=" as the operator, unlike assignment statements, which print
		// their operator's sign.
		append(" := ");
		node.expression.accept(this, attr);
		return attr;
	}
	
	public Object
	visit( SwitchStatementVCS node, Object attr ) throws VisitorException {
		// The cases are printed one level deeper than "switch", each on its own line; the default
		// is printed at the same depth as the cases, and the closing brace goes on a new line at
		// the current indent.
		append("switch (");
		node.expression.accept(this, attr);
		append(") {\n");
		String valueIndent = incIndent(attr);
		node.caseParts.accept(this, valueIndent);
		if (node.defaultStatement != null) {
			append(valueIndent + "default:");
			prepareForStatement(node.defaultStatement, valueIndent); 
			node.defaultStatement.accept(this, smartIndent(node.defaultStatement, valueIndent));
			// A plain default statement needs its ';' here, because the flag set below stops the
			// enclosing list from adding one after the switch's closing brace.
			append(node.defaultStatement, null, ";");
		}
		append("\n" + attr + "}");
		prevCodeBlock = true;
		return attr;
	}
	
	public Object 
	visit( ThrowStatementVCS node, Object attr ) throws VisitorException {
		append("throw ");
		node.expression.accept(this, attr);
		return attr;
	}
	  
	public Object
	visit( TryStatementVCS node, Object attr ) throws VisitorException {
		// A block body is followed directly by the catch parts ("try {...} catch ..."), while a
		// plain body ends with ';' and a new line at the current indent before them.
		append("try");
		prepareForStatement(node.statement, attr); 
		node.statement.accept(this, smartIndent(node.statement, attr));
		append(node.statement, "", ";\n" + attr);
		node.catchParts.accept(this, attr);
		return attr;
	}
	
	public Object
	visit( UnlinkStatementVCS node, Object attr ) throws VisitorException {
		// For example, "a unlink r1, r2 from b"; the " from" part appears only when the second
		// expression is present.
		node.expression1.accept(this, attr);
		append(" unlink ");
		node.linkNames.accept(this, attr);
		if (node.expression2 != null) {
			append(" from ");
			node.expression2.accept(this, attr);
		}
		return attr;
	}

	public Object
	visit( WhileStatementVCS node, Object attr ) throws VisitorException {
		append("while (");
		node.whileExpression.accept(this, attr);
		append(")");
		prepareForStatement(node.statement, attr); 
		node.statement.accept( this, smartIndent(node.statement, attr) );
		return attr;
	}

	public Object
	visit( WithStatementVCS node, Object attr ) throws VisitorException {
		// Delegates to the foreach printer, which checks instanceof WithStatementVCS to print
		// "with" instead of "foreach".
		return visit(ForeachStatementVCS.class, node, attr, null);
	}

	// -------------------------------------------------------
	
	public Object 
	visit( CasePartsVCS node, Object attr ) throws VisitorException {
		// Each case is printed on its own line, prefixed with the switch's value indent.
		for (CasePartVCS part : node.parts) {
			append(attr);
			part.accept(this, attr);
			append("\n");
		}
		return attr;
	}
	
	public Object 
	visit( CasePartVCS node, Object attr ) throws VisitorException {
		// For example, "case 1:" followed by a block on the same line, or a plain statement on a
		// deeper line.
		append("case ");
		node.value.accept(this, attr);
		append(":");
		prepareForStatement(node.statement, attr); 
		node.statement.accept(this, smartIndent(node.statement, attr));
		// Reads and clears the flag left by the case statement. A block body gets no ';',
		// other statements get one.
		if (!checkPrevCodeBlock())
			append(";");
		return attr;
	}
	
	public Object 
	visit( CatchPartsVCS node, Object attr ) throws VisitorException {
		int i = 1;
		for (CatchPartVCS part : node.parts) {
			// From the second part on, when the previous body did not set the flag, the indent and
			// a space are printed before " catch ".
			if (i != 1 && !prevCodeBlock) {
				append(attr + " ");
			}
			append(" catch ");
			// Cleared before each part, so the value read at the next iteration comes only from
			// this part's body.
			prevCodeBlock = false;
			part.accept(this, attr);
			if (i != node.parts.size())
				append(part.statement, "", "\n");
			i++;
		}
		// Every catch body already ends in '}' or ';', so the flag stops the enclosing list from
		// adding another ';'.
		prevCodeBlock = true;
		return attr;
	}
	
	public Object 
	visit( CatchPartVCS node, Object attr ) throws VisitorException {
		// Prints "(decl)" and then the body; a plain body gets its ';' here because the parts list
		// does not add one.
		append("(");
		node.variableDecl.accept(this, attr);
		append(")");
		prepareForStatement(node.statement, attr); 
		node.statement.accept(this, smartIndent(node.statement, attr));
		append(node.statement, "", ";");
		return attr;
	}
	
	// ================================
	
	public Object 
	visit( CollectionRangeVCS node, Object attr ) throws VisitorException {
		// Prints "[*]" when many() is true, otherwise "[start..end]", where the end may itself
		// print as '*'.
		append("[");
		if (node.many()) {
			append("*");
		} else {
			node.startingValue.accept(this, attr);
			append("..");
			node.endingValue.accept(this, attr);
		}
		append("]");
		return attr;
	}
	
	public Object 
	visit( CollectionTypeCS node, Object attr ) throws VisitorException {
		// For example, "Set(T)"; the identifier is printed through its own visit and the element
		// type goes in parentheses.
		node.collTypeIdentifier.accept(this, attr);
		append("(");
		node.type.accept(this, attr);
		append(")");
		return attr;
	}

	public Object 
	visit( CollectionTypeVCS node, Object attr ) throws VisitorException {
		// The range comes between the identifier and the element type, as in "Sequence[0..*](T)".
		node.collTypeIdentifier.accept(this, attr);
		node.range.accept(this, attr);
		append("(");
		node.type.accept(this, attr);
		append(")");
		return attr;
	}

	public Object 
	visit( EndOfCollectionRangeVCS node, Object attr ) throws VisitorException {
		// Prints '*' for an unbounded end and otherwise visits the end value.
		if (node.many())
			append("*");
		else 
			node.value.accept(this, attr);
		return attr;
	}
	
	public Object 
	visit( SimpleTypeCS node, Object attr ) throws VisitorException {
		// The simple name is used when present and lower-cased only in execution mode for one of
		// the five primitive names, so "Real" becomes "real" while other names stay unchanged; a
		// path-only type is printed through the path visit without any lower-casing.
		if (node.name != null) {
			String typeName = node.name.value;
			if (generateCodeForExecution && videPrimitiveTypes.contains(typeName))
				typeName = typeName.toLowerCase();
			append(typeName);
		} else
			node.path.accept(this, attr);
		return attr;
	}

	public Object 
	visit( StartOfCollectionRangeVCS node, Object attr ) throws VisitorException {
		// The range start is always a value; only the end can be '*'.
		node.value.accept(this, attr);
		return attr;
	}

	public Object
	visit( TupleTypeCS node, Object attr ) throws VisitorException {
		// Fields are printed one per line, one level deeper, with the closing parenthesis at the
		// current indent, as in "TupleType (\n\ta: T,\n\tb: U\n)".
		String newIndent = incIndent(attr);
		append("TupleType (\n" + newIndent);
		node.varDeclList.accept(this, newIndent);
		append("\n" + attr + ")");
		return attr;
	}
	
}
