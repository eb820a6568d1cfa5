package editor.actions.development;

import java.util.logging.Level;

import model.repository.Repository;

import odra.compiler.SBQLMappingVisitor;
import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.ASTNode;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.uml2.uml.Model;

import tools.LogWriter;

import vide.ast.abstracts.AbstractNode;
import vide.parser.OCLLexer;
import vide.parser.OCLParser;
import vide.visitors.TextualCodePrintingVisitor;

public class TestRunTE implements IWorkbenchWindowActionDelegate {

	@Override
	public void dispose() {

	}

	@Override
	public void init(IWorkbenchWindow window) {

	}

	/**
	 * Runs the whole pipeline on fixed files: load the UML model, parse the contexts file, print
	 * it back as VIDE code, then map it to an SBQL AST and print that. Both paths are relative, so
	 * they resolve against the process working directory (the repository root for the start command).
	 */
	public void run(IAction action) {
		String modelPathStr     = "002_editor/res/code/MappingTest.uml";
		String contextsPathStr  = "002_editor/res/code/MappingTest.ocl2sqbl-ast.vide";
		String nl = System.getProperty("line.separator");
		
		System.out.println("Test Run Textual Editor...");
		
		LogWriter.getLogger().setLevel(Level.FINE);
		
		try {
			// Loading uml model e.g. MappingTest.uml
			Model model = Repository
					.loadModelFromFilePathString(modelPathStr);
			LogWriter.getLogger().info("Loaded Model " + model);
			LogWriter.flushConsole();				
			
			
			// Parsing contexts code e.g. MappingTest.ocl2sqbl-ast.vide
			OCLParser parser = new OCLParser(new OCLLexer(new java.io.FileInputStream(contextsPathStr)));
			java_cup.runtime.Symbol s;
			s = parser.debug_parse();
			// The parser's result symbol carries the root node in its value field; the cast fails
			// if the file's top rule yields another type.
			AbstractNode videRootNode = (AbstractNode) s.value;
			LogWriter.getLogger().info("Parsed Contexts File " + contextsPathStr);
			LogWriter.flushConsole();				

			// Printing the ast as vide code
			TextualCodePrintingVisitor videCodePrinter = new TextualCodePrintingVisitor();				
			videRootNode.accept( videCodePrinter , "   " , null);				
			
			LogWriter.getLogger().info(nl + "VIDE CODE =====================" + nl + videCodePrinter.output + nl + "=====================");
			LogWriter.flushConsole();				
		
			
			// Converting the ast to sbql ast
			SBQLMappingVisitor sbqlASTMapper = new odra.compiler.SBQLMappingVisitor();
			// The SBQL mapping needs the parsed VIDE tree, so the parse must succeed first; any
			// failure jumps to the single catch below.
			ASTNode sbqlRootNode = (ASTNode)videRootNode.accept(sbqlASTMapper, null);
			
			// Printing the sbql ast as sbql code
			LogWriter.getLogger().info(nl + "SBQL CODE =====================" + nl + AST2TextQueryDumper.AST2Text(sbqlRootNode) + nl + "=====================");
			LogWriter.flushConsole();				
		}
		catch(Exception e){
			// getMessage() may be null, and then only the stack trace shows the cause.
			LogWriter.getLogger().severe(e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

	}
	
}
