package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.ExceptionHandler;
import org.eclipse.uml2.uml.ExecutableNode;
import org.eclipse.uml2.uml.SequenceNode;
import org.eclipse.uml2.uml.Variable;

import vide.ast.declarations.VariableDeclarationVCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.parts.CatchPartVCS;
import vide.ast.types.TypeVCS;

/**
 * Emits a catch part from an exception handler whose body is owned by a sequence node declaring
 * the catch variable.
 */
public class ExceptionHandlerHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
		// getting called element
		ExceptionHandler handler = (ExceptionHandler) element;
		
		// getting the handler body and the sequence node owning it
		ExecutableNode handlerBody = handler.getHandlerBody();		
		// The handler body's owner must be a sequence node; its first variable becomes the caught
		// exception variable.
		SequenceNode catchHandler = (SequenceNode) handlerBody.getOwner();
		
		// getting the catch part local variable
		Variable var = getFirst(catchHandler.getVariables(), "TODO");
		
		// creating simple name using the catch part local variable name
		SimpleNameCS varName = new SimpleNameCS(var.getName());
		
		// getting the type of the exception
		context.classAsDataType.setFlag();
		// The data type flag makes the exception type emit as a type name.
		TypeVCS varType = (TypeVCS) reemit(var.getType());
		
		VariableDeclarationVCS varDecl = new VariableDeclarationVCS(varName, varType);
		StatementVCS statement = (StatementVCS) this.reemit(handlerBody);
		
		return new CatchPartVCS(varDecl, statement);
	}

}
