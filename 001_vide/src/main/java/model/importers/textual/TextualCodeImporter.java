package model.importers.textual;

import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.ocl.uml.OCLExpression;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.StructuredActivityNode;

/**
 * Takes textual code representation and generates fully functional
 * UML model representation following rules representing specific problem domain semantics
 */
public interface TextualCodeImporter
{
	/**
	 * The import works as follows:
	 * first: AST (Abstract Syntax Tree) is initialized
	 * second: AST is populated with semantic nodes holding serialized representation of the UML model (when this step fails, we are on the safe side; model is not populated)
	 * third: UML model is populated with data from nodes (this should not fail as nodes are "verified" in step above)
	 * Note that the body of the described operation cannot be found anywhere else (i.e. only here you can get OCL form of operation body from textual representation)
	 * @param body
	 * @param destinationModel
	 * @return The Activity (oclBody) for the obtained body
	 * @throws Exception
	 */
	public Activity convertMethodBody(String body, org.eclipse.uml2.uml.Model destinationModel) throws Exception;

	/**
	 * The import works as follows:
	 * first: AST (Abstract Syntax Tree) is initialized
	 * second: AST is populated with semantic nodes holding serialized representation of the UML model (when this step fails, we are on the safe side; model is not populated)
	 * third: UML model is populated with data from nodes (this should not fail as nodes are verified in step above)
	 * @param expression OCL expression to be imported to the UML model
	 * @param parent	Container to contain the expression.
	 * @param parentContext Treat this as nested context within the given {@link ExpressionInOCL}. A new one is created when null.
	 * @return The OCLExpression for the obtained String
	 * @throws Exception
	 */
	public OCLExpression convertOCLExpression(String expression, StructuredActivityNode parent, ExpressionInOCL parentContext) throws Exception;
}
