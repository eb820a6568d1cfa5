package model.importers.textual.impl;

import java.io.ByteArrayInputStream;

import java_cup.runtime.Symbol;

import model.importers.textual.TextualCodeImporter;

import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.ocl.uml.OCLExpression;
import org.eclipse.ocl.uml.UMLFactory;
import org.eclipse.ocl.uml.Variable;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.StructuredActivityNode;

import tools.LogWriter;

import vide.ast.abstracts.AbstractNode;
import vide.ast.editor.statements.VideEditorCode;
import vide.parser.OCLLexer;
import vide.parser.OCLParser;
import vide.visitors.ModelCreatingVisitor;
import vide.visitors.TextualCodePrintingVisitor;

public class TextualCodeImporterImpl implements TextualCodeImporter
{
	@Override
	public Activity convertMethodBody(String input, org.eclipse.uml2.uml.Model model) throws Exception
	{
		// Both conversions take input of one statement; createAST refuses any further statement.
		AbstractNode rootNode = createAST(input);

		ModelCreatingVisitor mv = new ModelCreatingVisitor();
		return (Activity) rootNode.accept(mv, model);
	}

	/*
	 * Takes the OCL expression in form of textual body representation and converts it
	 * to this eclipse implementation of UML model representation.
	 */
	@Override
	public OCLExpression convertOCLExpression(String input, StructuredActivityNode parent, ExpressionInOCL parentContext) throws Exception
	{
		AbstractNode rootNode = createAST(input);

		TextualCodePrintingVisitor v = new TextualCodePrintingVisitor();
		// Printing the tree back to text is used only for the log line below; it does not change
		// what is built.
		rootNode.accept(v, "  ", null);
		LogWriter.getLogger().info("\n" + v.output.toString() + "\n");

		// Without a caller context, a new one is created holding a context variable named "self";
		// this reads parent's name, so parent must not be null here.
		if (parentContext == null)
		{
			parentContext = UMLFactory.eINSTANCE.createExpressionInOCL();
			parentContext.setName("OCLExpression-in-" + parent.getName());
			Variable selfVariable = UMLFactory.eINSTANCE.createVariable();
			selfVariable.setName("self");
			parentContext.setContextVariable(selfVariable);
		}
		
		ModelCreatingVisitor mv = new ModelCreatingVisitor();
		return (OCLExpression) rootNode.accept(mv, parent, parentContext);
	}

	private AbstractNode createAST(String input) throws Exception
	{
		// getBytes uses the platform default charset, so non-ASCII source text depends on the JVM
		// setting.
		final OCLParser parser = new OCLParser(new OCLLexer(new ByteArrayInputStream(input.getBytes())));
		final Symbol symbol = parser.debug_parse();
		AbstractNode rootNode = (AbstractNode) symbol.value;

		// The parse result must be a VideEditorCode holding one statement; otherwise the cast or
		// get(0) throws, and a further statement, which would be lost, is refused.
		VideEditorCode code = (VideEditorCode) rootNode;
		if (code.statements.size() > 1)
			throw new Exception("Only one statement can be converted, but the input holds " + code.statements.size() + ".");
		rootNode = code.statements.get(0);
		return rootNode;
	}
}
