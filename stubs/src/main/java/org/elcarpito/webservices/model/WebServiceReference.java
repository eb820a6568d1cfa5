// Stand-in for the outside web-service references plug-in (no registry serves it): a named WSDL address.
package org.elcarpito.webservices.model;

import java.net.URL;

public class WebServiceReference {
	private final String name;
	private final URL wsdlAddress;

	public WebServiceReference(String name, URL wsdlAddress) {
		this.name = name;
		this.wsdlAddress = wsdlAddress;
	}

	public String getName() {
		return name;
	}

	public URL getWsdlAddress() {
		return wsdlAddress;
	}
}
