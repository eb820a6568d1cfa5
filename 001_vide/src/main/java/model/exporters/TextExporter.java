package model.exporters;

import java.util.logging.Level;

import model.exporters.helpers.HelperFactoryException;
import model.exporters.helpers.IndentingHelpersFactory;

import tools.LogWriter;

/**
 * Helper for exporting operations text definitions to Vide files. 
 */
public class TextExporter {

	/**
	 * Factory creating new helpers.
	 */
	IndentingHelpersFactory helpersFactory;
	/**
	 * Helper doing emitting
	 */
	Helper helper;
		
	/**
	 * Constructor with default indent string (no indent)
	 */
	public TextExporter(IndentingHelpersFactory emitterFactory) {
		// An empty indent means the emitted text starts at column zero.
		this(emitterFactory, "");
	}
	
	/**
	 * Constructor with indent string argument
	 */
	public TextExporter(IndentingHelpersFactory emitterFactory, String indent) {
		// The indent is stored in the shared factory, so it replaces whatever indent that factory
		// held before.
		helpersFactory = emitterFactory;
		emitterFactory.setIndent(indent);
	}
	
	/**
	 * Produces the text for the given package.
	 * 
	 * @param epackage - the package which operations to export   
	 * @throws TextExporterException 
	 */
	public StringBuffer getText(org.eclipse.uml2.uml.Package epackage) throws TextExporterException
	{
		try {
													
			// Keeps the helper in a field, so the last helper used stays reachable after the call.
			helper = helpersFactory.createHelper(epackage, null);
			StringBuffer result = (StringBuffer)helper.doEmitting();
															
			return result;

		} catch (HelperFactoryException e) {
			// Any helper creation, lookup or model failure is logged and then rethrown wrapped.
			LogWriter.getLogger().log(Level.SEVERE, "Error during model saving procedure", e);
			throw new TextExporterException(e);
		} 
	}
}
