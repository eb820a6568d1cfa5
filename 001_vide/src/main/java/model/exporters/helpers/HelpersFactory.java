package model.exporters.helpers;

import java.util.logging.Level;

import model.exporters.Helper;

import org.eclipse.emf.ecore.EObject;

import tools.LogWriter;

/**
 * Superclass of all Helpers' factory classes. <br/>
 */
public abstract class HelpersFactory {
	
	/**
	 * Package in which the managed helpers exist
	 */
	String helpersPackage;

	/**
	 * String appended at proper helper class name.
	 */
	String helperSufix = "Helper";
	
	/**
	 * Base constructor.
	 * 
	 * @param helpersPackage - package in which the managed helpers exist 
	 */
	public HelpersFactory(String helpersPackage)
	{
		this.helpersPackage = helpersPackage;		
	}
	
	/**
	 * Method for creating new helper for given class of UML element. 
	 * 
	 * @param elementClass - class of UML Element for which the helper is needed. 
	 * @param parentHelper - Helper that started (is calling for) the created helper. 
	 * @param umlElement   - UML element for which the Helper has to be created.
	 * @return Helper that emits content for the given element class.
	 * @throws HelperCreationException
	 * @throws HelperNotFoundException
	 */
	public <T extends EObject, S extends EObject> Helper<T> createHelper(Class<T> elementClass, Helper<S> parentHelper, T umlElement) throws HelperCreationException, HelperNotFoundException
	{
		// Helper classes are resolved by naming convention: the package plus the first interface's
		// simple name plus "Helper", for example a Class element looks up
		// model.exporters.helpers.AST.ClassHelper.
		Helper helper = null;

		try {
			//get the first interface of given class
			if(elementClass.getInterfaces().length == 0)
			{
				 // Always throws, so the index below is reached only when an interface exists.
				 throwHelperNotFoundExc("Unknown element kind:", umlElement, null);
			}
			String elementName = elementClass.getInterfaces()[0].getSimpleName();
			String helperClassName = helpersPackage + "." + elementName + helperSufix;
			
			//get the helper class			
			Class<Helper> helperClass = (Class<Helper>)Class.forName(helperClassName);
			// Needs a public no-argument constructor; otherwise the instantiation catches below
			// apply.
			helper =  helperClass.newInstance();

			//set factory and parent helper
			helper.setFactory(this);
			helper.setParentHelper(parentHelper);
				
			//initialize helper
			helper.setElement(umlElement);
			
		} catch (ArrayIndexOutOfBoundsException e)
		{
			throwHelperNotFoundExc("Cannot find Vide helper for uml element:", umlElement, e);
			
		} catch (InstantiationException e)
		{
			throwHelperCreationExc("Cannot instantate Vide helper for uml element:", umlElement, e);
			
		} catch (IllegalAccessException e)
		{
			throwHelperCreationExc("Cannot instantate Vide helper for uml element:", umlElement, e);
			
		} catch (ClassNotFoundException e)
		{
			// Recursive invocation of the function for the super class
			Class<? super T> superClass = elementClass.getSuperclass();
			// Reached only at Object, after every superclass has been tried without a match.
			if(superClass == null) {
				throwHelperNotFoundExc("Cannot find Vide helper for uml element:", umlElement, e);
			}
			else {
				// Walks up the implementation class chain; each superclass is matched through its
				// own first interface.
				helper = createHelper((Class<T>)superClass, parentHelper, umlElement);	
			}
		}
		
		return helper;
	}
	
	/**
	 * Method for creating new helper for given UML element. 
	 * 
	 * @param element      - UML element for which the Helper has to be created.
	 * @param parentHelper - Helper that started (is calling for) the created helper. 
	 * @return Helper that emits content for given element.
	 */
	public <T extends EObject, S extends EObject> Helper<T> createHelper(T element, Helper<S> parentHelper) throws HelperCreationException, HelperNotFoundException
	{
		// A null element yields a null helper and no exception.
		if(element == null) return null;

		Helper<T> helper = null;
		//get the element class and create helper for it
		Class<T> elementClass = (Class<T>) element.getClass();		
		helper = createHelper(elementClass, parentHelper, element);
		
		return helper;
	}
	
	/**
	 * Method preparing message for exceptions. 
	 * 
	 * @param message - basic message
	 * @param umlElement - UML element which caused the problem
	 * @return Complete exception message
	 */
	protected String prepareMsg(String message, EObject umlElement)
	{
		// Assumes a non-null element; a null one would throw NullPointerException here.
		String elementName = umlElement.toString();
		String className = umlElement.getClass().toString();
		
		return message + " " + elementName + " (" + className +")";
	}

	/**
	 * Method for creating and throwing new HelperNotFoundException. 
	 * 
	 * @param message - basic message
	 * @param umlElement - UML element which caused the problem
	 * @param cause - cause of the problem.
	 * @throws HelperNotFoundException
	 */
	protected void throwHelperNotFoundExc(String message, EObject umlElement, Throwable cause) throws HelperNotFoundException
	{
		
		String msg = prepareMsg(message, umlElement);
		// Logs before throwing, so a failure is recorded even when the caller ignores the
		// exception.
		logMessage(msg, cause);
		
		throw new HelperNotFoundException (msg, cause);		
	}
	
	/**
	 * Method for creating and throwing new HelperCreationException. 
	 * 
	 * @param message - basic message
	 * @param umlElement - UML element which caused the problem
	 * @param cause - cause of the problem.
	 * @throws HelperCreationException
	 */
	protected void throwHelperCreationExc(String message, EObject umlElement, Throwable cause) throws HelperCreationException
	{
		String msg = prepareMsg(message, umlElement);
		logMessage(msg, cause);

		throw new HelperCreationException (msg, cause);		
	}
	
	/**
	 * Flushing makes the SEVERE entry appear at once.
	 */
	protected void logMessage(String message, Throwable cause) {
		LogWriter.getLogger().log (Level.SEVERE, message, cause);
		LogWriter.flushConsole();
	}

}
