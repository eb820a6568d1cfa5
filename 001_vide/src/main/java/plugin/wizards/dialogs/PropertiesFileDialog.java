package plugin.wizards.dialogs;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

import plugin.CommonCoreActivator;

/**
 * Represents a page of the wizard to select a Properties file for the database connection file.
 * 
 * @see org.eclipse.jface.wizard.WizardPage
 */

public class PropertiesFileDialog extends WizardPage {

	private Text connectionFileText;

	/**
	 * Set only when a file is chosen or restored from preferences. It stays null until then.
	 */
	protected URI connectionUri;

	private Text propertiesText;

	/**
	 * Last text read from or written to disk. savePropertiesFile compares against it to decide
	 * whether to write.
	 */
	private String propertiesFileContents;

	/**
	 * A non-null value is what marks the page complete; it is set only when the file was read.
	 */
	protected String propertiesFilePath;
	
	public PropertiesFileDialog(String pageName) {
		super(pageName);
	}

	public void createControl(Composite parent) {
		Composite dialogComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		dialogComposite.setLayout(layout);

		GridData gridDataFileText = new GridData(SWT.FILL, SWT.DEFAULT, true, false);
		connectionFileText = new Text(dialogComposite, SWT.SINGLE | SWT.BORDER);
		connectionFileText.setLayoutData(gridDataFileText);
		// Manual edits to the path field have no effect. Only Browse or a restored preference sets
		// the file that is read and saved.
		connectionFileText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {				

			}
		});
		
		Button propertiesFileButton = new Button(dialogComposite, SWT.PUSH);
		propertiesFileButton.setText("Browse");
		propertiesFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				/* Filtering for properties extensions */
				String[] filterExtensions = { "*.properties" };
				FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
				fileDialog.setFilterExtensions(filterExtensions);
				/* Set default path to the workspace */
				fileDialog.setFilterPath(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString());
				String fileString = fileDialog.open();
				if (fileString != null) {
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
					IFile[] files = root.findFilesForLocation(new Path(fileString));
					if (files.length == 0)
						return;
					connectionUri = URI.createFileURI(fileString);
					connectionFileText.setText(fileString);
					propertiesText.setText(readPropertiesFile(files[0].getLocation().toOSString()));
					// The chosen path is remembered in the plugin preferences so the next session
					// can pre-fill the page.
					CommonCoreActivator.getDefault().getPluginPreferences().setValue("ConnectionProperties",fileString);
					validateDialog();
				}
			}
		});

		
		GridData gridDataText = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridDataText.horizontalSpan = 2;
		propertiesText = new Text(dialogComposite, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		propertiesText.setLayoutData(gridDataText);
		
		/* Read values from previous session */
		connectionFileText.setText(CommonCoreActivator.getDefault().getPluginPreferences().getString("ConnectionProperties"));
		if (!connectionFileText.getText().equals("")) {
			propertiesText.setText(readPropertiesFile(connectionFileText.getText()));
			connectionUri =  URI.createFileURI(connectionFileText.getText());			
		} 
			
		setControl(dialogComposite);
		// Validation runs once on creation so a restored path makes the page complete without user
		// input.
		validateDialog();
	}

	private String readPropertiesFile(String filePath) {
		// Reset first so that a read failure leaves empty contents rather than a previous file's
		// text, and no path that a later save would overwrite.
		propertiesFileContents = "";
		propertiesFilePath = null;
		setErrorMessage(null);
		try {
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
					new FileInputStream(filePath)));
			StringBuffer stringBuffer = new StringBuffer();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				// Every line, including the last, ends with "\n" regardless of the original line
				// endings.
				stringBuffer.append(line + "\n");
			}
			bufferedReader.close();
			propertiesFileContents = stringBuffer.toString();
			propertiesFilePath = filePath;
		} catch (Exception e) {
			setErrorMessage("Cannot read the properties file: " + e.getMessage());
		}
		return propertiesFileContents;
	}
	
	/**
	 * Returns false, with the error shown on the page, when the file cannot be written.
	 */
	protected boolean savePropertiesFile(String filePath) {
		// This compares references with != rather than equals, so in practice the file is
		// rewritten whenever the text widget returns a new String.
		if (propertiesFileContents != propertiesText.getText()) {
			propertiesFileContents = propertiesText.getText();
			try {
				BufferedWriter bufferedWriter = new BufferedWriter(
						new OutputStreamWriter(new FileOutputStream(filePath)));
				bufferedWriter.write(propertiesFileContents);
				bufferedWriter.close();
				setErrorMessage(null);
			} catch (Exception e) {
				setErrorMessage("Cannot save the properties file: " + e.getMessage());
				return false;
			}
		}
		return true;
	}

	protected void validateDialog() {
		if (propertiesFilePath != null) {
			setPageComplete(true);
			setMessage("Click Next.");
		} else {
			setPageComplete(false);
			setMessage("Please specify a properties file.");
		}
	}

	/**
	 * Overriding getNextPage to save the properties file text.
	 * 
	 * @see IWizardPage#getNextPage
	 */
	@Override
	public IWizardPage getNextPage() {
		// Saving happens whenever the wizard asks for the next page, which can occur for button
		// updates as well as for navigation. A failed save gives no next page.
		if (!savePropertiesFile(propertiesFilePath))
			return null;
		return super.getNextPage();
	}
}
