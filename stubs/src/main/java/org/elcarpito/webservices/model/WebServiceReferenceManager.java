// Stand-in for the outside web-service references plug-in (no registry serves it). The references are read
// from a properties file of name=WSDL URL lines: the file named by the system property
// "org.elcarpito.webservices.references", else ~/.webreferences.properties; no file means no references.
package org.elcarpito.webservices.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public class WebServiceReferenceManager {
	public static final String REFERENCES_FILE_PROPERTY = "org.elcarpito.webservices.references";

	/**
	 * The references as the file holds them now, sorted by name.
	 */
	public List<WebServiceReference> getRegisteredWebReferences() {
		List<WebServiceReference> references = new ArrayList<WebServiceReference>();
		File file = new File(System.getProperty(REFERENCES_FILE_PROPERTY,
				new File(System.getProperty("user.home"), ".webreferences.properties").getPath()));
		if (!file.isFile())
			return references;
		Properties properties = new Properties();
		try {
			InputStream in = new FileInputStream(file);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			for (String name : new TreeSet<String>(properties.stringPropertyNames()))
				references.add(new WebServiceReference(name, new URL(properties.getProperty(name).trim())));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read web references from " + file + ": " + e.getMessage(), e);
		}
		return references;
	}

	/**
	 * The reference of that name, or null when none is registered under it.
	 */
	public WebServiceReference getRegisteredWebReference(String name) {
		for (WebServiceReference reference : getRegisteredWebReferences())
			if (reference.getName().equals(name))
				return reference;
		return null;
	}
}
