/*
 * Imports WSDL descriptions with the WSDL importer into models made by XSDImportTest.createModel.
 * The tests then check the package, the classes made from message elements, and the
 * ConsumedService class that holds the service's operations. The first test reads quotes.wsdl from
 * the test resources; the others write their description into the temporary folder. The last test
 * expects a description broken inside its types section to end the import with an exception.
 */
package model.importers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import model.repository.Repository;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * V4: a WSDL file imported into the model the way the WSDL import wizard does it.
 */
public class WSDLImportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void serviceBecomesConsumedServiceClass() throws Exception {
		Model model = XSDImportTest.createModel(folder.getRoot(), XSDImportTest.videProfile());
		Profile profile = Repository.retrieveVideProfile(model);

		Repository.getWsdlImporter().importWebServiceDescription(XSDImportTest.resource("quotes.wsdl"), profile, model);

		// the package is named from the schema's target namespace http://quotes.example/ws
		org.eclipse.uml2.uml.Package pkg = model.getNestedPackage("example_quotes");
		// The VIDE annotation with WS set to WSPackage marks the package as made from a
		// web-service description.
		assertEquals("WSPackage", pkg.getEAnnotation("VIDE").getDetails().get("WS"));
		org.eclipse.uml2.uml.Class request = (org.eclipse.uml2.uml.Class) pkg.getOwnedType("GetQuote");
		assertEquals(Repository.getOCLStandardLibrary().getInteger(), request.getOwnedAttribute("days", null).getType());
		org.eclipse.uml2.uml.Class response = (org.eclipse.uml2.uml.Class) pkg.getOwnedType("GetQuoteResponse");

		// The operations go into a class named after the port type with Common appended, just as
		// AlertsCommon in the next test comes from the port type Alerts.
		org.eclipse.uml2.uml.Class common = (org.eclipse.uml2.uml.Class) pkg.getOwnedType("StockQuoteCommon");
		// url, service and port on the ConsumedService stereotype are expected to carry the
		// service's location, service name and port name.
		Stereotype consumed = common.getAppliedStereotype("videprofile::ConsumedService");
		assertNotNull(consumed);
		assertEquals("http://localhost:8080/quotes?WSDL", common.getValue(consumed, "url"));
		assertEquals("QuoteService", common.getValue(consumed, "service"));
		assertEquals("StockQuoteSoap", common.getValue(consumed, "port"));

		// Each WSDL operation yields two operations, its name with the first letter lowercased
		// plus Unwrapped or Wrapped, as Notify gives notifyWrapped below. The original name is
		// kept in the annotation checked at the end.
		Operation unwrapped = common.getOwnedOperation("getQuoteUnwrapped", null, null);
		// The unwrapped form spreads the message contents into parameters: symbol is passed in,
		// and price, a Real, is the return parameter.
		assertEquals(3, unwrapped.getOwnedParameters().size());
		assertEquals(ParameterDirectionKind.IN_LITERAL, unwrapped.getOwnedParameter("symbol", null).getDirection());
		Parameter price = unwrapped.getOwnedParameter("price", null);
		assertEquals(ParameterDirectionKind.RETURN_LITERAL, price.getDirection());
		assertEquals(Repository.getOCLStandardLibrary().getReal(), price.getType());

		Operation wrapped = common.getOwnedOperation("getQuoteWrapped", null, null);
		// The wrapped form takes the request element's class as one parameter, named after the
		// input message, and returns the response element's class.
		assertEquals(response, wrapped.getType());
		assertEquals(request, wrapped.getOwnedParameter("GetQuoteRequest", null).getType());
		assertEquals("getQuote", wrapped.getEAnnotation("VIDE").getDetails().get("OriginalOperationName"));
	}

	/** A one-way operation (input only) of a service whose namespace is a URN, with no authority for a package name. */
	@Test
	public void oneWayOperationInAUrnNamespace() throws Exception {
		// The description is written here so that its URN namespace and its one-way operation are
		// under the test's control.
		File wsdl = folder.newFile("alerts.wsdl");
		FileWriter writer = new FileWriter(wsdl);
		writer.write("<wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\"\n"
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"urn:alerts\" targetNamespace=\"urn:alerts\">\n"
				+ " <wsdl:types><xsd:schema targetNamespace=\"urn:alerts\">\n"
				+ "  <xsd:element name=\"Alert\"><xsd:complexType><xsd:sequence><xsd:element name=\"text\" type=\"xsd:string\"/>"
				+ "</xsd:sequence></xsd:complexType></xsd:element>\n"
				+ " </xsd:schema></wsdl:types>\n"
				+ " <wsdl:message name=\"AlertRequest\"><wsdl:part name=\"parameters\" element=\"tns:Alert\"/></wsdl:message>\n"
				+ " <wsdl:portType name=\"Alerts\"><wsdl:operation name=\"Notify\"><wsdl:input message=\"tns:AlertRequest\"/>"
				+ "</wsdl:operation></wsdl:portType>\n"
				+ " <wsdl:binding name=\"AlertsSoap\" type=\"tns:Alerts\"><soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n"
				+ "  <wsdl:operation name=\"Notify\"><wsdl:input><soap:body use=\"literal\"/></wsdl:input></wsdl:operation></wsdl:binding>\n"
				+ " <wsdl:service name=\"AlertService\"><wsdl:port name=\"AlertsSoap\" binding=\"tns:AlertsSoap\">"
				+ "<soap:address location=\"http://localhost:8080/alerts\"/></wsdl:port></wsdl:service>\n"
				+ "</wsdl:definitions>\n");
		writer.close();
		Model model = XSDImportTest.createModel(folder.getRoot(), XSDImportTest.videProfile());

		Repository.getWsdlImporter().importWebServiceDescription(URI.createFileURI(wsdl.getPath()),
				Repository.retrieveVideProfile(model), model);

		// A URN target namespace yields the package name default.
		org.eclipse.uml2.uml.Package pkg = model.getNestedPackage("default");
		org.eclipse.uml2.uml.Class common = (org.eclipse.uml2.uml.Class) pkg.getOwnedType("AlertsCommon");
		Operation wrapped = common.getOwnedOperation("notifyWrapped", null, null);
		// With no output message, the wrapped operation has no return type, and its one parameter
		// is typed by the class made from the Alert element.
		assertNull(wrapped.getType());
		assertEquals(pkg.getOwnedType("Alert"), wrapped.getOwnedParameter("AlertRequest", null).getType());
	}

	@Test
	public void malformedDescriptionFailsAtItsTypes() throws Exception {
		File broken = folder.newFile("broken.wsdl");
		FileWriter writer = new FileWriter(broken);
		// The types element is never closed, so the file is not well-formed XML.
		writer.write("<wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\"><wsdl:types></wsdl:definitions>");
		writer.close();
		Model model = XSDImportTest.createModel(folder.getRoot(), XSDImportTest.videProfile());
		// fail() throws an AssertionError, which the catch below does not take, so the test fails
		// if the import returns normally.
		try {
			Repository.getWsdlImporter().importWebServiceDescription(URI.createFileURI(broken.getPath()),
					Repository.retrieveVideProfile(model), model);
			fail();
		} catch (NullPointerException e) {
			// the WSDL parser logs the fault and leaves a definition without types, which the import reads
		}
	}
}
