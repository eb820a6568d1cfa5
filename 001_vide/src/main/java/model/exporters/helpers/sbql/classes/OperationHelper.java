/*
 * Turns a UML operation into SBQL text: a method header built from its IN parameters and return
 * type, followed by a body. The body is chosen in one of two ways. When web service generation is
 * on and the operation carries a VIDE annotation, the body returns a call to a stub operation.
 * Otherwise the operation's activity is converted to an AST, mapped to SBQL nodes, dumped as text
 * and re-indented. Separately, a PublishedOperation stereotype makes doEmitting also write a
 * forwarding method into the parent ClassHelper's postCodeBuffer. Indentation is shared helper
 * state, so each increaseIndent here is matched by a decreaseIndent.
 */
package model.exporters.helpers.sbql.classes;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.logging.Level;

import model.exporters.helpers.ModelException;
import model.repository.TypeNameMapper;

import odra.compiler.SBQLMappingVisitor;
import odra.sbql.ast.AST2TextQueryDumper;
import odra.sbql.ast.ASTNode;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;

import tools.LogWriter;

import vide.ast.abstracts.AbstractNode;
import vide.converters.UmlToAST;

/**
 * <p>
 * <b>Class name</b> - OperationHelper
 * </p>
 * <p>
 * <b>Parent</b> - PropertyHelper
 * </p>
 * Generates SBQL text code for UML Operation. Besides regular class
 * operations, published operations and web service operations are handled;
 * the latter are recognized by the VIDE annotation contained in the operation
 * element.
 */
public class OperationHelper extends PropertyHelper {

	/**
	 * Appends something like "name( p1: ref T [0..*]; p2: T2 ): ref R" to output and returns that
	 * same buffer. Only IN parameters appear. Types outside the standard library get the ref
	 * prefix, except the return type of a Wrapped web service operation.
	 */
	private StringBuffer produceNormalMethodHeader(String methodName, String paramsSufix, Operation operationElem,
			StringBuffer output) {
		EList<? extends TypedElement> params = operationElem.getOwnedParameters();
		EAnnotation annotation = operationElem.getEAnnotation(Tokens.VIDE);
		boolean isWrappedOperation = false;
		// Wrapped is read from the WSOperation detail of the VIDE annotation, and in this method
		// it only decides whether ref precedes the return type.
		if (annotation != null && annotation.getDetails().containsKey(Tokens.wsOperation)
				&& annotation.getDetails().get(Tokens.wsOperation).equals(Tokens.wrapped))
			isWrappedOperation = true;
		output.append(methodName).append(Tokens.bracketOpen).append(Tokens.whiteSpace);
		boolean firstParameter = true;
		if (params != null) {
			for (Iterator<? extends TypedElement> iterator = params.iterator(); iterator.hasNext();) {
				TypedElement typedElement = iterator.next();
				// Multiplicity of the parameter.
				int lower = 1;
				int upper = 1;
				// Only IN passes. OUT, INOUT and RETURN parameters stay out of the header.
				if (typedElement instanceof Parameter) {
					// omit all but IN parameters
					if (((Parameter) typedElement).getDirection().getValue() != ParameterDirectionKind.IN)
						continue;
					lower = ((Parameter) typedElement).getLower();
					upper = ((Parameter) typedElement).getUpper();
				}
				else {
					lower = ((Property) typedElement).getLower();
					upper = ((Property) typedElement).getUpper();
				}

				// The separator is written before each kept parameter except the first, so skipped
				// non-IN parameters never leave a stray semicolon.
				if (!firstParameter)
					// Separate (<p1>:<type_of_p1>; <p2>; <p3>): void.
					output.append(Tokens.semicolonSeparator).append(Tokens.whiteSpace);
				else
					firstParameter = false;
				output.append(new StringBuffer(typedElement.getName()).append(paramsSufix));
				output.append(Tokens.propertyDefSign);
				// An untyped parameter gets only the colon, followed by any multiplicity.
				if (typedElement.getType() != null) {
					// Append proper modifier if one exists for this type.
					if (!TypeNameMapper.isStdLibType(typedElement.getType().getName()))
						output.append(Tokens.whiteSpace).append(Tokens.refToken);
					String typeName = TypeNameMapper.getSbqlTypeNameFor(typedElement.getType().getName(), typedElement
							.getType());
					output.append(Tokens.whiteSpace).append(typeName);
				}

				// For example, lower 0 and upper -1 append " [0..*]", while lower 1 and upper 1
				// append nothing.
				appendMultiplicityString(output, lower, upper);
			}
		}

		output.append(Tokens.whiteSpace).append(Tokens.bracketClose);
		// Return type.
		int lower = 1;
		int upper = 1;
		Type returnType = operationElem.getType();
		lower = operationElem.getLower();
		upper = operationElem.getUpper();

		// The return multiplicity comes from the operation itself; without a return type the colon
		// and type name are left out, but the multiplicity call below still runs.
		if (operationElem.getType() != null) {
			output.append(Tokens.propertyDefSign).append(Tokens.whiteSpace);

			// Append proper modifier if one exists for this type.
			if (!TypeNameMapper.isStdLibType(returnType.getName()) && !isWrappedOperation)
				output.append(Tokens.refToken).append(Tokens.whiteSpace);

			String typeName = TypeNameMapper.getSbqlTypeNameFor(returnType.getName(), returnType);
			output.append(typeName);
		}

		appendMultiplicityString(output, lower, upper);
		return output;
	}

	@Override
	public Object doEmitting() throws ModelException {
		LogWriter.getLogger().fine(new StringBuilder("Emitting text code for: ").append(element).toString());

		Operation operationElem = (Operation) element;
		// output holds the bare, unindented header until the published-operation block below has
		// copied it; only then is it turned into an indented line.
		StringBuffer output = new StringBuffer();

		////////////////
		//
		// regular method header
		//
		//////////////
		produceNormalMethodHeader(operationElem.getName(), Tokens.paramHeaderSuffix, operationElem, output);

		// A published operation, with web service generation on, also gets a forwarding method in
		// the parent's postCodeBuffer: the same header, then a body like "{ return internal.name(
		// a; b ); }".
		Stereotype compilerFacadePublishedOperationStereotype = operationElem
				.getAppliedStereotype(Tokens.PublishedOperationStereotype);
		if (((SbqlClassesHelpersFactory) factory).isGenerateWS && compilerFacadePublishedOperationStereotype != null) {
			// Inside a module the forwarder is written one indent level deeper; the matching
			// decreaseIndent comes after the closing brace.
			if (((ClassHelper) parentHelper).isModule)
				increaseIndent();
			StringBuffer wsBuffer = ((ClassHelper) parentHelper).postCodeBuffer;
			// The copy is edited so that the header kept in output stays unchanged.
			StringBuffer tmpOutput = new StringBuffer(output);
			// In a module the forwarder is renamed by inserting Operation before the first
			// bracket, e.g. "getTemp( x: integer )" becomes "getTempOperation( x: integer )".
			if (((ClassHelper) parentHelper).isModule)
				tmpOutput.insert(tmpOutput.indexOf(Tokens.bracketOpen), Tokens.operationToken);

			wsBuffer.append(Tokens.newLine).append(indent).append(tmpOutput).append(Tokens.newLine);
			wsBuffer.append(produceLine(Tokens.scopeOpenToken));
			increaseIndent();
			wsBuffer.append(indent);

			// return is written only when the operation has a return type.
			if (operationElem.getType() != null) {
				wsBuffer.append(Tokens.returnToken).append(Tokens.whiteSpace);
			}

			// Outside a module the call goes to internal.name; inside a module it calls name
			// directly.
			if (!((ClassHelper) parentHelper).isModule)
				wsBuffer.append(Tokens.internalToken).append(Tokens.dotSeparator);

			wsBuffer.append(operationElem.getName());
			wsBuffer.append(Tokens.bracketOpen).append(Tokens.whiteSpace);

			boolean first = true;
			for (Parameter param : operationElem.getOwnedParameters()) {
				// Only IN parameters are passed, matching the header.
				if (param.getDirection().getValue() != ParameterDirectionKind.IN)
					continue;

				if (!first)
					wsBuffer.append(Tokens.semicolonSeparator).append(Tokens.whiteSpace);
				wsBuffer.append(param.getName());
				first = false;
			}

			wsBuffer.append(Tokens.whiteSpace).append(Tokens.bracketClose).append(Tokens.semicolonSeparator).append(
					Tokens.newLine);
			decreaseIndent();
			wsBuffer.append(produceLine(Tokens.scopeCloseToken));

			if (((ClassHelper) parentHelper).isModule)
				decreaseIndent();
		}

		// From here output is the indented header line, preceded by a line break.
		output = produceLine(output);
		output.insert(0, Tokens.newLine);
		////////////////
		//
		// WebService Normal Service.
		//
		//////////////
		EAnnotation wsAnnotation = operationElem.getEAnnotation(Tokens.VIDE);
		// The web service body is a single "return <call>;" line between braces, where the call
		// targets "<WSClassName>.<OriginalOperationName>".
		if (((SbqlClassesHelpersFactory) factory).isGenerateWS && wsAnnotation != null) {
			String wsClassName = ((ClassHelper) parentHelper).getWSClassName();
			String originalStubName = new StringBuilder(String.valueOf(wsClassName)).append(Tokens.dotSeparator).append(
					(String) wsAnnotation.getDetails().get(Tokens.originalOperationName)).toString();
			String originalStubCall = null;
			output.append(produceLine(Tokens.scopeOpenToken));

			increaseIndent();

			// Unwrapped example: IN parameters a and b plus a RETURN parameter give "Cls.op(  a; b
			// )". The double space comes from the space after the bracket plus the space before
			// each name.
			if (((String) wsAnnotation.getDetails().get(Tokens.wsOperation)).equals(Tokens.unwrapped)) {
				originalStubCall = new StringBuilder(originalStubName).append(Tokens.bracketOpen).append(
						Tokens.whiteSpace).toString();
				boolean first = true;
				for (Parameter param : operationElem.getOwnedParameters()) {
					// Unlike the header, INOUT parameters are passed here too; only RETURN and OUT
					// are skipped.
					if (param.getDirection().equals(ParameterDirectionKind.RETURN_LITERAL)
							|| param.getDirection().equals(ParameterDirectionKind.OUT_LITERAL))
						continue;

					if (!first)
						originalStubCall = new StringBuilder(originalStubCall).append(Tokens.semicolonSeparator)
								.toString();
					else
						first = false;
					originalStubCall = new StringBuilder(originalStubCall).append(Tokens.whiteSpace).append(
							param.getName()).toString();
				}
				originalStubCall = new StringBuilder(originalStubCall).append(Tokens.whiteSpace).append(
						Tokens.bracketClose).toString();
			}
			else if (((String) wsAnnotation.getDetails().get(Tokens.wsOperation)).equals(Tokens.wrapped)) {
				// The template is filled with the stub name, the flattened argument list and the
				// result field name.
				originalStubCall = "%s( %s ) as %s";
				String callString = "";
				String fieldName = null;
				for (Parameter param : operationElem.getOwnedParameters()) {
					String prefix = new StringBuilder(String.valueOf(param.getName())).append(Tokens.dotSeparator)
							.toString();
					if (param.getDirection().equals(ParameterDirectionKind.RETURN_LITERAL)
							|| param.getDirection().equals(ParameterDirectionKind.OUT_LITERAL)) {
						// The first attribute of the OUT or RETURN parameter's type names the
						// field selected by the as clause.
						fieldName = ((Property) ((Classifier) param.getType()).getAttributes().get(0)).getName();
						continue;
					}

					boolean first = true;
					// Each remaining parameter's type is treated as a classifier whose attributes
					// are passed one by one as param.attribute; the first flag restarts for each
					// parameter.
					for (Property attribute : ((Classifier) param.getType()).getAttributes()) {
						if (!first)
							callString = new StringBuilder(callString).append(Tokens.semicolonSeparator).toString();
						else
							first = false;

						callString = new StringBuilder(callString).append(Tokens.whiteSpace).append(prefix).append(
								attribute.getName()).toString();
					}
				}

				StringWriter result = new StringWriter();
				PrintWriter writer = new PrintWriter(result);
				// Example: parameter req with attributes x and y, and a result type whose first
				// attribute is value, give "Cls.op(  req.x; req.y ) as value".
				writer.printf(originalStubCall, originalStubName, callString, fieldName);
				originalStubCall = result.getBuffer().toString();
			}

			output.append(produceLine("return " + originalStubCall + ";"));

			decreaseIndent();

			output.append(produceLine(Tokens.scopeCloseToken));
		} ////////////////
		//
		// Regular method body.
		//
		//////////////
		else
			try {
				// create ast from uml
				AbstractNode genAST = UmlToAST.convert(operationElem, false, false);
				// create visitor
				SBQLMappingVisitor sbqlASTMapper = new SBQLMappingVisitor();

				// A null AST, or a null mapped root, leaves the method as a bare header; only the
				// second case is logged.
				if (genAST != null) {
					// accept visitor
					ASTNode sbqlRootNode = (ASTNode) genAST.accept(sbqlASTMapper, null);
					if (sbqlRootNode != null) {
						// produce text query
						output.append(repairIndents(AST2TextQueryDumper.AST2Text(sbqlRootNode)));
					}
					else {
						LogWriter.getLogger().fine(
								new StringBuilder("Empty SBQL body for method body (").append(operationElem.getName())
										.append(").").toString());
					}
				}

			} catch (Exception e) {
				// Any exception during conversion is logged as SEVERE and not rethrown, so the
				// header is still returned without a body.
				LogWriter.getLogger().log(
						Level.SEVERE,
						new StringBuilder("Error while generating method's body (").append(operationElem.getName())
								.append(").").toString(), e);
			}

		return output;
	}

	/**
	 * Converts output received from AST dumper so that intendation of produced
	 * whole SBQL block corresponds with UMLed model.
	 * 
	 * @param input
	 *            Input text containing non-indented query text.
	 * @return Indented text query.
	 */
	private String repairIndents(String input) {
		// Every line break in the dumped text gets the current indent after it, and the text gets
		// one indent in front. For example, indent "\t" and input "{\n x;\n}\n" give "\t{\n\t
		// x;\n\t}\n\t".
		String result = new StringBuilder(String.valueOf(getIndent())).append(
				input.replaceAll("\n", new StringBuilder(Tokens.newLine).append(getIndent()).toString())).toString();
		// The last indent-length characters are cut off; when the dumped text ends with a line
		// break, these are the indent added after it, so the example ends "\t}\n".
		return result.substring(0, result.length() - getIndent().length());
	}
}
