/*
 * First page of the RDB import wizard. It becomes complete once a readable properties file has
 * supplied a connection URI. Moving on saves that file, writes a schema XML for the connection
 * into a fresh outputSchemaFile.xml beside it, and hands the file's path to the wizard's schema
 * page.
 */
package plugin.wizards.dialogs;

import java.io.File;

import odra.importer.rdb.SimplifiedSchemaGenerator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.wizard.IWizardPage;

import plugin.wizards.ImportRDBWizard;

public class ImportRDBConnectionDialog extends PropertiesFileDialog
{
	public ImportRDBConnectionDialog()
	{
		super("Import RDB");
		setTitle("Import RDB");
		setDescription("Imports RDB.");
	}

	/**
	 * The output file sits in the properties file's folder, e.g. "/w/db.properties" gives
	 * "/w/outputSchemaFile.xml"; any existing file there is replaced by an empty one before the
	 * generator writes to it.
	 */
	private URI createOutputSchemaFile()
	{
		IPath path = new Path(propertiesFilePath);

		path = path.removeLastSegments(1);
		path = path.append("outputSchemaFile.xml");

		try
		{
			File file = new File(path.toOSString());
			if(file.exists())
				file.delete();
			file.createNewFile();
		}
		catch(Exception e)
		{

		}

		return URI.createFileURI(path.toOSString());
	}

	protected void validateDialog()
	{
		// The page is complete as soon as a connection URI is known from a properties file that
		// could be read.
		if(connectionUri != null && propertiesFilePath != null)
		{
			setPageComplete(true);
			setMessage("Click Next.");
		}
		else
		{
			setPageComplete(false);
			setMessage("Please specify a properties file.");
		}
	}

	public IWizardPage getNextPage()
	{
		// Returning null keeps the wizard on this page when the properties file cannot be saved.
		if(!savePropertiesFile(propertiesFilePath))
			return null;

		URI outputUri = createOutputSchemaFile();

		SimplifiedSchemaGenerator schemaGenerator = new SimplifiedSchemaGenerator();
		schemaGenerator.generateXMLSchemaFile(outputUri, connectionUri);

		// Needs the wizard to be an ImportRDBWizard whose addPages has already created
		// schemaDialog.
		ImportRDBSchemaDialog nextPage = ((ImportRDBWizard)getWizard()).schemaDialog;
		nextPage.setOutputSchemaFile(outputUri.toFileString());

		return nextPage;
	}

	/**
	 * Answers from page completeness alone, so the inherited check does not call getNextPage,
	 * which would regenerate the schema file on every button update.
	 */
	public boolean canFlipToNextPage()
	{
		return isPageComplete();
	}
}
