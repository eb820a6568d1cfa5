/*
 * Checks that VIDE method bodies rebuilt from a UML model print the same as hand-written reference
 * code. For each file pair, doTest parses the reference source into an AST, finds the matching UML
 * operation for each method, converts it back to an AST with UmlToAST, and compares the two ASTs
 * as printed text. Counters, the log buffer and the header are shared fields that reset and
 * logNewTest rebuild per run, so runs must not overlap. init must run before run, because it sets
 * testDirPath and the window used to open the result file.
 */
package editor.actions.development;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.editor.statements.VideEditorStatement;
import vide.ast.names.PathNameCS;
import vide.ast.statements.comments.CommentVCS;
import vide.ast.veb.MacroDeclaration;
import vide.converters.ASTToVideCode;
import vide.converters.UmlToAST;
import vide.converters.VideCodeToAST;

public class TestRunUml2Ast implements IWorkbenchWindowActionDelegate {
	/**
	 * Workspace project that holds the source, model and result files.
	 */
	private static final String testProject = "UML2AST.Test";	
	private String testDirPath;
	
	protected IWorkbenchWindow window;
	protected boolean printToConsole = false;

	/**
	 * Per-run counters; methodNo numbers every non-comment statement, including ones that fail
	 * before they are logged.
	 */
	private int successCount;
	private int errorCount;
	private int methodNo;
	private	String header;
	
	private StringBuffer log;	
		
	@Override
	public void dispose() {
		
	}

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
		// Paths passed to doTest are relative to this; for example, workspace root /ws gives
		// /ws/UML2AST.Test/.
		testDirPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString() + "/" + testProject + "/";
	}

	@Override
	public void run(IAction action) {
		testShop();
		testSales();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
				
	}
		
	/**
	 * Called at the start of each doTest, so results from testShop do not carry into testSales.
	 */
	private void reset() {
		successCount = 0;  
		errorCount = 0;
		methodNo = 0;
		
		log = new StringBuffer();
	}
	
	/**
	 * Returns the text before the first "::"; for "Shop::OrderClass" that is "Shop". Without "::",
	 * indexOf gives -1 and substring throws.
	 */
	public String getPackageName(VideMethodBodyDeclVCS methodDecl) {
		String pckgAndClassName = methodDecl.activityReference.path.nameAsString();
		
		if (printToConsole) 
			System.out.println(pckgAndClassName);
		
		return pckgAndClassName.substring(0, pckgAndClassName.indexOf("::"));
	}
	
	/**
	 * Returns the text after the first "::"; for "Shop::OrderClass" that is "OrderClass".
	 */
	public String getClassName(VideMethodBodyDeclVCS methodDecl) {
		String pckgAndClassName = methodDecl.activityReference.path.nameAsString();
		return pckgAndClassName.substring(pckgAndClassName.indexOf("::") + 2);
	}

	/**
	 * Mutates the declaration's path in place, so later lookups use the stripped name;
	 * "Shop::OrderClass" becomes "Shop::Order", and names without the suffix stay unchanged.
	 */
	public void removeClassSuffix(VideMethodBodyDeclVCS methodDecl) {
		String className = getClassName(methodDecl);
		
		if (className.endsWith("Class")) {
			className = className.substring(0,  className.length() - "Class".length());
			String pckgName = getPackageName(methodDecl);
			methodDecl.activityReference.path = new PathNameCS(pckgName + "::" + className);
		}
		
	}
	
	/**
	 * Linear scan that advances i only on a mismatch, so it stops at the first operation with that
	 * exact name; returns null if none matches.
	 */
	public Operation getMethod(org.eclipse.uml2.uml.Class class_, String methodName) {
		EList<Operation> methods = class_.getOperations();
		int i = 0;
		Operation result = null;
		
		while (result == null && i < methods.size()) {
			if (methods.get(i).getName().equals(methodName))
				result = methods.get(i);
			else
				i++;
		}
		
		return result;
	}
	
	/**
	 * Relies on removeClassSuffix having run first, so the class is looked up by its stripped
	 * name.
	 */
	public Operation getMethod(VideMethodBodyDeclVCS methodDecl, Model model) {
		
		String pckgName = getPackageName(methodDecl);
		String className = getClassName(methodDecl);
		
		org.eclipse.uml2.uml.Class class_ = UmlHelper.getClass(model, pckgName, className);  
		
		return getMethod(class_, methodDecl.activityReference.name.value);
	}
	
	/**
	 * Kept apart from log so that doTest can place the summary between the header and the
	 * per-method entries.
	 */
	public void logNewTest(String srcFile, String modelFile) {
		header = "\nASTExporter test results\n";
		header += "Source code file: " + srcFile + "\n";
		header += "Model file: " + modelFile + "\n";
	}

	public void logNewMethod(String msg) {
		log.append("-----------------------------------------------------\n");
		log.append("Test " + methodNo + " " + msg + "\n");
		log.append("-----------------------------------------------------\n");
	}

	public void logResults(boolean success, String refCode, String genCode) {
		log.append(success ? "Success\n" : "Test failed!\n");
		log.append("Source code:\n");
		log.append(refCode + "\n");
		log.append("Generated code:\n");
		log.append(genCode + "\n");
	}

	/**
	 * With 3 successes and 1 error this gives "success count: 3/4, error count: 1/4, ratio: 75%";
	 * the zero-total branch avoids dividing by zero.
	 */
	public String logSummary() {
		String result;
		
		if (successCount + errorCount == 0)
			result = "No tests performed!";
		else 
			result = String.format("Results: success count: %d/%d, error count: %d/%d, ratio: %.0f%s", successCount, successCount + errorCount, errorCount, successCount + errorCount, ((float)successCount) / (successCount + errorCount) * 100, "%");
		
		return result;
	}
	
	/**
	 * Compares trimmed printed text rather than tree structure, and logs both texts whatever the
	 * outcome.
	 */
	public boolean compareASTCode(AbstractNode refAst, AbstractNode genAst) {
		String refCode = ASTToVideCode.convert(refAst, false).trim();
		String genCode = ASTToVideCode.convert(genAst, false).trim();
		
		boolean result = refCode.equals(genCode);
		
		logResults(result, refCode, genCode);		
		
		return result;
	}
	
	public void doTest(String srcFileName, String modelFileName, String logFileName) {
		
		reset();
		
		logNewTest(srcFileName, modelFileName);
		
		
		
		try {
			
			String refCode = readFile(testDirPath + srcFileName);			
			Model model = Repository.loadModelFromFilePathString(testDirPath + modelFileName);
			
			VideEditorCode refAST = (VideEditorCode)VideCodeToAST.convert(refCode);

			// stIdx may also be advanced inside the body, when a macro declaration is consumed
			// together with its method.
			for (int stIdx = 0; stIdx < refAST.statements.size(); stIdx++) {
				VideEditorStatement statement = refAST.statements.get(stIdx);
				
				if (statement instanceof CommentVCS)
					continue;

				VideMethodBodyDeclVCS refMethod = null;

				try {
					// Incremented before the cast, so a statement that is not a method declaration
					// still uses up a number.
					methodNo++;
					refMethod = (VideMethodBodyDeclVCS)statement;
					// Captured before removeClassSuffix, so the log shows the name as written in
					// the source.
					String methodPath = refMethod.activityReference.path.nameAsString();
					String methodName = refMethod.activityReference.name.value;
					AbstractNode codeToTest = refMethod;
					
					// a method followed by a macro declaration is tested together with it
					if (refAST.statements.size() > stIdx + 1 && refAST.statements.get(stIdx + 1) instanceof MacroDeclaration) {
						// Wraps the method and its following macro in one code block, which
						// becomes the reference for this test; the extra stIdx++ keeps the macro
						// from being visited on its own.
						VideEditorCode code = new VideEditorCode();
						code.statements.add(refMethod);
						code.statements.add(refAST.statements.get(stIdx + 1));
						codeToTest = code;
						stIdx++;
					}
					
					removeClassSuffix(refMethod);
					
					logNewMethod(methodPath +   "." + methodName + "()");
					Operation modelMethod = getMethod(refMethod, model);
					AbstractNode genAST = UmlToAST.convert(modelMethod, true, true);
					
					if (printToConsole)
						System.out.println(ASTToVideCode.convert(codeToTest));

					if (compareASTCode(codeToTest, genAST))					
						successCount++;
					else
						errorCount++;
				}
				catch (Exception e) {
					// A failure in one method is counted as an error and the loop moves on to the
					// next statement.
					errorCount++;
					log.append("Error!\n" + e.getMessage() + "\n");
					log.append("Source code:\n");
					// refMethod is still null if the cast failed, so asCode throws and the
					// fallback line is logged instead.
					try { log.append(refMethod.asCode() + "\n"); }
					catch (Exception exc) { log.append("refMethod == null?\n"); }
					e.printStackTrace();
				}
			}
			
			// Result file layout: header, summary line, then the per-method entries.
			writeFile(testDirPath + logFileName, header + logSummary() + "\n" + log.toString());			
			openFile(testDirPath + logFileName);
		}
		catch (Exception e) {
			// Reached when reading the source, loading the model or parsing fails; only the stack
			// trace is written, with no header or summary, and the file is not opened.
			String stackTrace = getStackTrace(e);
			log.append("Error!\n" + stackTrace);
			writeFile(testDirPath + logFileName, log.toString());
		}
		
	}
	
	public void testMappingTest() {
		doTest("MappingTests/MappingTest.context.vide", "MappingTests/MappingTestUpdated.uml", "MappingTest.results.vide");
	}
	
	public void testOpportunity() {
		doTest("MappingTests/Opportunity.Methods.vide", "MappingTests/Opportunity.uml", "Opportunity.results.vide");
	}
	
	public void testShop() {
		doTest("ShopExample.vide", "ShopExample.uml", "ShopExample.results.vide");
	}
	
	public void testSales() {
		doTest("Sales.vide", "classes.uml", "Sales.results.vide");
	}
	
	/**
	 * Rejoins lines with "\n" whatever the original line endings were; on an IOException before
	 * the end it returns an empty string.
	 */
	public String readFile(String fileName) {
		File file = new File(fileName);
		String fileString = "";

		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			StringBuffer fileBuffer = new StringBuffer();
			
			String line;
			while((line = reader.readLine()) != null) {
				fileBuffer.append(line + "\n");
			}

			reader.close();
			fileString = fileBuffer.toString();

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return fileString;
	}
	
	/**
	 * Overwrites any existing file; an IOException is only printed.
	 */
	protected void writeFile(String fileName, String dataString) {
		File file = new File(fileName);
		
		try {
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			out.print(dataString);
			out.flush();
			out.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}	

	protected String getStackTrace(Exception e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw =new PrintWriter(sw);
		e.printStackTrace(pw);
		pw.close();
		
		return sw.toString();
	}

	/**
	 * Maps the absolute path back to a workspace IFile, so the file must lie inside the workspace
	 * to be found.
	 */
	protected void openFile(String fileName) {
		final String fileToOpen = fileName;
		
		// asyncExec queues the editor opening on the display thread to run later, instead of
		// opening it inside the current call.
		window.getShell().getDisplay().asyncExec(new Runnable() {
	        public void run() {
	            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	            try {
	                IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();                 
	                IFile file = root.findFilesForLocation(new Path(fileToOpen))[0];
	                IDE.openEditor(page, file, true);
	            }
	            catch (PartInitException e) {
	                
	            }
	        }
		});
	}	
	
}
