/*
 * Walks an editor syntax tree to collect the names visible inside a method body: the UML operation
 * the body implements, its class attributes and parameters, and every local variable declared in
 * it. A method body declaration must be visited before any variable declaration, since it creates
 * the shared contextNames that later declarations append to. Variables from nested blocks and
 * branches all land in one flat list, in visiting order. Any code block or editor code is marked
 * context-correct without further checks.
 */
package vide.typechecker;

import model.repository.TypeNameMapper;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Variable;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.editor.statements.VideEditorStatement;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.ForStatementVCS;
import vide.ast.statements.IfElseStatementVCS;
import vide.ast.statements.IfStatementVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.WhileStatementVCS;
import vide.ast.types.CollectionTypeVCS;
import vide.ast.types.SimpleTypeCS;
import vide.visitors.AbstractVisitor;
import vide.visitors.VisitorException;

public class ContextChecker extends AbstractVisitor {
	private Model model;
	public ContextNames contextNames;

	public ContextChecker(Model model) {
		this.model = model;
	}

	/**
	 * Entry point; starts the traversal with a null attribute, which every visit passes down
	 * unchanged.
	 */
	public void update(AbstractNode node) throws VisitorException {
		node.accept(this, null);
	}

	public Object visit(VideEditorCode node, Object attr)
			throws VisitorException {
		node.contextCheckResult = new ContextCheckResult(ContextCheckResult.ContextCheckStatus.CONTEXT_CORRECT);

		for (VideEditorStatement s : node.statements)
			s.accept(this, attr);
		return attr;
	}
	public Object visit(CodeBlockVCS node, Object attr)
			throws VisitorException {
		for (StatementVCS s : node.statements)
			s.accept(this, attr);
		return attr;
	}
	public Object visit(VideMethodBodyDeclVCS node, Object attr)
			throws VisitorException {
		node.contextCheckResult = new ContextCheckResult(ContextCheckResult.ContextCheckStatus.CONTEXT_CORRECT);

		// The package name comes two path levels up from the activity reference and the class name
		// one level up; a missing package or class fails with a null dereference.
		org.eclipse.uml2.uml.Package p = model
				.getNestedPackage(node.activityReference.path.path.name.value);
		String className = node.activityReference.path.name.value;
		// Strips a trailing "Class" so the lookup uses the UML type name, e.g. "OrderClass"
		// becomes "Order"; a name without it is used as is.
		String classSuffix = "Class";
		if (className.endsWith(classSuffix))
			className = className.substring(0, className.length() - classSuffix.length());
		org.eclipse.uml2.uml.Class c = (org.eclipse.uml2.uml.Class) p.getOwnedType(className);
		// If several operations share the name, the last one wins; if none match, contextNames
		// keeps its previous value.
		for (Operation o : c.getOwnedOperations()) {
			if (o.getName().equals(node.activityReference.name.value)) {
				contextNames = new ContextNames(o);
			}
		}
		node.statement.accept(this, attr);
		return attr;
	}
	public Object visit(VariableDeclarationVCS node, Object attr)
			throws VisitorException {
		Variable variable = UMLFactory.eINSTANCE.createVariable();
		variable.setName(node.name.value);

		// For a collection, only its element type is recorded on the variable, e.g. a collection
		// of Order gets type Order; other type forms leave the variable untyped.
		if (node.type instanceof SimpleTypeCS
				|| node.type instanceof CollectionTypeVCS) {
			SimpleTypeCS simpleType = null;
			if (node.type instanceof SimpleTypeCS)
				simpleType = (SimpleTypeCS) node.type;
			else if (node.type instanceof CollectionTypeVCS
					&& ((CollectionTypeVCS) node.type).type instanceof SimpleTypeCS)
				simpleType = (SimpleTypeCS) ((CollectionTypeVCS) node.type).type;
			if(simpleType != null && simpleType.name != null) {
				String className = TypeNameMapper.getUMLTypeNameFor(simpleType.name.value);
				if(!TypeNameMapper.isStdLibType(className)) {
						// Searches only top-level packages, and a later type with the same name
						// overrides an earlier match; with no match the variable is still added,
						// untyped.
						for(org.eclipse.uml2.uml.Package p : model.getNestedPackages()) {
							for(Type t : p.getOwnedTypes()) {
								if(t.getName() != null && t.getName().equals(className))
									variable.setType(t);
							}
						}
				}
				else {
					Classifier type = (Classifier) TypeNameMapper.getStdLibType(className, null);
					variable.setType(type);
				}
			}
		}
		contextNames.variables.add(variable);			
		return attr;
	}
	public Object visit(ForStatementVCS node, Object parent)
			throws VisitorException {
		
		// The loop variable is declared before the body is visited, so it precedes the body's
		// variables in the list.
		node.variableDecl.accept(this, parent);
		node.statement.accept(this, parent);
		return null;
	}
	public Object visit(WhileStatementVCS node, Object parent)
			throws VisitorException {
		// Conditions are not visited here, only the body, since only declarations add names.
		node.statement.accept(this, parent);
		return null;
	}
	public Object visit(IfStatementVCS node, Object parent)
			throws VisitorException {
		node.statement.accept(this, parent);
		return null;
	}
	public Object visit(IfElseStatementVCS node, Object parent)
			throws VisitorException {
		// Both branches add their variables to the same list.
		node.statement.accept(this, parent);
		node.elseStatement.accept(this, parent);
		return null;
	}
}
