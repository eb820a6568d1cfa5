/*
 * Emits an SBQL module for a UML package. The output is "add module <name>" with a scope holding
 * the owned elements, module classes cloned from collected web service stub classes, and package
 * variables produced by a separate variables exporter. With RDB module generation on, a package
 * carrying the rdbWrapper stereotype instead writes one wrapper statement into the factory's
 * postCodeBuffer and yields no inline text. With web service generation on, the same buffer gets a
 * "cm <name>;" line that is later closed with "cm ..;" or removed, depending on whether anything
 * was written after it. Cloned classes are removed from the package again once emitted.
 */
package model.exporters.helpers.sbql.classes;

import java.util.Vector;

import model.exporters.TextExporter;
import model.exporters.TextExporterException;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;
import model.exporters.helpers.sbql.variables.SbqlVariablesHelpersFactory;

import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.SequenceNode;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.UMLPackage;

import tools.LogWriter;

import vide.visitors.ModelCreatingVisitor;

/**
 * <p>
 * <b>Class name</b> - PackageHelper
 * </p>
 * <p>
 * <b>Parent</b> - SbqlClassesHelper
 * </p>
 * Generates SBQL text code for UML Package. Recognizes and proceeds the
 * rdbWrapper stereotype annotation, generating proper code for RDB interfaces.
 */
public class PackageHelper extends SbqlClassesHelper {

	/**
	 * Length of the factory's postCodeBuffer right after the "cm <name>;" line; it shows whether
	 * nested helpers appended anything.
	 */
	private int postCodeBufferLength = 0;
	/**
	 * Filled through addWsStubClass; only classes added before the cloning loop, which runs after
	 * emitElistContent, are turned into module classes.
	 */
	private Vector<org.eclipse.uml2.uml.Class> wsStubClasses = new Vector<org.eclipse.uml2.uml.Class>();
	/**
	 * Clones created inside the package during emission, removed from its owned types before
	 * doEmitting returns.
	 */
	private Vector<org.eclipse.uml2.uml.Class> wsClonedStubClasses = new Vector<org.eclipse.uml2.uml.Class>();

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
		LogWriter.getLogger().fine(new StringBuilder("Emitting text code for: ").append(element).toString());
		// cast model element to proper type
		org.eclipse.uml2.uml.Package packageElem = (org.eclipse.uml2.uml.Package) element;
		SbqlClassesHelpersFactory factory = (SbqlClassesHelpersFactory) this.factory;

		if (factory.isGenerateRDBModule) {
			Stereotype rdbStereotype = packageElem.getAppliedStereotype(Tokens.RDBWrapperAppliedStereotype);

			if (null != rdbStereotype) {
				String host = (String) packageElem.getValue(rdbStereotype, Tokens.hostToken);
				Integer port = (Integer) packageElem.getValue(rdbStereotype, Tokens.portToken);

				// Example: package Shop with host db and port 5432 writes "add module Shop as
				// wrapper on db:5432;" plus a line break. A missing host or port raises
				// ModelException.
				if (null != host && null != port) {
					// admin:add module testPackage as wrapper on host:port;
					factory.postCodeBuffer.append(Tokens.packageToken).append(Tokens.whiteSpace);
					factory.postCodeBuffer.append(packageElem.getName());
					factory.postCodeBuffer.append(Tokens.asWrapperToken);
					factory.postCodeBuffer.append(new StringBuilder(host).append(":").append(port).toString()).append(
							Tokens.semicolonSeparator).append(Tokens.newLine);

					// The wrapper package contributes no inline text, and its owned elements and
					// variables are not emitted.
					return new StringBuffer();
				}
				else
					throw new ModelException("Host or Port missing in RDB Module Package Stereotype");
			}
		}

		StringBuffer output = new StringBuffer(Tokens.packageToken).append(Tokens.whiteSpace).append(
				packageElem.getName());

		// add line and scope
		output = produceLine(output);
		output.append(produceLine(Tokens.scopeOpenToken));

		if (factory.isGenerateWS) {
			// create -> cm ModuleName;
			factory.postCodeBuffer.append(Tokens.cmToken).append(Tokens.whiteSpace).append(packageElem.getName())
					.append(Tokens.endStatement).append(Tokens.newLine);
			// Recorded after the cm line, so any later growth of the buffer means nested helpers
			// added post code for this module.
			postCodeBufferLength = factory.postCodeBuffer.length();
		}

		output.append(emitElistContent(packageElem.getOwnedElements()));

		////////////////////////////////////////
		// generate code modules from classes //
		////////////////////////////////////////
		for (org.eclipse.uml2.uml.Class WSStubClass : wsStubClasses) {
			// A stub class name must contain Common, and the clone takes the part before its last
			// occurrence, e.g. WeatherCommon becomes Weather.
			org.eclipse.uml2.uml.Class clonedStubClass = packageElem.createOwnedClass(WSStubClass.getName().substring(
					0, WSStubClass.getName().lastIndexOf(Tokens.CommonClassSufix)), false);
			wsClonedStubClasses.add(clonedStubClass);

			// WS - module gen information
			ModelCreatingVisitor.createAnnotation(clonedStubClass, Tokens.WS, Tokens.wsCommonClass);

			for (Operation operation : WSStubClass.getOwnedOperations()) {
				// only unwrapped operations are cloned
				if (operation.getName().endsWith(Tokens.unwrapped))
				{
					// An operation such as getTempUnwrapped is cloned as getTemp, with each
					// parameter copied by name, type and direction.
					Operation cloned = clonedStubClass.createOwnedOperation(operation.getName().substring(0,
							operation.getName().lastIndexOf(Tokens.unwrapped)), null, null);

					for (Parameter param : operation.getOwnedParameters()) {
						Parameter copiedParam = cloned.createOwnedParameter(param.getName(), param.getType());
						copiedParam.setDirection(param.getDirection());
					}

					// Gives the clone an activity body whose CodeBlock sequence node holds one
					// structured node named nop.
					SequenceNode block = ModelCreatingVisitor.createActivityBody("Activity-" + cloned.getName(), cloned,
							clonedStubClass, null, null);
					block = (SequenceNode) block.createNode("CodeBlock", UMLPackage.Literals.SEQUENCE_NODE);
					StructuredActivityNode nop = (StructuredActivityNode) block.createNode("nop",
							UMLPackage.Literals.STRUCTURED_ACTIVITY_NODE);
					nop.setInStructuredNode(block);
				}
			}

			// The clone is emitted by a helper from the same factory with this package as parent,
			// so its text lands inside the module scope.
			output.append(factory.createHelper(clonedStubClass, this).doEmitting());
		}

		// PROCESS VARIABLES !
		increaseIndent();
		try {
			output.append(Tokens.newLine).append(
					new TextExporter(new SbqlVariablesHelpersFactory(), this.getIndent()).getText(packageElem));
		} catch (TextExporterException e) {
			throw new ModelException("Error while processing variables.", e);
		}
		output.append(Tokens.newLine);
		decreaseIndent();

		output.append(produceLine(Tokens.scopeCloseToken)).append(Tokens.newLine);

		//////////////////////////////////
		//
		// create post code for compilation
		// & cm ..
		//
		//////////////////////////////////
		for (org.eclipse.uml2.uml.Class clonedStubClass : wsClonedStubClasses) {
			// Taking the clones out again leaves the package's owned types as they were before
			// emission.
			packageElem.getOwnedTypes().remove(clonedStubClass);
		}

		if (factory.isGenerateWS) {
			// add action for compilation
			// cm ..;
			if (factory.postCodeBuffer.length() != postCodeBufferLength) {
				factory.postCodeBuffer.append(Tokens.cmUpToken).append(Tokens.endStatement).append(Tokens.newLine);
			}
			else {
				// backLen covers "cm", the line separator, the space and the semicolon. For
				// package Shop with a one-character separator, it deletes 4 + 5 = 9 characters,
				// exactly "cm Shop;\n".
				int backLen = Tokens.cmToken.length() + Tokens.newLine.length() + 2; // white space + semicolon
				factory.postCodeBuffer.delete(postCodeBufferLength - packageElem.getName().length() - backLen,
						postCodeBufferLength);
			}
		}

		return output;
	}

	public void addWsStubClass(org.eclipse.uml2.uml.Class classElem) {
		wsStubClasses.add(classElem);
	}
}
