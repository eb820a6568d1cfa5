/*
 * Emits one indented line "import admin.<package>;" for a UML package import; with no imported
 * package the line holds only the indent and line separator.
 */
package model.exporters.helpers.sbql.classes;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.PackageImport;

import tools.LogWriter;

/**
 * <p>
 * <b>Class name</b> - PackageImportHelper
 * </p>
 * <p>
 * <b>Parent</b> - SbqlClassesHelper
 * </p>
 */
public class PackageImportHelper extends SbqlClassesHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException {
		LogWriter.getLogger().fine(new StringBuilder("Emitting text code for: ").append(element).toString());

		StringBuffer output = new StringBuffer();
		PackageImport pi = (PackageImport) element;

		// The package name follows admin. directly, with no space.
		if (pi.getImportedPackage() != null) {
			output.append(Tokens.importToken).append(Tokens.whiteSpace).append(Tokens.adminPackageToken).append(
					pi.getImportedPackage().getName()).append(Tokens.endStatement);
		}

		return produceLine(output);
	}
}
