package odra.execution;

import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;

import odra.sbql.ast.ASTNode;
import odra.sbql.ast.statements.BlockStatement;

import org.eclipse.uml2.uml.Operation;

import vide.ast.abstracts.AbstractNode;
import vide.ast.declarations.ActivityReferenceVCS;
import vide.ast.declarations.VideMethodBodyDeclVCS;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.StatementVCS;
import vide.converters.ASTToOdraAST;
import vide.converters.ASTToVideCode;
import vide.converters.OdraASTToOdraCode;
import vide.converters.UmlToAST;

/**
 * <p>
 * Converts code represented as an object of type AbstractNode into
 * textual code of the Odra language.
 * </p>
 * 
 * <p>
 * The code is put as the body of a fake method of the context class,
 * the method is stored in the model, restored from it, converted into
 * an Odra AST and finally returned as textual Odra code.
 * </p>
 * 
 */
public class OdraCodeGen {
	
	/**
	 * A fake method of the context class to which the code is added
	 * in order to store it in the model.
	 */
	protected Operation fakeMethod = null;
	
	/**
	 * Full name of the package containing the fake method.
	 */
	public String packageName;	
	
	/**
	 * Off by default; only printCode and the constructor read it, so it gates debug output alone.
	 */
	boolean logging = false;

	
	/**
	 * Constructor.
	 * Creates the object and initializes the fakeMethod field if
	 * 'contextClass' is not null.
	 * 
	 * @param contextClass	UML class where the fake method should be placed.
	 */
	public OdraCodeGen(org.eclipse.uml2.uml.Class contextClass) {
		
        if (logging) {
        	System.out.println("OdraCodeGen's constructor:");
            String s = "conext: ";
            if (contextClass == null) {
            	s += "null";
            }
            else {
            	s += contextClass.getName();
            }
            System.out.println(s);
        }	
		
		// With a null context no fake method is made and packageName stays null, so
		// generateOdraCode and createMethodDecl would then fail on fakeMethod.
		if (contextClass != null) {
			// initialize the fakeMethod field
			fakeMethod = Repository.createFakeContextMethod(contextClass);
	
			packageName = UmlHelper.getFullName(fakeMethod.getNearestPackage());
		}
	}
	
	/**
	 * Puts the code into the fake method, updates the UML model,
	 * and finally, generates and returns Odra code ready to execute. It is expected that
	 * the top-level node of videCode is of type StatementVCS.
	 * 
	 * @param videCode		Code to execute, represented in the VIDE application as AST object
	 * @return				The textual Odra code.
	 * @throws OdraCodeGenException
	 */
	public String generateOdraCode(AbstractNode videCode) throws OdraCodeGenException {
		
		// addErrMsg is reassigned before each step so that the wrapping exception names the step
		// that failed.
		String odraCode = null;
		String addErrMsg = null;
		
		try {
			printCode("Code to execute:", videCode);
			
			// creating the method declaration statement with the code inserted
			addErrMsg = "Error generating VIDE method declaration statement.";		
			// Throws ClassCastException when the top node is not a StatementVCS; the catch below
			// reports it with the declaration-step message.
			videCode = createMethodDecl((StatementVCS)videCode);
			printCode("Generated method declaration:", videCode);
			
			// updating the model with the methods declared
			addErrMsg = "Error updating model with fake method declaration.";		
			// The model must hold the method body before it is read back at the next step.
			UmlHelper.defineMethodsBodies(fakeMethod.getModel(), videCode);
	
			// restoring AST from the UML model (the model representation of the method may have changed).
			addErrMsg = "Error restoring method from model.";		
			// Reading back from the model rather than reusing the built AST makes the Odra code
			// follow the model's form of the method.
			videCode = UmlToAST.convert(fakeMethod, false, false);
			printCode("Code restored from model:", videCode);
			
			// converting the AST of the VIDE-language code into the AST for the Odra language
			addErrMsg = "Error converting VIDE AST into Odra AST.";		
			ASTNode odraAST = ASTToOdraAST.convert((VideEditorCode)videCode);
			// Only the first statement of the flattened block is converted; the cast fails unless
			// the converter returned a BlockStatement.
			odraAST = ((BlockStatement)odraAST).flatten()[0];
			
			// generating the textual Odra code
			addErrMsg = "Error converting Odra AST into textual Odra code.";		
			odraCode = OdraASTToOdraCode.convert(odraAST);
			// Prints the generated code whether or not logging is enabled.
			System.out.println(odraCode);
			
			return odraCode;
		}
		
		catch(Exception e) {
			// Every failure, including casts, is wrapped so callers see a single checked exception
			// type.
			throw new OdraCodeGenException(e, addErrMsg);
		}
	}
	
	
	/**
	 * Creates a method declaration object of type VideEditorCode
	 * that will be used as the input parameter to the UmlHelper.defineMethodsBodies(...) method.
	 * The newly created method has no parameters and its body contains the statments
	 * with code that should be executed.
	 * 
	 * @param methodBody	A list of statements of the method that should execute the code
	 * @return 				The declaration of the method.
	 */
	protected VideEditorCode createMethodDecl(StatementVCS methodBody) {
		// create the method declaration as an instance of the VideEditorCode type
		String pckgName = UmlHelper.getPackageName(fakeMethod.getNearestPackage());
		String className = fakeMethod.getClass_().getName();
		String methodName = fakeMethod.getName();
		ActivityReferenceVCS activity = new ActivityReferenceVCS(pckgName, className, methodName);
		CodeBlockVCS codeBlock = new CodeBlockVCS(methodBody, null);
		VideMethodBodyDeclVCS decl = new VideMethodBodyDeclVCS(activity, codeBlock);
		VideEditorCode code = new VideEditorCode(decl, null);
		return code;
	}
	
	/**
	 * Completely removes the fake method (the one that kept code for execution)
	 * from the repository and sets the 'fakeMethod' field to null.
	 * 
	 * This method should be called after the Odra code is evaluated / executed.
	 */
	public void unprepare() {
		// Safe to call twice or without a context; after the first call it does nothing.
		if (fakeMethod != null) {
			//delete the method (just created during code evaluation) from the model,
			Repository.removeFakeContextMethod(fakeMethod);
			fakeMethod = null;
		}
	}	
	
    /**
    * Method to simplify debugging.
    * Prints the message, the AST and the code when logging is enabled.
    */
	protected void printCode(String message, AbstractNode code) {
        if (logging) {
			String s = "";
			// Builds a dash rule as long as the message, e.g. "Code to execute:" gives 16 dashes.
			while (s.length() < message.length()) {
				s += '-';
			}
			System.out.println(s);
			System.out.println(message);
	        System.out.println("AST:");
	        System.out.println(code.asString());
	        System.out.println("Code:");
	        System.out.println(ASTToVideCode.convert(code));
		}
	}
}
