/*
 * Converts a WSDL operation into two UML operations on the common class that the parent
 * PortTypeHelper creates before it emits its operations. The unwrapped operation spreads the
 * attributes of the input and output element types into separate parameters. The wrapped operation
 * takes the whole input type as one parameter and returns the output type. The other methods build
 * activity fragments around these operations: an OCL call expression fed by the activity's input
 * parameter nodes, and a temporary variable holding a newly created object.
 */
package model.importers.helpers.wsdl;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.importers.helpers.GenericHelper;

import org.eclipse.ocl.uml.ExpressionInOCL;
import org.eclipse.ocl.uml.OCLExpression;
import org.eclipse.ocl.uml.OperationCallExp;
import org.eclipse.ocl.uml.UMLFactory;
import org.eclipse.ocl.uml.VariableExp;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.AddVariableValueAction;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.CreateObjectAction;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.SequenceNode;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Variable;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;

import vide.visitors.ModelCreatingVisitor;
import vide.visitors.VisitorException;

/**
 * The parent helper must be a PortTypeHelper whose commonClass is already set, or the cast and the
 * operation creation in doEmitting fail.
 */
public class OperationHelper extends
		GenericHelper<Operation, org.eclipse.uml2.uml.Class> {

	/**
	 * Returns the wrapped operation; the unwrapped one is reachable only through the common class
	 * it is added to.
	 */
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException,
			HelperNotFoundException {
		// Get the portType ~ the class we are working with.
		// We have an unwrapped and a wrapped version, these differ from each other in
		// the parameters and the return type.
		org.eclipse.uml2.uml.Class commonClass = ((PortTypeHelper) parentHelper).commonClass;
		// The name loses its underscores and gets a lower-case first letter, so "Get_Quote"
		// becomes "getQuote" and then "getQuoteUnwrapped". A name made only of underscores leaves
		// an empty string, and charAt(0) throws.
		String s = element.getName().replaceAll("_", ""); 
		s = String.valueOf(Character.toLowerCase(s.charAt(0))) + s.substring(1);
		org.eclipse.uml2.uml.Operation unwrappedOperation = commonClass.createOwnedOperation(String.valueOf(Character.toLowerCase(s.charAt(0))) + s.substring(1)+"Unwrapped", null, null);
		
		org.eclipse.uml2.uml.Package container = parentUmlElement.getNearestPackage();
	
        // With no output, for example in a one-way operation, the output type stays null and no
        // return parameters are added.
        Output output = element.getEOutput();
        Classifier outputType = output == null ? null : getMessageType((Message) output.getMessage(),
                container);
        if(outputType!=null){
	        // Every attribute of the output type becomes its own RETURN parameter, so one
	        // operation can carry several return parameters.
	        for (Property p : outputType.getAllAttributes()) {
	        	Parameter i = unwrappedOperation.createOwnedParameter(p.getName(), p.getType());
	        	i.setDirection(ParameterDirectionKind.RETURN_LITERAL);
	        }
        }
		// Unlike the output, the input is not checked for null before its message is read.
		Message message = (Message) element.getEInput().getMessage();
		Classifier inputType = getMessageType(message, container);
		if(inputType!=null){
			for (Property p : inputType.getAllAttributes()) {
				Parameter i = unwrappedOperation.createOwnedParameter(p.getName(), p.getType());
				i.setDirection(ParameterDirectionKind.IN_LITERAL);
			}
		}
		
		// The same derived name is rebuilt with the "Wrapped" suffix, and s is also the value
		// stored as OriginalOperationName below. For "Get_Quote" that value is "getQuote".
		s = element.getName().replaceAll("_", ""); 
		s = String.valueOf(Character.toLowerCase(s.charAt(0))) + s.substring(1);
        org.eclipse.uml2.uml.Operation wrappedOperation = commonClass.createOwnedOperation(String.valueOf(Character.toLowerCase(s.charAt(0))) + s.substring(1)+"Wrapped", null, null);
		container = parentUmlElement.getNearestPackage();
        output = element.getEOutput();
        outputType = output == null ? null : getMessageType((Message) output.getMessage(), container);
        // A null output type leaves the wrapped operation without a return type.
        wrappedOperation.setType(outputType);
        
		message = (Message) element.getEInput().getMessage();
		inputType = getMessageType(message, container);
		if(inputType!=null){
			// The single parameter is named after the input message's local name, not after the
			// element.
			Parameter i = wrappedOperation.createOwnedParameter(message.getQName().getLocalPart(), inputType);
            i.setDirection(ParameterDirectionKind.IN_LITERAL);
		}
		ModelCreatingVisitor.createAnnotation(unwrappedOperation, "WSOperation", "Unwrapped");
		ModelCreatingVisitor.createAnnotation(unwrappedOperation, "OriginalOperationName", s);
		ModelCreatingVisitor.createAnnotation(wrappedOperation, "WSOperation", "Wrapped");
		ModelCreatingVisitor.createAnnotation(wrappedOperation, "OriginalOperationName", s);
		// This runs once per emitted operation, so the common class is annotated again for each
		// operation of the port type.
		ModelCreatingVisitor.createAnnotation(commonClass, "WS", "CommonClass");
		return wrappedOperation;
	}

	/**
	 * Creates an operation call expression for the operation
	 * <code>wrappedOperation</code>. The arguments are taken from the
	 * input parameter nodes of <code>activity</code>.
	 * 
	 * @return the created operation call expression
	 */
	public OperationCallExp createOperationCallExp(Activity activity,
			SequenceNode block,
			OCLExpression source,
			org.eclipse.uml2.uml.Operation wrappedOperation,
			ExpressionInOCL exprInOCL)
			throws ModelException {
		// The only checked failure inside is a VisitorException from building argument variable
		// expressions, and it is rethrown as a ModelException.
		try {
			OperationCallExp expr = UMLFactory.eINSTANCE.createOperationCallExp();
			expr.setSource(source);
			expr.setName("OperationCall-" + wrappedOperation.getName());
			Classifier type = (Classifier) source.getType();
			// Arguments are appended in the order the activity lists its nodes. Out, inout and
			// return parameter nodes contribute nothing.
			for (ActivityNode argElem : activity.getNodes()) {
				if (argElem instanceof ActivityParameterNode) {
					ActivityParameterNode param = (ActivityParameterNode) argElem;
					// Out, inout and return parameters are skipped.
					if (param.getParameter().getDirection().getValue() == ParameterDirectionKind.IN) {
						// only input parameters
						VariableExp paramCallExp = ModelCreatingVisitor
								.createVariableExp(param.getName(),
										param.getType(), param.getParameter(),
										exprInOCL);
						expr.getArgument().add(paramCallExp);
					}
				}
			}
			expr.setReferredOperation(wrappedOperation);
			// The call expression takes the wrapped operation's return type, which may be null
			// when the WSDL operation has no output.
			expr.setType((Classifier) wrappedOperation.getType());
			return expr;
		} catch (VisitorException e) {
			throw new ModelException("Cannot create OCL variable expression. ",
					e);
		}
	}
	

	/**
	 * Builds a variable named "tmp" in the block, plus a create-object action whose single-valued
	 * result pin flows into an assignment to that variable. The variable is returned for later
	 * use.
	 */
	public Variable createTmpStubObjectVariable(SequenceNode block, org.eclipse.uml2.uml.Class clazz) {
		Variable tmp = block.createVariable("tmp", clazz);
		
		CreateObjectAction createTmpObjectNode = (CreateObjectAction) block
		.createNode("CreateObjectStatement-" + clazz.getName(), UMLPackage.Literals.CREATE_OBJECT_ACTION);
		createTmpObjectNode.setInStructuredNode(block);
		createTmpObjectNode.setClassifier(clazz);
		OutputPin tmpObjectPin = (OutputPin) createTmpObjectNode
				.createResult("ObjectCreationResult", clazz);
		ModelCreatingVisitor.createUpperBound(tmpObjectPin, 1);
		
		AddVariableValueAction assignTmpAction = (AddVariableValueAction) block.createNode("VariableAssignment-" + tmp
				.getName(), UMLPackage.Literals.ADD_VARIABLE_VALUE_ACTION);
		// Replace-all makes the assignment overwrite any value the variable already holds instead
		// of adding to it.
		assignTmpAction.setIsReplaceAll(true);
		assignTmpAction.setVariable(tmp);

		InputPin assignmentInputPin = (InputPin) assignTmpAction.createValue("rValueCreationObjectInputPin", null,
				UMLPackage.Literals.INPUT_PIN);
		ObjectFlow assignFlow = (ObjectFlow) block.createEdge(
				"AssignObjectFlow", UMLPackage.Literals.OBJECT_FLOW);
		((ObjectNode) assignmentInputPin).getIncomings().add(assignFlow);
		// The flow runs from the creation result pin to the assignment's input pin, and that input
		// pin is then typed with the created class.
		createTmpObjectNode.getResult().getOutgoings().add(assignFlow);
		((ObjectNode) assignmentInputPin).setType(createTmpObjectNode
				.getClassifier());

		// The flow gets a true guard and a weight of 1, so one object passes unconditionally.
		ModelCreatingVisitor.createGuard(assignFlow, "AssignObjectFlow", true);
		ModelCreatingVisitor.createWeight(assignFlow, "AssignObjectFlow", 1);
		return tmp;
	}
	
	 /**
	  * Reads only the part named "parameters", whose element name selects a type owned directly by
	  * the given package.
	  */
	 private Classifier getMessageType(Message m, org.eclipse.uml2.uml.Package container) {		 
		 System.out.println("Message:" + m.getQName() + "  " + m);

		 Part part = (Part) m.getPart("parameters");
		 System.out.println("Element name :" + part.getElementName());

		 // The lookup uses only the local part of the element's qualified name, so the namespace
		 // is ignored.
		 Classifier type = (Classifier) container
				.getOwnedType(part.getElementName().getLocalPart());
		 
		//If the element is generated by the VIDE from source type in DataTypes package,
		//it has annotation called "SourceTypeName". This annotation stores the original name
		//of the type as it is saved in DataTypes package.
		if(type.getEAnnotation("VIDE").getDetails().get("SourceTypeName")==null){
		return type;
		}else{
		 // The type named in the annotation replaces the element-derived type.
		 return (Classifier) container
					.getOwnedType((String) type.getEAnnotation("VIDE").getDetails()
					.get("SourceTypeName"));
		 }
	 }
	 
	 /**
	  * Gives the local element name of the "parameters" part, the same key getMessageType uses for
	  * its lookup.
	  */
	 private String getMessageName(Message m) {
		 Part part = (Part) m.getPart("parameters");
		 return part.getElementName().getLocalPart(); 
	 }


}
