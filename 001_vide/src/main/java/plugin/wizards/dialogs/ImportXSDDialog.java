/*
 * Builds a wizard page that collects an XSD file path and a target package name. Both text fields
 * run validateDialog on every change. validateDialog copies their texts into fields and marks the
 * page complete only when both are non-empty. The getters return those copies, which are null
 * until the first change.
 */
package plugin.wizards.dialogs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Page of the wizard to select an XSD file and the package to import it into.
 * 
 * @see org.eclipse.jface.wizard.WizardPage
 */

public class ImportXSDDialog extends WizardPage {

	private Text xsdFileText;

	private Text packageNameText;

	private String xsdFilePath;

	private String packageNameString;

	/**
	 * Creates the page of the wizard.
	 */
	public ImportXSDDialog() {
		super("Import XSD");
		setTitle("Import XSD");
		setDescription("Imports XSD from a file");
	}

	/*
	 * @see WizardPage#createControl
	 */
	public void createControl(Composite parent) {
		Composite dialogComposite = new Composite(parent, SWT.NONE);
		// Three columns hold the label, the text field and a Browse button. The package row has no
		// button and leaves the third cell empty.
		GridLayout layout = new GridLayout(3, false);
		dialogComposite.setLayout(layout);

		GridData gridDataText = new GridData(SWT.FILL, SWT.DEFAULT, true,
				false);
		gridDataText.grabExcessHorizontalSpace = true;

		Label xsdFileLabel = new Label(dialogComposite, SWT.NONE);
		xsdFileLabel.setText("XSD File:");
		xsdFileText = new Text(dialogComposite, SWT.SINGLE | SWT.BORDER);
		xsdFileText.setLayoutData(gridDataText);
		xsdFileText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDialog();
			}
		});
		Button wsdlFileButton = new Button(dialogComposite, SWT.PUSH);
		wsdlFileButton.setText("Browse");
		wsdlFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// No extension filter is set, so any file can be picked.
				FileDialog fileDialog = new FileDialog(getShell(),
						SWT.OPEN);

				/* Set default path to the workspace */
				fileDialog.setFilterPath(ResourcesPlugin.getWorkspace()
						.getRoot().getLocation().toOSString());
				String fileString = fileDialog.open();

				if (fileString != null) {
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace()
							.getRoot();
					IFile[] files = root.findFilesForLocation(new Path(
							fileString));
					// A file outside the workspace is ignored without a message.
					if (files.length == 0)
						return;

					// The raw OS path is stored, not a platform URI. setText also fires the modify
					// listener, so validation runs twice.
					xsdFileText.setText(fileString);
					validateDialog();
				}
			}
		});
		Label packageNameLabel = new Label(dialogComposite, SWT.NONE);
		packageNameLabel.setText("Package:");
		packageNameText = new Text(dialogComposite, SWT.SINGLE | SWT.BORDER);
		packageNameText.setLayoutData(gridDataText);
		packageNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDialog();
			}
		});

		setControl(dialogComposite);
		// The page starts incomplete until one of the fields changes.
		setPageComplete(false);
	}

	private void validateDialog() {
		xsdFilePath = xsdFileText.getText();
		packageNameString = packageNameText.getText();

		// Example: with a file chosen but the package left empty, the page stays incomplete and
		// shows the combined message.
		if (getXSDFilePath().equals("") || getPackageName().equals("")) {
			setPageComplete(false);
			setMessage("Please specify an XSD file and a package.");
		} else {
			setPageComplete(true);
			setMessage("Click Finish to exit the wizard.");
		}
	}

	/**
	 * Gets the full path of the XSD file.
	 * 
	 * @return full path of the XSD file
	 */
	public String getXSDFilePath() {
		// Returns null until validateDialog first runs.
		return xsdFilePath;
	}

	/**
	 * Gets the package name.
	 * 
	 * @return package name
	 */
	public String getPackageName() {
		return packageNameString;
	}
}
