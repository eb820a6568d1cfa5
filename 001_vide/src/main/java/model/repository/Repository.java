package model.repository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import model.importers.textual.TextualCodeImporter;
import model.importers.textual.WSDLImporter;
import model.importers.textual.XSDImporter;
import model.importers.textual.impl.RDBSchemaImporterImpl;
import model.importers.textual.impl.TextualCodeImporterImpl;
import model.importers.textual.impl.WSDLImporterImpl;
import model.importers.textual.impl.XSDImporterImpl;
import model.importers.textual.impl.XSDToEcoreImporterImpl;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ocl.types.OCLStandardLibrary;
import org.eclipse.ocl.uml.UMLEnvironment;
import org.eclipse.ocl.uml.UMLEnvironmentFactory;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Variable;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.uml2.uml.util.UMLUtil;
import org.eclipse.wst.wsdl.WSDLPlugin;
import org.eclipse.wst.wsdl.binding.soap.internal.util.SOAPConstants;
import org.eclipse.wst.wsdl.binding.soap.internal.util.SOAPExtensibilityElementFactory;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

import tools.LogWriter;

/**
 *
 * The repository of models. It loads concrete models in memory, group them,
 * finds within them various artifacts.
 *
 */
public class Repository {
	
	/**
	 * The resource set used when parsing the model
	 */
	protected final static ResourceSet RESOURCE_SET = new ResourceSetImpl();
	
	/**
	 * The loaded UML models. Key is the model name, value is the model
	 */
	private HashMap<String, Model> models;

	/**
	 * For particular model, associate a resource that represent it.
	 */
	private HashMap<Model, Resource> resources;
	
	/**
	 * The UML metamodel resource
	 */
	private Model umlMetamodel;

	/**
	 * Singleton instance.
	 */
	protected static Repository instance = new Repository();

	/**
	 * The OCL standard library
	 */
	protected static OCLStandardLibrary<Classifier> oclStdLib;
	
	/**
	 * The location of the VIDE profiles: pathmap://VIDE_PROFILES/videprofile.uml
	 */
	public static final String VIDE_PROFILES = "pathmap://VIDE_PROFILES/";
	
	static {
		// Static initializers run in textual order, so the instance field declared above must stay
		// above this block; moved below it, instance would still be null here.
		Repository.instance.models = new HashMap<String, Model>();
		Repository.instance.resources = new HashMap<Model, Resource>();
		
		// Register the default resource factories for UML2 models
		registerResourceFactories();
		
		if (!EMFPlugin.IS_ECLIPSE_RUNNING) {
			// Outside Eclipse no plug-in registers the OCL-UML package, the UML packages and
			// pathmaps, nor the OCL standard library location
			EPackage.Registry.INSTANCE.put(org.eclipse.ocl.uml.UMLPackage.eNS_URI,
					org.eclipse.ocl.uml.UMLPackage.eINSTANCE);
			org.eclipse.ocl.uml.OCL.initialize(null);
		}
		// The profiles shipped in the plug-in's model/ folder (videprofile, AOProfile)
		URIConverter.URI_MAP.put(URI.createURI(VIDE_PROFILES),
				URI.createURI(Repository.class.getResource("/model/videprofile.uml").toString())
						.trimSegments(1).appendSegment(""));
		
		// Get the UML environment
		UMLEnvironmentFactory eFactory = new UMLEnvironmentFactory();
		UMLEnvironment environment = eFactory.createEnvironment();
		Repository.oclStdLib = environment.getOCLStandardLibrary();
	}
	
	public static Model getModelForName(String name) {
		// Null when no model of that name has been loaded or created.
		return Repository.instance.models.get(name);
	}
	
	/**
	 * Register the default resource factories for UML2 models
	 * 
	 */
	private static void registerResourceFactories() {
		
		// Register the UML2 Factory
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("uml",
				UMLResource.Factory.INSTANCE);
		
		LogWriter.getLogger().info("UML2 Factories Registered");

		// The XSD and WSDL factories and the SOAP binding elements of WSDL ports, which only the plug-ins'
		// extensions register (and the WSDL jar is embedded, so its extensions are never read)
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
		WSDLPlugin.INSTANCE.getExtensibilityElementFactoryRegistry().registerFactory(SOAPConstants.SOAP_NAMESPACE_URI,
				new SOAPExtensibilityElementFactory());

		// Map the extensions .asmx and .asmx?WSDL to the factory registered for .wsdl
		Map<String, Object> extensionMap = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
		// The wsdl factory is copied at this moment. If none is registered yet, null is stored,
		// and a factory registered later is not picked up for asmx.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put( "asmx", extensionMap.get("wsdl"));
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put( "asmx?WSDL", extensionMap.get("wsdl"));
		
		LogWriter.getLogger().info("WSDL Factories Registered");
	}

	/**
	 * Register pathmaps for UML2 models
	 * 
	 * @param uri
	 * @deprecated
	 */
	@Deprecated
	private static void registerPathmaps(URI uri) {
		// Register the libraries path maps
		URIConverter.URI_MAP.put(URI.createURI("pathmap://UML_LIBRARIES/"),
				URI.createURI("jar:file:lib/org.eclipse.uml2.uml.resources_2.1.0.v200706251652.jar!/")
						.appendSegment("libraries").appendSegment(""));
		// Each target ends with an empty segment, a trailing slash, so the entry maps every file
		// under that prefix. Relative jar paths resolve against the working directory.
		URIConverter.URI_MAP.put(URI.createURI("pathmap://UML_METAMODELS/"),
				URI.createURI("jar:file:lib/org.eclipse.uml2.uml.resources_2.1.0.v200706251652.jar!/")
						.appendSegment("metamodels").appendSegment(""));
		URIConverter.URI_MAP.put(URI.createURI("pathmap://UML_PROFILES/"),
				URI.createURI("jar:file:lib/org.eclipse.uml2.uml.resources_2.1.0.v200706251652.jar!/")
						.appendSegment("profiles").appendSegment(""));
		
		// Register the OCL standard libraries
		URIConverter.URI_MAP.put(URI.createURI("http://www.eclipse.org/ocl/1.1.0/oclstdlib.uml"),
				URI.createURI("jar:file:lib/org.eclipse.ocl.uml_1.1.0.v200706071450.jar!/")
						.appendSegment("model")
						.appendSegment("oclstdlib.uml"));
		
		// The OCL library entries map single files, not prefixes.
		URIConverter.URI_MAP.put(URI.createURI("http://www.eclipse.org/ocl/1.1.0/oclstdlib.ecore"),
				URI.createURI("jar:file:lib/org.eclipse.ocl.ecore_1.1.0.v200706071450.jar!/")
						.appendSegment("model")
						.appendSegment("oclstdlib.ecore"));
		
		// The uri argument is used only in this log message.
		LogWriter.getLogger().info("UML2 Pathmaps registered to: " + uri.toString());
	}
	
	/**
	 * Retrieve the UML profile for VIDE. For that, iterate over the top packages.
	 * 
	 * @param modelInput The input model to consider
	 * @return The Profile instance if found, null otherwise
	 */
	public static Profile retrieveVideProfile(Model modelInput) {
		Profile videProfile = null;
		// Iterate over the top packages
		for (PackageableElement element : modelInput.getPackagedElements()) {
			if (element instanceof org.eclipse.uml2.uml.Package) {
				// Only top-level packages are checked, in order; the first one with the profile
				// applied wins. Returns null when the model has no packages.
				videProfile = ((org.eclipse.uml2.uml.Package)element).getAppliedProfile("videprofile");
				if (videProfile != null) break;
			}
		}
		
		return videProfile;
	}
	
	/**
	 * Makes a deep copy of the given model.
	 * 
	 * @param model the model to clone
	 * @return The copy
	 */
	public static Model getClonnedModel(Model model) {
		// The copy is not registered in the repository and belongs to no resource until it is
		// saved.
		return EcoreUtil.copy(model);
	}

	/**
	 * Since the VIDE's transformation integrate contexts using methods, a fake context method needs to be created for a certain meantime
	 * during the parsing of an OCL constraint.
	 * 
	 * @param context
	 * @return The fake method
	 */
	public static Operation createFakeContextMethod(org.eclipse.uml2.uml.Class context) {
		// Create the fake method to get a context and free variables
		Model model = context.getModel();
		// The names of the packages between the model and the class are kept, outermost first,
		// followed by the class name.
		List<String> names = new ArrayList<String>();
		for (org.eclipse.uml2.uml.Package p = context.getNearestPackage(); p != null && p != model; p = p.getNestingPackage()) {
			names.add(0, p.getName());
		}
		names.add(context.getName());
		String[] path = names.toArray(new String[names.size()]);
		org.eclipse.uml2.uml.Class contextClass = path.length == 1
				? (org.eclipse.uml2.uml.Class)model.getOwnedType(context.getName())
				: Repository.findClassIn(model, path);
		// Null names and types create an operation with no parameters. Pair each call with
		// removeFakeContextMethod so the model is left as before.
		Operation fakeMethod = contextClass.createOwnedOperation("fakeContextMethod", null, null);
		return fakeMethod;
	}
	
	/**
	 * Remove a fake operation created by Repository.createFakeContextMethod(Class), together
	 * with the behaviors implementing it.
	 */
	public static void removeFakeContextMethod(Operation method) {
		// The operation must be owned by a Class, or this cast throws.
		org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class)method.getOwner();
		// Removes index 0 until the list is empty; each behavior is detached from the owning class
		// as well as from the operation.
		while (method.getMethods().size() > 0) {
			Behavior behavior = (Behavior)method.getMethods().get(0);
			clazz.getOwnedBehaviors().remove(behavior);
			method.getMethods().remove(behavior);
		}
		clazz.getOwnedOperations().remove(method);
	}
	
	/**
	 * Load an Model instance from a file path. The path may be relative or absolute.
	 * 
	 * @param filePathString The file path
	 * @return The associated Model instance
	 */
	public static Model loadModelFromFilePathString(String filePathString) {
		URI uri = URI.createFileURI(filePathString);
		return loadModel(uri);
	}
	
	/**
	 * Load an Model instance from a URI. The URI may be relative or absolute.
	 * 
	 * @param uriString The URI
	 * @return The associated Model instance
	 */
	public static Model loadModelFromUriString(String uriString) {
		URI uri = URI.createURI(uriString);
		return loadModel(uri);
	}

	/**
	 * Load an Model instance from a resource URI and register it by its name.
	 * 
	 * @param uri
	 * @return The loaded model
	 */
	public static Model loadModel(URI uri) {
		org.eclipse.uml2.uml.Package pkg = loadReferencablePackage(uri);
		// A package that failed to load gives no model.
		if (pkg == null)
			return null;
		// The first package of the resource must be a Model, or this cast fails.
		Model model = (Model)pkg;
		
		// Add it to the model map
		if (Repository.instance.models.containsKey(model.getName())) {
			LogWriter.getLogger().info("Model name duplicated. "
					+ "Removing previous model definition for name: " + model.getName());
			
			// Remove the old model first
			Model oldModel = Repository.instance.models.remove(model.getName());
			if (oldModel != model) {
				Repository.instance.resources.remove(oldModel);
			}
		}
		// A later load with the same name replaces the earlier entry.
		Repository.instance.models.put(model.getName(), model);
		LogWriter.getLogger().info("Loaded model named: " + model.getName() + " from: " + uri);
		
		return model;
	}
	
	private static org.eclipse.uml2.uml.Package loadReferencablePackage(URI uri) {
		org.eclipse.uml2.uml.Package pkg = null;
		try {
			// Load the resource
			Resource resource = Repository.RESOURCE_SET.getResource(uri, true);
			resource.setTrackingModification(true);

			// The first top-level Package in the resource is taken, and null if there is none;
			// Model and Profile both count as packages.
			pkg = (org.eclipse.uml2.uml.Package)EcoreUtil.getObjectByType(resource.getContents(),
					UMLPackage.Literals.PACKAGE);

			// Associate the resource to the model
			Repository.instance.resources.put((Model)pkg, resource);

		} catch (WrappedException we) {
			LogWriter.getLogger().log(Level.SEVERE, "Cannot load UML package.", we);
			// A failed resource stays out of the set, so the next load reads the file again.
			Repository.RESOURCE_SET.getResources().remove(Repository.RESOURCE_SET.getResource(uri, false));
		}
		
		return pkg;
	}

	/**
	 * Load an Profile instance from an Ecore 'resource file' URI. Only one profile may be
	 * stored in the resource.
	 * 
	 * @param uri
	 * @return The loaded profile
	 */
	public static Profile loadProfile(URI uri) {
		Profile profile = null;
		try {
			// Load the resource
			Resource resource = Repository.RESOURCE_SET.getResource(uri, true);
			resource.setTrackingModification(true);

			// The profile is not registered in the model or resource maps, so closeModel and
			// saveModel do not track it.
			profile = (Profile)EcoreUtil.getObjectByType(resource.getContents(),
					UMLPackage.Literals.PROFILE);

		} catch (WrappedException we) {
			LogWriter.getLogger().log(Level.SEVERE, "Cannot load UML profile.", we);
			Repository.RESOURCE_SET.getResources().remove(Repository.RESOURCE_SET.getResource(uri, false));
		}
		
		return profile;
	}
	
	/**
	 * Save a model in a file path. The path may be relative or absolute.
	 * 
	 * @param model The model to save
	 * @param filePathString The file path
	 */
	public static void saveModelFromFilePathString(Model model, String filePathString) {
		URI uri = URI.createFileURI(filePathString);
		saveModel(model, uri);
	}
	
	/**
	 * Save a model from a URI. The URI may be relative or absolute.
	 * 
	 * @param model The model to save
	 * @param uriString The URI
	 */
	public static void saveModelFromUriString(Model model, String uriString) {
		URI uri = URI.createURI(uriString);
		saveModel(model, uri);
	}

	/**
	 * Save the model to a new URI. If the URI is not used, the corresponding model is added to that resource first.
	 * 
	 * @param model
	 * @param fileURI Where the model must be saved
	 * @throws WrappedException When the model cannot be written there
	 */
	public static void saveModel(Model model, URI fileURI) {
		try {
			Resource resource = Repository.instance.resources
					.get(model);
			if (resource == null
					|| !resource.getURI().equals(fileURI)) {
				resource = Repository.RESOURCE_SET
						.createResource(fileURI);
				EList<EObject> contents = resource.getContents();
				// Adding the model to a new resource moves it out of the resource it was in, since
				// an EMF object belongs to at most one resource.
				contents.add(model);
								
				// Add all stereotype applications
				Iterator<EObject> iter =
						UMLUtil.<EObject>getAllContents(model, true, false);
				// Stereotype applications are separate root objects, not contained in the model;
				// without adding them the saved file loses the applied stereotypes.
				while (iter.hasNext()) {
					EObject eo = iter.next();
					if (eo instanceof Element) {
						contents.addAll(((Element)eo).getStereotypeApplications());
					}
				}
			}

			Map<Object, Object> saveOptions = new HashMap<Object,Object>();
			resource.save(saveOptions);

			// From now on the model maps to the resource it was last saved to, so a later save to
			// the same URI reuses it.
			Repository.instance.resources.put(model, resource);
			LogWriter.getLogger().info("Saving done.");
		} catch (IOException ioe) {
			// The failure is logged and passed on, so callers learn that nothing was written.
			LogWriter.getLogger().severe("Saving failed: " + ioe.getMessage());
			throw new WrappedException(ioe);
		}
	}

	/**
	 * Close the model. The model is removed from repository and unloaded.
	 */
	public static void closeModel(Model model) {
		Repository.instance.models.remove(model.getName());
		if (Repository.instance.resources.get(model) != null) {
			// Unloading empties the resource and turns its objects into proxies, so the model
			// cannot be used afterwards.
			Repository.instance.resources.get(model).unload();
			Repository.instance.resources.remove(model);
		}
	}

	/**
	 * Log all models registered in the repository.
	 */
	public static void dumpModels() {
		for (Model m : Repository.instance.models.values()) {
			LogWriter.getLogger().info("Model: " + m.getName()
					+ "\n" + m.toString());
		}
	}
	
	/**
	 * Create the model. Model is registered in the repository.
	 * 
	 * @return The created model
	 */
	public static Model createModel(String name) {
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName(name);
		// An existing entry of the same name is replaced silently. No resource is recorded, so the
		// first saveModel creates one.
		Repository.instance.models.put(name, model);
		
		LogWriter.getLogger().info("Model '" + model.getQualifiedName()
				+ "' created.");
		return model;
	}

	/**
	 * Search for the closer Variable in the 'prefered' scope. The variable may be
	 *   defined on an outer scope of the prefered scope.
	 *   
	 * @param scope The prefered scope
	 * @param varName The variable name to lookup
	 * @return The found variable, null if not found
	 */
	public static Variable findVariableInScopeOf(StructuredActivityNode scope, String varName) {
		Variable result = null;
		StructuredActivityNode currentScope = scope;
		
		// Go upward and lookup for a variable with given varName
		while (currentScope != null && result == null) {
			// Inner scopes are tried first; a null type matches a variable of any type. The loop
			// ends at the enclosing Activity, where findNestingNode returns null.
			result = currentScope.getVariable(varName, null);
			currentScope = findNestingNode(currentScope);
		}
		return result;
	}

	/**
	 * Get the UML metamodel
	 * 
	 * @return The UML metamodel
	 */
	public static Model getMetamodel() {
		// Load the meta model for UML2 from the package UML
		if (Repository.instance.umlMetamodel == null) {
			// A separate resource set keeps the metamodel apart from loaded models. The URI
			// resolves only when the UML_METAMODELS pathmap is mapped. The result is cached after
			// the first call.
			ResourceSet RESOURCE_SET = new ResourceSetImpl();
			Resource resource = RESOURCE_SET.getResource(URI.createURI("pathmap://UML_METAMODELS/UML.metamodel.uml"), true);
			Repository.instance.umlMetamodel = (Model)EcoreUtil.getObjectByType(resource.getContents(),
					UMLPackage.Literals.PACKAGE);
		}
		
		return Repository.instance.umlMetamodel;
	}
	
	/**
	 * 
	 * @param name
	 * @return The metaclass of the given name in the UML metamodel
	 */
	public static Element getMetaclass(String name) {
		Model metamodel = Repository.getMetamodel();
		return metamodel.getOwnedType(name);
	}
	
	/**
	 * 
	 * @param nameAsArray the nested package names followed by the class name;
	 *   if last element ends with 'Class', then 'Class' is removed (avoiding meta classes collision)
	 * @return The found class, null if the package is not found
	 */
	public static org.eclipse.uml2.uml.Class findClassIn(Model model, String[] nameAsArray) {
		// Find the top package
		org.eclipse.uml2.uml.Package pkg = model.getNestedPackage(nameAsArray[0]);
		// Index 0 is the top package and the last entry is the class, so only the middle entries
		// are walked. For {"a", "b", "C"}: model/a, then a/b, then class C. A one-element array
		// {"X"} looks up class X inside package X.
		for (int i = 1; pkg != null && i < nameAsArray.length - 1; i++) {
			pkg = pkg.getNestedPackage(nameAsArray[i]);
		}
		if (pkg == null)
			return null;
		
		String classname = nameAsArray[nameAsArray.length - 1];
		// Remove any 'Class' suffixe
		if (classname.endsWith("Class")) {
			// 5 is the length of "Class": "OrderClass" becomes "Order".
			classname = classname.substring(0, classname.length() - 5);
		}
		// The type found under that name must be a Class, or this cast throws.
		org.eclipse.uml2.uml.Class result = (org.eclipse.uml2.uml.Class)pkg.getOwnedType(classname);
		return result;
	}

	/**
	 * 
	 * @param pkg
	 * @param name
	 * @return The owned or imported classifier of the given name, null if not found
	 */
	public static Classifier findTypeInPackage(org.eclipse.uml2.uml.Package pkg, String name) {
		PackageableElement result = pkg.getOwnedType(name);
		if (result == null)	{
			// Imported members are used only when no owned type has that name.
			result = (PackageableElement)pkg.getImportedMember(name);
		}
		if (result instanceof Classifier) {
			return ((Classifier)result);
		} else {
			return null;
		}
		
	}

	/**
	 * Fetch the OCL Library standard, a set of basic data type.
	 * 
	 * @return The OCL standard library
	 */
	public static OCLStandardLibrary<Classifier> getOCLStandardLibrary() {
		return oclStdLib;
	}

	/**
	 * Lookup for the given operation in the specified Classifier.
	 * 
	 * @param clazz The prefered context
	 * @param operName The name of the operation
	 * @param argTypes The list of argument types, if null, match any signature
	 * @return The found Operation, null if not found
	 */
	public static Operation findOperationIn(Classifier clazz, String operName, Vector<Type> argTypes) {
		Operation op = null;
		if (clazz == null) {
			return null;
		}
		
		// Search in this class first
		for (Operation operation : clazz.getOperations()) {
			if (operation.getName().equals(operName)) {
				// Match directly when no argument types are given, or when neither the operation
				// (apart from a return parameter) nor the call has arguments
				if (argTypes == null || (
						(operation.getOwnedParameters().size() == 0 ||
						(operation.getOwnedParameters().size() == 1 && 
								operation.getOwnedParameters().get(0).getDirection().getValue() == ParameterDirectionKind.RETURN)) && 
							argTypes.size() == 0)) {
					// If argTypes are null, then match any signature
					op = operation;
					break;
				} else {
					// Compare if arguments are equivalent in type and order;
					// a later matching operation replaces an earlier one
					int i = 0;
					boolean match = false;
					for (Iterator iter2 = operation.getOwnedParameters().iterator(); iter2.hasNext(); ) {
						Parameter p = (Parameter)iter2.next();
						if (p.getDirection().getValue() == ParameterDirectionKind.RETURN) {
							continue;
						}
						
						// Only the leading parameters are compared, up to the shorter of the two
						// lists. With parameters (A, B) and arguments [A], the operation matches,
						// and so it does with parameter (A) and arguments [A, C]. An operation
						// with no non-return parameters never matches a non-empty list here,
						// because match starts false.
						if (argTypes.size() > i) {
							// Types must be the same object by equals; a subtype argument does not
							// match.
							if (p.getType().equals(argTypes.get(i))) {
								match = true;
							} else {
								match = false;
								break;
							}
							i++;
						} else {
							// No more argument types to compare
							break;
						}
					}
					
					if (match) {
						op = operation;
					}
				}
			}
		}
		
		if (op == null) {
			// Search in the generalizations
			for (Iterator iter = clazz.getGeneralizations().iterator(); iter.hasNext(); ) {
				Generalization generalization = (Generalization)iter.next();
				// Depth first, in generalization order: the first general that yields a match
				// wins.
				op = Repository.findOperationIn(generalization.getGeneral(), operName, argTypes);
				if (op != null) {
					break;
				}
			}
		}
		
		// Search in super type OclAny
		if (op == null) {
			Classifier oclAny = (Classifier)Repository.getOCLStandardLibrary().getOclAny();
			// Null parameter names and types match any signature of that name.
			op = oclAny.getOperation(operName, null, null);
			if (op != null) {
				// Set the inheritance link dynamically
				clazz.createGeneralization(oclAny);
			}
		}
		
		return op;
	}

	/**
	 * Lookup for the given attribute in the specified Type.
	 * 
	 * @param clazz The preferred context
	 * @param name The name of the attribute
	 * @param type The type of the attribute, if null, match any type
	 * @return The found Attribute, null if not found
	 */
	public static Property findAttributeIn(Classifier clazz, String name, Type type) {
		for (Iterator iterator = clazz.getAttributes().iterator(); iterator.hasNext(); ) {
			Property property = (Property)iterator.next();
			if (property.getName().equals(name)) {
				if (type == null) {
					return property;
				} else {
					if (property.getType().equals(type)) {
						return property;
					}
				}
			}
		}
		
		// Lookup in class contained in associations
		EList associations = clazz.getAssociations();
		for (Iterator iterator = associations.iterator(); iterator.hasNext(); ) {
			Association association = (Association)iterator.next();
			// Association ends are matched by name alone; the type argument is not checked here.
			Property member = (Property)association.getOwnedMember(name);
			if (member != null) {
				return member;
			}
		}
		
		// Lookup in superclass
		if (clazz.getGenerals().size() > 0) {
			// Superclasses are searched depth first, and the first match wins.
			for (Iterator iter3 = ((Classifier)clazz).getGenerals().iterator(); iter3.hasNext(); ) {
				Classifier superclass = (Classifier)iter3.next();
				Property p = Repository.findAttributeIn(superclass, name, type);
				if (p != null) {
					return p;
				}
			}
		}
		
		return null;
	}

	/**
	 * Find an association candidate for a role name.
	 * <p>
	 * If the classifier has no matching association, its super-classifiers are processed and so on.
	 * When many associations match, the first one is returned.
	 * </p>
	 * 
	 * @param firstEnd The origin classifier of the query
	 * @param firstRoleName The association role name
	 * @return The adequate association or null
	 */
	public static Association findAssociation(Classifier firstEnd, String firstRoleName) {
		EList firstEndAssociations = firstEnd.getAssociations();
		for (Iterator iter = firstEndAssociations.iterator(); iter.hasNext(); ) {
			Association association = (Association)iter.next();
			// A null type matches an end of any type.
			Property end = association.getMemberEnd(firstRoleName, null);
			if (end != null) {
				return association;
			}
		}
		
		// Lookup association for the super type
		if (firstEnd.getGenerals().size() > 0) {
			for (Iterator iter3 = ((Classifier)firstEnd).getGenerals().iterator(); iter3.hasNext(); ) {
				Classifier superclass = (Classifier)iter3.next();
				Association association2 = Repository.findAssociation(superclass, firstRoleName);
				if (association2 != null)
					return association2;
			}
		}
		
		return null;
	}

	/**
	 * Get the nearest enclosing StructuredActivityNode, stopping at the enclosing Activity
	 * 
	 * @param node The node for which parent is queries
	 * @return The enclosing StructuredActivityNode, null if the Activity is reached first
	 */
	public static StructuredActivityNode findNestingNode(StructuredActivityNode node) {
		EObject current = node;
		do {
			// The walk starts at the container, so the given node itself is never returned. The
			// node must lie inside an Activity: without one, the container chain ends in null and
			// the next eContainer() call throws.
			current = current.eContainer();
			if (current instanceof StructuredActivityNode) {
				return (StructuredActivityNode)current;
			}
		} while (current instanceof Activity != true);
		
			return null;
	}

	public static TextualCodeImporter getTextualCodeImporter() {
		// In charge of creating the right TextImporter.
		return new TextualCodeImporterImpl();
	}

	public static WSDLImporter getWsdlImporter() {
		return new WSDLImporterImpl();
	}

	/**
	 * Each call builds a new importer, so no state is shared between calls. This one builds the
	 * Ecore-producing XSD importer, and the one below builds the importer used for WSDL.
	 */
	public static XSDImporter getXSDImporter() {
		return new XSDToEcoreImporterImpl();
	}

	public static XSDImporter getXSDforWSDLImporter() {
		return new XSDImporterImpl();
	}

	/**
	 * Lookup for an already defined association within a given classifier for a given
	 * end name.
	 * 
	 * @param endOwner The context in which association definitions are searched
	 * @param value The end name of the association
	 * @return The encoutered association, null if none
	 */
	public static Association findAssociationInClass(Type endOwner, String value) {
		// Only associations of this type are searched, not those of its generals.
		for (Iterator iter = endOwner.getAssociations().iterator(); iter.hasNext(); ) {
			Association a = (Association)iter.next();
			for (Iterator iter2 = a.getMemberEnds().iterator(); iter2.hasNext(); ) {
				Property p = (Property)iter2.next();
				if (p.getName() != null && p.getName().equals(value)) {
					return a;
				}
			}
		}
		return null;
	}

	/**
	 * Build an RDB schema importer.
	 * 
	 * @return The RDB importer
	 */
	public static RDBSchemaImporterImpl getRDBImporter() {
		return new RDBSchemaImporterImpl();
	}
}
