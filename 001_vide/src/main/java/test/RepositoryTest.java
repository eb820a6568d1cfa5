/*
 * Builds UML2 models through static helpers that wrap UML2 factory calls and log each new element
 * by its qualified name, and runs scenarios that load, create, export, parse or save models. The
 * nested ModelTestFramework holds the current Model plus a file name and a directory prefix. Each
 * subclass picks in perform() which of loadAction, createAction, activityAction and saveAction
 * run, and in what order. Later steps read the model field set by earlier ones. Exports write
 * TextExporter output next to the model file, and the parsing scenario reads such a text file back
 * and applies it to a copy of the model. Private helpers register EMF URI mappings, resource
 * factories, OCL environments and a URL stream handler, and main runs an XML schema import.
 */
package test;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import java_cup.runtime.Symbol;

import model.exporters.TextExporter;
import model.exporters.helpers.ocl.OclHelpersFactory;
import model.exporters.helpers.sbql.classes.SbqlClassesHelpersFactory;
import model.repository.Repository;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.ocl.Environment;
import org.eclipse.ocl.ecore.EcoreEnvironmentFactory;
import org.eclipse.ocl.uml.UMLEnvironmentFactory;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

import tools.LogWriter;

import vide.ast.abstracts.AbstractNode;
import vide.parser.OCLLexer;
import vide.parser.OCLParser;
import vide.visitors.ModelCreatingVisitor;
import vide.visitors.TextualCodePrintingVisitor;

/**
 * Test defines, performs and tests set of operations on UML model using
 * repository.
 * 
 */
public class RepositoryTest extends Repository {

	/**
	 * Protocol prefix compared against in configurePlatformProtocol; its length is also the number
	 * of characters cut from the front of a URL's text before it is rewritten to a file URL.
	 */
	private static final String PLATFORM_PLUGIN = "platform:/plugin/";

	/**
	 * Install root whose "plugins" subdirectory getOCLResourcesJar and getUMLResourcesJar scan for
	 * jars; configureEMF also maps the OCL tests plugin URI beneath it.
	 */
	private static final String WORKSPACE_LOCATION = "/usr/lib/eclipse-3.3/";

	/**
	 * Creates package.
	 * 
	 * @param nestedInPackage
	 *            package to create to
	 * @param pkgName
	 *            name of package
	 * @return created package object
	 */
	public static org.eclipse.uml2.uml.Package createPackage(
			org.eclipse.uml2.uml.Package nestedInPackage, String pkgName) {
		// The new package is owned by nestedInPackage before it is logged, so its qualified name
		// already includes the parent, e.g. "SomeModel::FirstPackage" with UML's "::" separator.
		org.eclipse.uml2.uml.Package nestedPackage = nestedInPackage
				.createNestedPackage(pkgName);
		// Logged at FINE, so the line only appears when LogWriter's logger is configured to show
		// that level.
		LogWriter.getLogger().fine(
				"Package '" + nestedPackage.getQualifiedName() + "' created.");
		return nestedPackage;
	}

	/**
	 * Creates primitive type.
	 * 
	 * @param pkg
	 *            package owning primitive type
	 * @param primitiveTypeName
	 *            name of primitive type
	 * @return created primitive type object
	 */
	public static PrimitiveType createPrimitiveType(
			org.eclipse.uml2.uml.Package pkg, String primitiveTypeName) {
		// The primitive type becomes an owned member of pkg; Epo2ModelTestFramework uses this to
		// give its model its own int, String, Date and SKU types.
		PrimitiveType primitiveType = pkg
				.createOwnedPrimitiveType(primitiveTypeName);
		LogWriter.getLogger().fine(
				"Primitive type '" + primitiveType.getQualifiedName()
						+ "' created.");
		return primitiveType;
	}

	/**
	 * Creates enumeration type.
	 * 
	 * @param pkg
	 *            package owning enumeration type.
	 * @param enumName
	 *            name of enumeration type.
	 * @return enumeration type.
	 */
	public static Enumeration createEnumeration(
			org.eclipse.uml2.uml.Package pkg, String enumName) {
		// Enumeration is owned by pkg; literals are added afterwards with
		// createEnumerationLiteral.
		Enumeration enumeration = pkg.createOwnedEnumeration(enumName);
		LogWriter.getLogger().fine(
				"Enumeration '" + enumeration.getQualifiedName()
						+ "' created.");
		return enumeration;
	}

	/**
	 * Creates enumeration type literal.
	 * 
	 * @param enumeration
	 *            enumeration type
	 * @param literalName
	 *            name of literal
	 * @return created literal
	 */
	public static EnumerationLiteral createEnumerationLiteral(
			Enumeration enumeration, String literalName) {
		// Each call appends to the enumeration's owned literal list, so literal order follows call
		// order, e.g. Pending, BackOrder, Complete for OrderStatus.
		EnumerationLiteral enumerationLiteral = enumeration
				.createOwnedLiteral(literalName);
		LogWriter.getLogger().fine(
				"Enumeration literal '"
						+ enumerationLiteral.getQualifiedName() + "' created.");
		return enumerationLiteral;
	}

	/**
	 * Creates UML class.Its is able to create an abstract class.
	 * 
	 * @param pkg
	 *            package to create class to
	 * @param className
	 *            name of class
	 * @param isAbstractClass
	 *            flag defines an abstract class
	 * @return created UML class
	 */
	public static org.eclipse.uml2.uml.Class createClass(
			org.eclipse.uml2.uml.Package pkg, String className,
			boolean isAbstractClass) {
		// createOwnedClass sets the abstract flag directly from isAbstractClass;
		// Epo2ModelTestFramework uses true only for Address.
		org.eclipse.uml2.uml.Class clazz = pkg.createOwnedClass(className,
				isAbstractClass);
		LogWriter.getLogger().fine(
				"Class '" + clazz.getQualifiedName() + "' created.");
		return clazz;
	}

	/**
	 * Creates subsumption relation between two classes.
	 * 
	 * @param child
	 *            sub class
	 * @param parent
	 *            super class
	 * @return created subsumption object
	 */
	public static Generalization createGeneralization(
			Classifier child, Classifier parent) {
		// The Generalization is created and owned by child with parent as its general classifier;
		// calling this twice on one child, as for ThirdClassKK or GlobalAddress, gives multiple
		// inheritance.
		Generalization generalization = child.createGeneralization(parent);
		LogWriter.getLogger().fine(
				"Generalization " + child.getQualifiedName() + " ->> "
						+ parent.getQualifiedName() + " created.");
		return generalization;
	}

	/**
	 * Creates attribute belonging to class.
	 * 
	 * @param clazz
	 *            class owning attribute
	 * @param attributeName
	 *            name of attribute
	 * @param type
	 *            type of attribute
	 * @param lowerBound
	 *            lower bound
	 * @param upperBound
	 *            upper bound
	 * @return created attribute of class.
	 */
	public static Property createAttribute(
			org.eclipse.uml2.uml.Class clazz,
			String attributeName, Type type, int lowerBound, int upperBound) {
		// UML2 treats an upper bound of -1 as unlimited, so passing 0 and -1 makes a 0..*
		// attribute such as GlobalAddress::location.
		Property attribute = clazz.createOwnedAttribute(attributeName, type,
				lowerBound, upperBound);
		StringBuffer sb = new StringBuffer();
		sb.append("Attribute '");
		sb.append(attribute.getQualifiedName());
		sb.append("' : ");
		// type is dereferenced for the log text, so a null type fails here with a
		// NullPointerException even though the attribute has already been created.
		sb.append(type.getQualifiedName());
		sb.append(" [");
		sb.append(lowerBound);
		sb.append("..");
		// Renders the unlimited bound as "*", e.g. bounds 0 and -1 log as "[0..*]" while 0 and 1
		// log as "[0..1]".
		sb.append((-1 == upperBound) ? "*" : String.valueOf(upperBound));
		sb.append("]");
		sb.append(" created.");
		LogWriter.getLogger().fine(sb.toString());
		return attribute;
	}

	/**
	 * Creates association between two types.
	 * 
	 * @param type1
	 *            first type
	 * @param end1IsNavigable
	 *            flag specifying if first end is navigable
	 * @param end1Aggregation
	 *            first end aggregation kind
	 * @param end1Name
	 *            first end role name
	 * @param end1LowerBound
	 *            first end lower bound
	 * @param end1UpperBound
	 *            first end upper bound
	 * @param type2
	 *            second type
	 * @param end2IsNavigable
	 *            flag specifying if second end is navigable
	 * @param end2Aggregation
	 *            second end aggregation kind
	 * @param end2Name
	 *            second end role name
	 * @param end2LowerBound
	 *            second end lower bound
	 * @param end2UpperBound
	 *            second end upper bound
	 * @return created association object
	 */
	public static Association createAssociation(
			Type type1, boolean end1IsNavigable,
			AggregationKind end1Aggregation, String end1Name,
			int end1LowerBound, int end1UpperBound, Type type2,
			boolean end2IsNavigable, AggregationKind end2Aggregation,
			String end2Name, int end2LowerBound, int end2UpperBound) {
		// The first end named end1Name is owned by type1 and typed by type2 when navigable, which
		// is why createAction later finds "assocC2" with c1.getOwnedAttribute("assocC2", c2). The
		// association lands in type1's package.
		Association association = type1.createAssociation(end1IsNavigable,
				end1Aggregation, end1Name, end1LowerBound, end1UpperBound,
				type2, end2IsNavigable, end2Aggregation, end2Name,
				end2LowerBound, end2UpperBound);
		// The log line draws the association as "end1 [bounds] arrow end2 [bounds]". For
		// Customer/PurchaseOrder it gives "'...Customer::orders' [0..*] <->
		// '...PurchaseOrder::customer' [1..1] created."
		StringBuffer sb = new StringBuffer();
		sb.append("Association ");
		// An end with a null or empty role name is shown only as its type in braces, since there
		// is no role to qualify; the Supplier/PurchaseOrder ends passed "" print as
		// "{...PurchaseOrder}".
		if (end1Name == null || end1Name.length() == 0) {
			sb.append('{');
			sb.append(type1.getQualifiedName());
			sb.append('}');
		}
		else {
			sb.append("'");
			sb.append(type1.getQualifiedName());
			sb.append("::");
			sb.append(end1Name);
			sb.append("'");
		}
		sb.append(" [");
		sb.append(end1LowerBound);
		sb.append("..");
		sb.append((-1 == end1UpperBound) ? "*" : String.valueOf(end1UpperBound));
		sb.append("] ");
		// The arrow marks navigability per end: '<' when end2 is navigable and '>' when end1 is,
		// '-' otherwise. So end1 navigable only, as in Supplier::orders, gives "-->", and both
		// navigable gives "<->".
		sb.append((end2IsNavigable) ? '<' : '-');
		sb.append('-');
		sb.append((end1IsNavigable) ? '>' : '-');
		sb.append(' ');
		if (end2Name == null || end2Name.length() == 0) {
			sb.append('{');
			sb.append(type2.getQualifiedName());
			sb.append('}');
		}
		else {
			sb.append("'");
			sb.append(type2.getQualifiedName());
			sb.append("::");
			sb.append(end2Name);
			sb.append("'");
		}
		sb.append(" [");
		sb.append(end2LowerBound);
		sb.append("..");
		sb.append((-1 == end2UpperBound) ? "*" : String.valueOf(end2UpperBound));
		sb.append("]");
		sb.append(" created.");
		LogWriter.getLogger().fine(sb.toString());
		return association;
	}

	/**
	 * Test framework for various model testing.
	 */
	static abstract class ModelTestFramework {

		/**
		 * Shared state of the lifecycle: null until loadAction or createAction assigns it, and
		 * read by activityAction and saveAction, so those must run after one of the first two.
		 */
		Model model;

		/**
		 * Base name without extension; each action appends its own suffix such as ".uml", ".vide"
		 * or ".context.vide".
		 */
		String fileName;
		/**
		 * Directory prefix concatenated directly with fileName, so it must end with a path
		 * separator, e.g. "/tmp/" + "shop" + ".uml" gives "/tmp/shop.uml".
		 */
		String filePath;

		public ModelTestFramework(String fileName, String filePath) {
			this.fileName = fileName;
			this.filePath = filePath;
		}

		/**
		 * Performs testing.
		 */
		protected abstract void perform();

		/**
		 * Performs model creating.
		 */
		protected void createAction() {
		}

		/**
		 * Performs model loading.
		 */
		protected void loadAction() {
			// A fresh ResourceSet is built on every call, so nothing loaded earlier is reused, and
			// getResource with loading enabled fails with a runtime exception when the file is
			// absent or unreadable.
			URI uri = URI.createFileURI(filePath + fileName + ".uml");
			ResourceSet RESOURCE_SET = new ResourceSetImpl();
			Resource mResource = RESOURCE_SET.getResource(uri, true);
			// getObjectByType returns the first root content object that is a UML Package. The
			// cast raises ClassCastException if that package is not a Model, and leaves model null
			// if there is none.
			model = (Model) EcoreUtil.getObjectByType(mResource
					.getContents(), UMLPackage.Literals.PACKAGE);
			LogWriter.getLogger().info("Loaded model... " + model);
		}

		/**
		 * Testing itself.
		 */
		protected void activityAction() {
		}

		/**
		 * Performs model saving.
		 */
		protected void saveAction() {
			// Produces the same "<filePath><fileName>.uml" path that loadAction reads, so a model
			// saved here can be loaded back by another scenario with the same arguments.
			URI fileURI = URI.createFileURI(filePath + fileName);
			fileURI = fileURI.appendFileExtension("uml");
			Repository.saveModel(model, fileURI);
		}
	}

	/**
	 * Simple test model
	 */
	static class SimpleModelTestFramework extends ModelTestFramework {

		public SimpleModelTestFramework(String fileName, String filePath) {
			super(fileName, filePath);
		}

		/**
		 * Loads the existing "<fileName>.uml" rather than building one, so that file must already
		 * exist under filePath before perform runs.
		 */
		@Override
		protected void perform() {
			loadAction();
			activityAction();
		}

		protected void createAction() {

			// Builds a small model: three classes in FirstPackage, ThirdClassKK inheriting from
			// both other classes, an attribute, an operation, an association and instance
			// specifications that link one instance of each class.
			model = Repository.createModel(fileName + "Model");
			org.eclipse.uml2.uml.Package firstPackage = RepositoryTest
					.createPackage(model, "FirstPackage");
			org.eclipse.uml2.uml.Class c1 = RepositoryTest
					.createClass(firstPackage, "FirstClassKK", false);
			org.eclipse.uml2.uml.Class c2 = RepositoryTest
					.createClass(firstPackage, "SecondClassKK", false);
			org.eclipse.uml2.uml.Class c3 = RepositoryTest
					.createClass(firstPackage, "ThirdClassKK", false);
			RepositoryTest.createGeneralization(c3, c1);
			RepositoryTest.createGeneralization(c3, c2);
			RepositoryTest.createClass(firstPackage, "FirstPackage", false);
			// The attribute's type is the Integer of the OCL standard library returned by
			// Repository, not a primitive owned by this model.
			Classifier intPrimitiveType = (Classifier) Repository
					.getOCLStandardLibrary().getInteger();
			RepositoryTest.createAttribute(c1, "atrrKK", intPrimitiveType, 1, 1);
			// paramNames and paramTypes are parallel lists matched by index, so param1 is typed
			// FirstClassKK and param2 SecondClassKK; ThirdClassKK is the return type.
			EList<String> paramNames = new BasicEList<String>();
			paramNames.add("param1");
			paramNames.add("param2");
			EList<Type> paramTypes = new BasicEList<Type>();
			paramTypes.add(c1);
			paramTypes.add(c2);
			c1.createOwnedOperation("operationKK", paramNames, paramTypes, c3);

			c1.getOwnedRules();
			Constraint constr = (Constraint) model.createPackagedElement(
					"myConstraint", UMLPackage.Literals.CONSTRAINT);
			System.out.print("ACTION: " + constr);

			// Both ends are navigable, so both role properties are owned by the classes.
			// FirstClassKK composes 0..* SecondClassKK through "assocC2", and each SecondClassKK
			// has exactly one FirstClassKK through "assocC1". This is what lets getOwnedAttribute
			// find them below.
			Association assoc = RepositoryTest.createAssociation(c1, true,
					AggregationKind.COMPOSITE_LITERAL, "assocC2", 0, -1, c2,
					true, AggregationKind.NONE_LITERAL, "assocC1", 1, 1);

			// Each instance gets one slot whose defining feature is the association end owned by
			// its class; the slots get no values.
			InstanceSpecification firstClassInstance = (InstanceSpecification) model
					.createPackagedElement("FirstClassKKInstance",
							UMLPackage.Literals.INSTANCE_SPECIFICATION);
			firstClassInstance.getClassifiers().add(c1);
			Slot c1s = firstClassInstance.createSlot();
			c1s.setDefiningFeature(c1.getOwnedAttribute("assocC2", c2));

			InstanceSpecification secondClassInstance = (InstanceSpecification) model
					.createPackagedElement("SecondClassKKInstance",
							UMLPackage.Literals.INSTANCE_SPECIFICATION);
			secondClassInstance.getClassifiers().add(c2);
			Slot c2s = secondClassInstance.createSlot();
			c2s.setDefiningFeature(c2.getOwnedAttribute("assocC1", c1));

			// The link is classified by the association itself and has one slot per end. Each slot
			// holds an InstanceValue naming the object at that end: the assocC2 slot points to the
			// SecondClassKK instance and the assocC1 slot to the FirstClassKK instance.
			InstanceSpecification link = (InstanceSpecification) model
					.createPackagedElement("link",
							UMLPackage.Literals.INSTANCE_SPECIFICATION);

			link.getClassifiers().add(assoc);
			Slot s1 = link.createSlot();
			s1.setDefiningFeature(c1.getOwnedAttribute("assocC2", c2));
			// createValue is called with a null name and null type, so only the metaclass argument
			// decides that an InstanceValue is created.
			InstanceValue v1 = (InstanceValue) s1.createValue(null, null,
					UMLPackage.Literals.INSTANCE_VALUE);
			v1.setInstance(secondClassInstance);
			Slot s2 = link.createSlot();
			s2.setDefiningFeature(c2.getOwnedAttribute("assocC1", c1));
			InstanceValue v2 = (InstanceValue) s2.createValue(null, null,
					UMLPackage.Literals.INSTANCE_VALUE);
			v2.setInstance(firstClassInstance);
		}

		/**
		 * Writes the exporter's text for the current model to "<filePath><fileName>.vide". Any
		 * failure is only printed, so perform returns normally either way.
		 */
		protected void activityAction() {
			try {
				FileWriter output = new FileWriter(filePath + fileName
						+ ".vide");
				TextExporter exporter = new TextExporter(
						new SbqlClassesHelpersFactory(true, true));
				output.write(exporter.getText(model).toString());
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the model in code instead of loading it, then exports it and saves it, so one run
	 * produces both the .vide text and the .uml file.
	 */
	static class Epo2ModelTestFramework extends SimpleModelTestFramework {

		public Epo2ModelTestFramework(String fileName, String filePath) {
			super(fileName, filePath);
		}

		@Override
		protected void perform() {
			createAction();
			activityAction();
			saveAction();
		}

		/**
		 * Replaces the inherited createAction entirely: the model gets its own primitive types, an
		 * OrderStatus enumeration, eight classes, attributes and associations.
		 */
		protected void createAction() {

			model = Repository.createModel(fileName + "Model");
			PrimitiveType intPrimitiveType = RepositoryTest
					.createPrimitiveType(model, "int");
			PrimitiveType stringPrimitiveType = RepositoryTest
					.createPrimitiveType(model, "String");
			PrimitiveType datePrimitiveType = RepositoryTest
					.createPrimitiveType(model, "Date");
			PrimitiveType skuPrimitiveType = RepositoryTest
					.createPrimitiveType(model, "SKU");

			Enumeration orderStatusEnumeration;

			LogWriter.getLogger().info("Creating enumerations...");
			orderStatusEnumeration = RepositoryTest.createEnumeration(model,
					"OrderStatus");

			LogWriter.getLogger().info("Creating enumeration literals...");
			RepositoryTest.createEnumerationLiteral(orderStatusEnumeration,
					"Pending");
			RepositoryTest.createEnumerationLiteral(orderStatusEnumeration,
					"BackOrder");
			RepositoryTest.createEnumerationLiteral(orderStatusEnumeration,
					"Complete");

			LogWriter.getLogger().info("Creating classes...");
			org.eclipse.uml2.uml.Class supplierClass = RepositoryTest
					.createClass(model, "Supplier", false);
			org.eclipse.uml2.uml.Class customerClass = RepositoryTest
					.createClass(model, "Customer", false);
			org.eclipse.uml2.uml.Class purchaseOrderClass = RepositoryTest
					.createClass(model, "PurchaseOrder", false);
			org.eclipse.uml2.uml.Class itemClass = RepositoryTest
					.createClass(model, "Item", false);
			// Address is abstract; USAddress specializes it, and GlobalAddress specializes both
			// Address and GlobalLocation.
			org.eclipse.uml2.uml.Class addressClass = RepositoryTest
					.createClass(model, "Address", true);
			org.eclipse.uml2.uml.Class usAddressClass = RepositoryTest
					.createClass(model, "USAddress", false);
			org.eclipse.uml2.uml.Class globalAddressClass = RepositoryTest
					.createClass(model, "GlobalAddress", false);
			org.eclipse.uml2.uml.Class globalLocationClass = RepositoryTest
					.createClass(model, "GlobalLocation", false);

			LogWriter.getLogger().info("Creating generalizations...");
			RepositoryTest
					.createGeneralization(usAddressClass, addressClass);
			RepositoryTest.createGeneralization(globalAddressClass,
					addressClass);
			RepositoryTest.createGeneralization(globalAddressClass,
					globalLocationClass);

			LogWriter.getLogger().info("Creating attributes...");
			RepositoryTest.createAttribute(supplierClass, "name",
					stringPrimitiveType, 0, 1);

			RepositoryTest.createAttribute(customerClass,
					"customerID", intPrimitiveType, 0, 1);

			RepositoryTest.createAttribute(purchaseOrderClass,
					"comment", stringPrimitiveType, 0, 1);
			RepositoryTest.createAttribute(purchaseOrderClass,
					"orderDate", datePrimitiveType, 0, 1);
			RepositoryTest.createAttribute(purchaseOrderClass,
					"status", orderStatusEnumeration, 0, 1);
			RepositoryTest.createAttribute(purchaseOrderClass,
					"totalAmount", intPrimitiveType, 0, 1);

			RepositoryTest.createAttribute(itemClass,
					"productName", stringPrimitiveType, 0, 1);
			RepositoryTest.createAttribute(itemClass, "quantity",
					intPrimitiveType, 0, 1);
			RepositoryTest.createAttribute(itemClass, "USPrice",
					intPrimitiveType, 0, 1);
			RepositoryTest.createAttribute(itemClass, "comment",
					stringPrimitiveType, 0, 1);
			RepositoryTest.createAttribute(itemClass, "shipDate",
					datePrimitiveType, 0, 1);
			RepositoryTest.createAttribute(itemClass, "partNum",
					skuPrimitiveType, 0, 1);

			RepositoryTest.createAttribute(addressClass, "name",
					stringPrimitiveType, 0, 1);
			RepositoryTest.createAttribute(addressClass, "country",
					stringPrimitiveType, 0, 1);

			RepositoryTest.createAttribute(usAddressClass, "street",
					stringPrimitiveType, 0, 1);
			RepositoryTest.createAttribute(usAddressClass, "city",
					stringPrimitiveType, 0, 1);
			RepositoryTest.createAttribute(usAddressClass, "state",
					stringPrimitiveType, 0, 1);
			RepositoryTest.createAttribute(usAddressClass, "zip",
					intPrimitiveType, 0, 1);

			// Upper bound -1 makes location the only multi-valued attribute in this model (0..*).
			RepositoryTest.createAttribute(globalAddressClass,
					"location", stringPrimitiveType, 0, -1);

			RepositoryTest.createAttribute(globalLocationClass,
					"countryCode", intPrimitiveType, 0, 1);

			LogWriter.getLogger().info("Creating associations...");
			// One-way composition: Supplier owns navigable role "orders" (0..*) and the unnamed
			// PurchaseOrder-side end is non-navigable with bounds 1..1. This logs with "-->" and
			// braces around the second type.
			RepositoryTest
					.createAssociation(supplierClass, true,
							AggregationKind.COMPOSITE_LITERAL, "orders", 0,
							-1, purchaseOrderClass, false,
							AggregationKind.NONE_LITERAL, "", 1, 1);

			// pendingOrders and shippedOrders repeat the Supplier to PurchaseOrder pairing with no
			// aggregation and a 0..1 opposite end, giving three distinct associations between the
			// same two classes.
			RepositoryTest.createAssociation(supplierClass, true,
					AggregationKind.NONE_LITERAL, "pendingOrders", 0, -1,
					purchaseOrderClass, false, AggregationKind.NONE_LITERAL,
					"", 0, 1);
			RepositoryTest.createAssociation(supplierClass, true,
					AggregationKind.NONE_LITERAL, "shippedOrders", 0, -1,
					purchaseOrderClass, false, AggregationKind.NONE_LITERAL,
					"", 0, 1);

			RepositoryTest
					.createAssociation(supplierClass, true,
							AggregationKind.COMPOSITE_LITERAL, "customers", 0,
							-1, customerClass, false,
							AggregationKind.NONE_LITERAL, "", 1, 1);

			// The only two-way association here: both ends are named and navigable, so
			// PurchaseOrder also owns a "customer" property.
			RepositoryTest.createAssociation(customerClass, true,
					AggregationKind.NONE_LITERAL, "orders", 0, -1,
					purchaseOrderClass, true, AggregationKind.NONE_LITERAL,
					"customer", 1, 1);

			// Self-association: both ends are typed by PurchaseOrder, and only the "previousOrder"
			// end is named and navigable.
			RepositoryTest.createAssociation(
					purchaseOrderClass, true, AggregationKind.NONE_LITERAL,
					"previousOrder", 0, 1, purchaseOrderClass, false,
					AggregationKind.NONE_LITERAL, "", 0, 1);

			RepositoryTest
					.createAssociation(purchaseOrderClass, true,
							AggregationKind.COMPOSITE_LITERAL, "items", 0, -1,
							itemClass, true, AggregationKind.NONE_LITERAL,
							"order", 1, 1);
			// billTo is mandatory (1..1) while shipTo is optional (0..1); both compose an abstract
			// Address, so their values must be instances of its subclasses.
			RepositoryTest.createAssociation(
					purchaseOrderClass, true, AggregationKind.COMPOSITE_LITERAL,
					"billTo", 1, 1, addressClass, false,
					AggregationKind.NONE_LITERAL, "", 1, 1);
			RepositoryTest.createAssociation(
					purchaseOrderClass, true, AggregationKind.COMPOSITE_LITERAL,
					"shipTo", 0, 1, addressClass, false,
					AggregationKind.NONE_LITERAL, "", 1, 1);
		}
	}

	/**
	 * Loads an existing model and writes it twice. The class text goes to ".vide", and the OCL
	 * helper export goes to ".context.vide", the file Text2UMLMappingTest later parses.
	 */
	static class ShopModelTestFramework extends ModelTestFramework {

		public ShopModelTestFramework(String fileName, String filePath) {
			super(fileName, filePath);
		}

		@Override
		protected void perform() {
			loadAction();
			activityAction();
		}

		protected void activityAction() {
			try {
				FileWriter output = new FileWriter(filePath + fileName
						+ ".vide");
				TextExporter exporter = new TextExporter(
						new SbqlClassesHelpersFactory(true, true));
				output.write(exporter.getText(model).toString());
				output.close();
				// The writer is reopened on a second file; if the first export throws, the second
				// file is not written.
				output = new FileWriter(filePath + fileName
						+ ".context.vide");
				exporter = new TextExporter(new OclHelpersFactory());
				output.write(exporter.getText(model).toString());
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads "<fileName>.context.vide", parses it, prints the syntax tree, then lets a visitor
	 * apply it to a copy of the loaded model, which is saved as "<fileName>Updated.uml".
	 */
	static class Text2UMLMappingTest extends ModelTestFramework {

		public Text2UMLMappingTest(String fileName, String filePath) {
			super(fileName, filePath);
		}

		protected void perform() {
			loadAction();
			activityAction();
		}

		protected void activityAction() {

			String contextFileName = filePath + fileName + ".context.vide";
			// The visitor receives this copy rather than model, so the loaded model object is not
			// the one passed on and saved.
			Model clonnedModel = Repository.getClonnedModel(model);
			try {
				// debug_parse is the CUP parser entry point that also traces parsing steps; its
				// Symbol's value holds the root AbstractNode used by both visitors below.
				OCLParser parser = new OCLParser(new OCLLexer(
						new FileInputStream(contextFileName)));
				Symbol s = parser.debug_parse();
				s.toString();
				LogWriter.getLogger().info(
						fileName + " is syntacticaly valid");
				LogWriter.getLogger().info(
						"=========================================");
				TextualCodePrintingVisitor v = new TextualCodePrintingVisitor();
				((AbstractNode) s.value).accept(v, "  ", null);
				LogWriter.getLogger().info(
						"\n" + v.output.toString() + "\n");
				LogWriter.getLogger().info(
						"=========================================");
				LogWriter.getLogger().info(
						"=========================================");
				ModelCreatingVisitor mv = new ModelCreatingVisitor();
				// ModelCreatingVisitor gets clonnedModel as its argument, so whatever the tree
				// describes is applied to the copy that is saved afterwards.
				Model createdModel = (Model) ((AbstractNode) s.value).accept(mv,
						clonnedModel, null);
				LogWriter.getLogger().info(
						"=========================================");
			}
			catch (Exception e) {
				LogWriter.getLogger().log(Level.SEVERE,
						"Error during action.", e);

			}
			// Runs whether or not parsing succeeded, so the Updated file is written even when the
			// visitors never ran.
			Repository.saveModelFromFilePathString(clonnedModel, filePath
					+ fileName + "Updated.uml");
		}
	}

	static class WsdlTestFramework extends ModelTestFramework {

		/**
		 * Static, so every WsdlTestFramework instance shares it; EMF returns an already loaded
		 * resource for the same URI instead of reading the file again.
		 */
		protected static final ResourceSet RESOURCE_SET = new ResourceSetImpl();

		public WsdlTestFramework(String fileName, String filePath) {
			super(fileName, filePath);
		}

		/**
		 * Emptied because perform loads the WSDL file itself; the model field stays null in this
		 * scenario.
		 */
		@Override
		protected void loadAction() {
			return;
		}

		public void perform() {
			// fileName is used as given, with no extension appended, unlike loadAction's ".uml".
			URI uri = URI.createFileURI(filePath + fileName);
			Resource mResource = RESOURCE_SET.getResource(uri, true);
			// The first root object of type WSDL Definition is taken; its types section supplies
			// the inline XSD schemas.
			Object root = EcoreUtil.getObjectByType(mResource.getContents(),
					WSDLPackage.eINSTANCE.getDefinition());
			Definition def = (Definition) root;
			LogWriter.getLogger().fine("Loaded WSDL Def :" + root);
			LogWriter.getLogger().fine("Loaded Types :" + def.getETypes());
			Types types = def.getETypes();
			List schemas = types.getSchemas();
			// Only the first schema is inspected; a types section without schemas makes get(0)
			// throw IndexOutOfBoundsException.
			XSDSchema s = (XSDSchema) schemas.get(0);
			LogWriter.getLogger().fine("Target namespace: "+s.getTargetNamespace());
			URI u = URI.createURI(s.getTargetNamespace());
			LogWriter.getLogger().fine("namespace authority :"+u.authority());
			String authority = u.authority();
			String[] res= authority.split("\\.");
			for(String cont:res){
				LogWriter.getLogger().fine("PART: "+cont);
			}
			LogWriter.getLogger().fine("Loaded XSD Schema [0] :" + s);
			// Flushes pending console output so the namespace details appear before the element
			// listing.
			LogWriter.flushConsole();
			EList<XSDElementDeclaration> elements = s
					.getElementDeclarations();
			for (XSDElementDeclaration elem : elements) {
				LogWriter.getLogger().fine(
						"Element " + elem.getName() + " Type name "
								+ elem.getTypeDefinition().getName());
				// Bounds are logged only for an element whose type is complex, because
				// getComplexType returns null for a simple type.
				if (elem.getTypeDefinition().getComplexType() != null) {
					LogWriter.getLogger().fine("Min: "+elem.getTypeDefinition().getComplexType().getMinOccurs());
					LogWriter.getLogger().fine("Max: "+elem.getTypeDefinition().getComplexType().getMaxOccurs());
				}
			}
			LogWriter.flushConsole();
		}
	}

	/**
	 * Get org.eclipse.ocl.uml jar file.
	 * 
	 * @return jar file location
	 */
	private static String getOCLResourcesJar() {
		// Picks the OCL UML plugin jar by file-name prefix and ".jar" suffix. listFiles returns
		// null if the directory is missing and the array may be empty, so contents[0] then throws.
		File pluginsDir = new File(WORKSPACE_LOCATION + "plugins");
		File[] contents = pluginsDir.listFiles(new FilenameFilter() {

			public boolean accept(File dir, String name) {
				if (name.startsWith("org.eclipse.ocl.uml_")
						&& name.endsWith(".jar")) {
					return true;
				}
				return false;
			}
		});
		// When several versions match, the first in listFiles order wins, and that order is not
		// specified by java.io.File.
		return contents[0].getAbsolutePath();
	}

	public static void main(String[] args) {
		// Imports an XML file into a new "XML Test" model with the VIDE profile, loaded from
		// VIDE_PROFILES inherited from Repository. Any exception is printed and main then ends.
		URI file = URI.createFileURI("/home/someuser/workspace/EGB/res/xml/personnel.xml");

		try {
			Repository
					.getRDBImporter()
					.importSchemaXML(file,
							createModel("XML Test"),
							loadProfile(URI.createURI(VIDE_PROFILES + "videprofile.uml")),
							"repository-test_package",
							"localhost",
							2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Configure Platform Protocols for EMF. Makes to work
	 * platform:/plugin/org.eclipse.org... URIs pointing to local
	 * /usr/lib/eclipse-3.3/org.eclipse... directory.
	 */
	@SuppressWarnings("unused")
	private static void configureEMF() {

		// URIConverter.URI_MAP is global, so these mappings affect every ResourceSet in the JVM. A
		// key ending in "/" redirects every URI starting with that prefix.
		final Map uriMap = URIConverter.URI_MAP;
		// Platform Plugins
		uriMap.put(URI.createURI("platform:/plugin/org.eclipse.ocl.ecore.tests/"),
				URI.createURI("file:" + WORKSPACE_LOCATION
						+ "org.eclipse.ocl.ecore.tests/"));

		String umlResources = "jar:file:" + getUMLResourcesJar() + "!";

		uriMap.put(URI.createURI("pathmap://UML_LIBRARIES/"),
				URI.createURI(umlResources + "/libraries/"));

		uriMap.put(URI.createURI("pathmap://UML_METAMODELS/"),
				URI.createURI(umlResources + "/metamodels/"));

		uriMap.put(URI.createURI("pathmap://UML_PROFILES/"),
				URI.createURI(umlResources + "/profiles/"));

		// Appending "model" and then an empty segment gives a target ending in "!/model/", since
		// the empty segment adds a trailing slash.
		uriMap.put(URI
				.createURI("http://www.eclipse.org/ocl/1.1.0/oclstdlib.uml"),
				URI.createURI(
						"jar:file:lib/org.eclipse.ocl.uml_1.1.0.v200706071450.jar!/")
						.appendSegment("model").appendSegment(""));

		// Registers resource factories by file extension: .ecore and .uml get dedicated factories,
		// and any other extension falls back to XMI through DEFAULT_EXTENSION.
		Map extMap = Resource.Factory.Registry.INSTANCE
				.getExtensionToFactoryMap();
		extMap.put(Resource.Factory.Registry.DEFAULT_EXTENSION,
				new XMIResourceFactoryImpl());
		extMap.put("ecore", new EcoreResourceFactoryImpl());
		extMap.put("uml", UMLResource.Factory.INSTANCE);

		Map protMap = Resource.Factory.Registry.INSTANCE
				.getProtocolToFactoryMap();
		// The "oclenv" protocol factory is loaded reflectively by class name; if the class is
		// missing or cannot be instantiated, the protocol simply stays unregistered.
		try {
			protMap
					.put(
							"oclenv",
							Class
									.forName(
											"org.eclipse.emf.ocl.parser.EnvironmentResource$Factory")
									.newInstance());
		}
		catch (Exception e) {
			// silently ignore
		}

		// Maps the UML namespace URI string to UMLPackage so resources declaring that namespace
		// resolve to the UML2 metamodel.
		Map pkgReg = EPackage.Registry.INSTANCE;
		pkgReg.put("http://www.eclipse.org/uml2/2.0.0/UML", UMLPackage.eINSTANCE);
	}

	/**
	 * Get org.eclipse.uml2.uml.resources jar file.
	 * 
	 * @return jar file location
	 */
	private static String getUMLResourcesJar() {
		// Same search as getOCLResourcesJar but for the UML resources plugin, with the same
		// failures when the directory is missing or has no match.
		File pluginsDir = new File(WORKSPACE_LOCATION + "plugins");
		File[] contents = pluginsDir.listFiles(new FilenameFilter() {

			public boolean accept(File dir, String name) {
				if (name.startsWith("org.eclipse.uml2.uml.resources_")
						&& name.endsWith(".jar")) {
					return true;
				}
				return false;
			}
		});
		return contents[0].getAbsolutePath();
	}

	private static void configureOCL() {
		// Adds an Ecore and a UML OCL environment to the global registry so OCL parsing can
		// resolve either kind of model element.
		Environment.Registry reg = Environment.Registry.INSTANCE;
		reg.registerEnvironment(EcoreEnvironmentFactory.INSTANCE
				.createEnvironment());
		reg.registerEnvironment(new UMLEnvironmentFactory().createEnvironment());
	}

	private static void configurePlatformProtocol() {
		// The JVM accepts a URL stream handler factory only once; a second call to this method
		// throws an Error.
		URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {

			public URLStreamHandler createURLStreamHandler(final String protocol) {
				// Only this exact protocol string gets a custom handler; returning null for any
				// other protocol leaves the JVM's default handler in place.
				if (PLATFORM_PLUGIN.equals(protocol)) {
					return new URLStreamHandler() {

						@Override
						protected URLConnection openConnection(URL url)
								throws IOException {
							// create the new "file" URL
							String spec = url.toString();
							// Rewrites the URL by dropping the first PLATFORM_PLUGIN.length()
							// characters and prefixing the local plugins directory, then delegates
							// to the connection of the resulting file URL.
							String genSpec = "file:/usr/lib/eclipse-3.3/plugins"
									+ spec.substring(PLATFORM_PLUGIN.length());
							LogWriter.getLogger().fine("AAAAAAA: "+genSpec.toString());
							URL newURL = new URL(genSpec);
							return newURL.openConnection();
						}
					};
				}
				return null;
			}

		});
	}
}
