/*
 * Round-trip test that checks UML operations regenerate the method bodies they were made from.
 * doTest reads a Vide source file and a UML model, parses the source, and handles each non-comment
 * statement as a method declaration. For each one it strips a trailing "Class" from the referenced
 * class, finds the matching operation in the model, and converts that operation back to an AST. It
 * then compares the printed text of the two trees. The success, error and method counters and the
 * log buffer are shared by these steps, and the log is written to a results file before any
 * failure is reported.
 */
package unittest;

import java.io.PrintWriter;
import java.io.StringWriter;

import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.editor.statements.VideEditorStatement;
import vide.ast.names.PathNameCS;
import vide.ast.statements.comments.CommentVCS;
import vide.converters.ASTToVideCode;
import vide.converters.UmlToAST;
import vide.converters.VideCodeToAST;

public class ASTExporterTest extends AbstractTestCase {

	/**
	 * Relative path, so it is resolved against the working directory; source, model and log files
	 * are all read from or written here.
	 */
	private static final String testDirPath = "./res/unittest/ASTExporter/";

	private int successCount;
	private int errorCount;
	private int methodNo;
	/**
	 * resetCounters does not clear this buffer, so each doTest call on the same instance appends
	 * to the earlier text.
	 */
	private StringBuffer log = new StringBuffer();

	private void resetCounters() {
		successCount = 0;
		errorCount = 0;
		methodNo = 0;
	}

	/**
	 * Convert exception stack trace to String
	 * 
	 * @param Exception
	 *            e Exception
	 * @return String Stack trace
	 */
	@Override
	protected String getStackTrace(Exception e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		// Closing the PrintWriter flushes the printed trace into the StringWriter before its text
		// is read.
		pw.close();
		return sw.toString();
	}

	public String getPackageName(VideMethodBodyDeclVCS methodDecl) {
		String pckgAndClassName = methodDecl.activityReference.path.nameAsString();
		System.out.println(pckgAndClassName);
		// The package is the text before the first "::", so "pkg::OrderClass" gives "pkg"; if
		// there is no "::", indexOf returns -1 and substring throws.
		return pckgAndClassName.substring(0, pckgAndClassName.indexOf("::"));
	}

	public String getClassName(VideMethodBodyDeclVCS methodDecl) {
		String pckgAndClassName = methodDecl.activityReference.path.nameAsString();
		// The class is everything after the first "::", so "a::b::C" gives "b::C".
		return pckgAndClassName.substring(pckgAndClassName.indexOf("::") + "::".length());
	}

	public void removeClassSuffix(VideMethodBodyDeclVCS methodDecl) {
		String className = getClassName(methodDecl);
		// For example "pkg::OrderClass" becomes "pkg::Order"; the declaration is changed in place,
		// so the later logging and model lookup both use the stripped name.
		if (className.endsWith("Class")) {
			className = className.substring(0, className.length() - "Class".length());
			String pckgName = getPackageName(methodDecl);
			methodDecl.activityReference.path = new PathNameCS(pckgName + "::" + className);
		}
	}

	public Operation getMethod(org.eclipse.uml2.uml.Class class_, String methodName) {
		EList<Operation> methods = class_.getOperations();
		int i = 0;
		Operation result = null;
		// i advances only on a mismatch, so the loop stops at the first operation with that name.
		// With overloads the later ones are never returned, and null is returned when nothing
		// matches.
		while (result == null && i < methods.size()) {
			if (methods.get(i).getName().equals(methodName)) {
				result = methods.get(i);
			} else {
				i++;
			}
		}
		return result;
	}

	public Operation getMethod(VideMethodBodyDeclVCS methodDecl, Model model) {
		String pckgName = getPackageName(methodDecl);
		String className = getClassName(methodDecl);
		org.eclipse.uml2.uml.Class class_ = UmlHelper.getClass(model, pckgName, className);
		return getMethod(class_, methodDecl.activityReference.name.value);
	}

	public void logNewTest(String srcFile, String modelFile) {
		log.append("\nASTExporter test results\n");
		log.append("Source code file: " + srcFile + "\n");
		log.append("Model file: " + modelFile + "\n\n");
	}

	public void logNewMethod(String msg) {
		log.append("-------\n");
		log.append("Test " + methodNo + " " + msg + "\n");
		log.append("-------\n");
	}

	public void logResults(boolean success, String refCode, String genCode) {
		log.append((success) ? "Success\n" : "Test failed!\n");
		log.append("Source code:\n");
		log.append(refCode + "\n");
		log.append("Generated code:\n");
		log.append(genCode + "\n");
	}

	public String logSummary() {
		String result;
		// Guards the ratio below against division by zero when no method was tested.
		if (successCount + errorCount == 0) {
			result = "No tests performed!";
		} else {
			// For example 3 successes and 1 error give 3/4*100 = 75, printed as "75%". The percent
			// sign is passed as an argument so it is not read as a format specifier.
			result = String.format("\nSuccess count: %d\nError count: %d\nSuccess ratio: %.0f%s", successCount,
					errorCount, (float) successCount / (float) (successCount + errorCount) * 100, "%");
		}
		log.append("\nSummary:");
		log.append(result + "\n");
		return result;
	}

	public boolean compareASTCode(AbstractNode refAst, AbstractNode genAst) {
		// Both trees are compared as trimmed printed text, so differences that print identically
		// count as equal.
		String refCode = ASTToVideCode.convert(refAst, true).trim();
		String genCode = ASTToVideCode.convert(genAst, true).trim();
		boolean result = refCode.equals(genCode);
		logResults(result, refCode, genCode);
		return result;
	}

	public void doTest(String srcFileName, String modelFileName, String logFileName) {
		resetCounters();
		logNewTest(srcFileName, modelFileName);
		try {
			String refCode = readFile(testDirPath + srcFileName);
			Model model = Repository.loadModelFromFilePathString(testDirPath + modelFileName);
			// Parse source file
			VideEditorCode refAST = (VideEditorCode) VideCodeToAST.convert(refCode);
			// Test all statements in source files (except comments)
			for (VideEditorStatement statement : refAST.statements) {
				if (!(statement instanceof CommentVCS)) {
					methodNo++;
					// The cast assumes every non-comment statement is a method body declaration;
					// any other kind throws, and the outer catch ends the whole test.
					VideMethodBodyDeclVCS refMethod = (VideMethodBodyDeclVCS) statement;
					// Remove 'Class' suffix from class name
					removeClassSuffix(refMethod);
					// Print name of method
					logNewMethod(refMethod.activityReference.path.nameAsString() + "." + refMethod.activityReference.name.value + "()");
					// Find the corresponding method in the model
					Operation modelMethod = getMethod(refMethod, model);
					// Convert to AST
					try {
						// Only the conversion and comparison are inside this inner try, so a
						// failure here counts as one error and the loop continues with the next
						// method.
						AbstractNode genAST = UmlToAST.convert(modelMethod, true, true);
						// Compare AST with original source code
						if (compareASTCode(refMethod, genAST)) {
							successCount++;
						} else {
							errorCount++;
						}
					} catch (Exception e) {
						errorCount++;
						log.append("Error!\n" + e.getMessage() + "\n");
						e.printStackTrace();
					}
				}
			}
			// Print and log summary
			String msg = logSummary();
			// The log is written before the failure is raised, so the detailed results stay
			// available.
			writeFile(testDirPath + logFileName, log.toString());
			msg += "\nDetailed log: " + testDirPath + logFileName;
			// Assert message
			if (errorCount != 0) {
				fail(msg);
			}
		} catch (Exception e) {
			// Reading, parsing, casting and lookup failures reach here; the partial log and stack
			// trace are saved, then the test fails.
			String stackTrace = getStackTrace(e);
			log.append("Error!\n" + stackTrace);
			writeFile(testDirPath + logFileName, log.toString());
			fail(stackTrace);
		}
	}

	public void testMappingTest() {
		doTest("MappingTest.context.vide", "MappingTestUpdated.uml", "MappingTest.results.txt");
	}
	
	public void testOpportunity() {
		doTest("Opportunity.Methods.vide", "Opportunity.uml", "Opportunity.results.txt");
	}

}
