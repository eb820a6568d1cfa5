/*
 * Second page of the RDB import wizard. It shows the generated schema XML read-only and collects a
 * destination package, host and port. Each edit copies the three fields into cached strings and
 * recomputes completeness. The wizard's finish step reads these cached values and the schema URI
 * through the getters. setOutputSchemaFile is called by the previous page once the schema exists.
 */
package plugin.wizards.dialogs;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import plugin.CommonCoreActivator;

public class ImportRDBSchemaDialog extends WizardPage
{
	private Text packageText;
	private Text schemaText;

	private Text hostText;
	private Text portText;

	/**
	 * Defaults shown in the Host and Port fields; validateDialog overwrites both with the field
	 * text on every edit.
	 */
	private String hostString = "localhost";
	private String portString = "2000";

	/**
	 * Stays null until the first edit runs validateDialog, and the page cannot complete before
	 * then.
	 */
	private String packageString;

	private String outputSchemaFilePath;
	private URI outputSchemaUri;

	public ImportRDBSchemaDialog()
	{
		super("Import RDB");
		setTitle("Import RDB");
		setDescription("Imports RDB.");
	}

	public void createControl(Composite parent)
	{
		Composite dialogComposite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout(2, false);
		dialogComposite.setLayout(layout);

		GridData gridDataText = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridDataText.horizontalSpan = 2;
		// Read-only multi-line view of the schema file, spanning both grid columns.
		schemaText = new Text(dialogComposite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		schemaText.setLayoutData(gridDataText);
		schemaText.setEditable(false);

		Label packageLabel = new Label(dialogComposite, SWT.NONE);
		packageLabel.setText("Package:");

		GridData gridDataPackageText = new GridData(SWT.FILL, SWT.DEFAULT, true, false);
		packageText = new Text(dialogComposite, SWT.SINGLE | SWT.BORDER);
		packageText.setLayoutData(gridDataPackageText);
		packageText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateDialog();
			}
		});

		Label hostLabel = new Label(dialogComposite, SWT.NONE);
		hostLabel.setText("Host:");

		GridData gridDataParameterText = new GridData(SWT.DEFAULT, SWT.DEFAULT, false, false);
		hostText = new Text(dialogComposite, SWT.SINGLE | SWT.BORDER);
		hostText.setLayoutData(gridDataParameterText);
		hostText.setText(hostString);

		Label portLabel = new Label(dialogComposite, SWT.NONE);
		portLabel.setText("Port:");

		GridData gridDataFileText = new GridData(SWT.DEFAULT, SWT.DEFAULT, false, false);
		portText = new Text(dialogComposite, SWT.SINGLE | SWT.BORDER);
		portText.setLayoutData(gridDataFileText);
		portText.setText(portString);

		// keep host and port values in sync when they are edited
		hostText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateDialog();
			}
		});
		portText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateDialog();
			}
		});

		setControl(dialogComposite);
		// Starts incomplete because the package field is empty.
		setPageComplete(false);
	}

	/**
	 * Writes into schemaText, so createControl must have run first. Also stores the file URI that
	 * the wizard imports from, and records the path in the plugin preferences under
	 * "OutputSchemaFile".
	 */
	public void setOutputSchemaFile(String filePath)
	{
		outputSchemaFilePath = filePath;
		schemaText.setText(readOutputSchemaFile(outputSchemaFilePath));
		outputSchemaUri = URI.createFileURI(outputSchemaFilePath);

		CommonCoreActivator.getDefault().getPluginPreferences().setValue("OutputSchemaFile", outputSchemaFilePath);
	}

	/**
	 * Reads the file line by line with the platform default charset, ending every line with "\n",
	 * so CRLF becomes LF and a last line without a newline gains one. If any read fails, it
	 * returns "" rather than partial text.
	 */
	private String readOutputSchemaFile(String filePath)
	{
		String outputSchemaFileContents = "";
		try
		{
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
			StringBuffer stringBuffer = new StringBuffer();
			String line = null;
			while((line = bufferedReader.readLine()) != null)
			{
				stringBuffer.append(line + "\n");
			}

			bufferedReader.close();
			outputSchemaFileContents = stringBuffer.toString();
		}
		catch(Exception e)
		{ // do nothing
		}

		return outputSchemaFileContents;
	}

	private void validateDialog()
	{
		packageString = packageText.getText();
		hostString = hostText.getText();
		portString = portText.getText();

		// Only emptiness is checked: whitespace counts as filled, and the port text is first
		// parsed as an integer later, in the wizard's finish step.
		if(packageString.equals("") || hostString.equals("") || portString.equals(""))
		{
			setPageComplete(false);
			setMessage("Please specify a package.");
		}
		else
		{
			setPageComplete(true);
			setMessage("Click Finish.");
		}
	}

	/**
	 * Returns the value captured by the last validateDialog call, not the live field text.
	 */
	public String getPackageName()
	{
		return packageString;
	}

	public String getHost()
	{
		return hostString;
	}

	public String getPort()
	{
		return portString;
	}

	/**
	 * Null until setOutputSchemaFile has been called.
	 */
	public URI getOutputSchemaUri()
	{
		return outputSchemaUri;
	}
}
