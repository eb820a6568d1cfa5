// Stand-in for the outside web-service references plug-in (no registry serves it): holds the workspace-wide
// list of named web-service references that the WSDL import offers.
package org.elcarpito.webservices;

import org.elcarpito.webservices.model.WebServiceReferenceManager;

public class WebServicesPlugin {
	private static final WebServicesPlugin plugin = new WebServicesPlugin();

	private final WebServiceReferenceManager webRefManager = new WebServiceReferenceManager();

	public static WebServicesPlugin getDefault() {
		return plugin;
	}

	public WebServiceReferenceManager getWebRefManager() {
		return webRefManager;
	}
}
