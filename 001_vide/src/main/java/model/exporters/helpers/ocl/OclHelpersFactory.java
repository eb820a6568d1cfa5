/*
 * Indenting helper factory constructed with the name of this OCL helpers package.
 */
package model.exporters.helpers.ocl;

import model.exporters.helpers.IndentingHelpersFactory;

public class OclHelpersFactory extends IndentingHelpersFactory {

	public OclHelpersFactory() {
		super("model.exporters.helpers.ocl");
	}

}
