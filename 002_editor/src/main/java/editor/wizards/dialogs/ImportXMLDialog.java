/*
 * Wizard page that collects an XML file path and a destination ODRA module for an import.
 * createControl builds a two-column grid with a spanning label, a text field beside a Browse
 * button, and a module tree that spans both columns. Editing the text, picking a file with Browse
 * and the tree's events each call validateDialog. validateDialog copies the current values into
 * the fields that the getters return, and it marks the page complete only when both values are
 * present. The page starts incomplete, and both getters return null until validateDialog has run
 * once.
 */
package editor.wizards.dialogs;

import editor.widgets.odraModuleTree.OdraModuleTree;
import editor.widgets.odraModuleTree.TreeEvent;
import editor.widgets.odraModuleTree.TreeEventListener;

import org.eclipse.core.resources.ResourcesPlugin;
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

public class ImportXMLDialog extends WizardPage {
	/**
	 * Copied from the text field by validateDialog; null until the first validation.
	 */
	private String xmlFilePath;
	/**
	 * Absolute name of the selected module, or null when no module is selected.
	 */
	private String modulePath;

	private Text xmlFileText;
	private OdraModuleTree tree;
	
	
	public ImportXMLDialog() {
		super("Import XML");
		
		setTitle("Import XML");
		setDescription("Imports XML.");
	}
	
	
	public void createControl(Composite parent) {
		Composite dialogComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		dialogComposite.setLayout(layout);
		// The text field fills and grows horizontally beside the button. The spanned variant also
		// covers both columns and is used by the two labels.
		GridData gridDataText = new GridData(SWT.FILL, SWT.DEFAULT, true, false);
		gridDataText.grabExcessHorizontalSpace = true;
		GridData gridDataSpannedText = new GridData(SWT.FILL, SWT.DEFAULT, true, false);
		gridDataSpannedText.grabExcessHorizontalSpace = true;
		gridDataSpannedText.horizontalSpan = 2;
		
		Label xmlFileLabel = new Label(dialogComposite, SWT.NONE);
		
		xmlFileLabel.setText("Choose an XML file to import:");
		xmlFileLabel.setLayoutData(gridDataSpannedText);
		
		xmlFileText = new Text(dialogComposite, SWT.BORDER | SWT.SINGLE);
		xmlFileText.setLayoutData(gridDataText);
		xmlFileText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDialog();
			}
		});
		
		Button xmlFileButton = new Button(dialogComposite, SWT.PUSH);
		xmlFileButton.setText("Browse");
		xmlFileButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				String[] filterExtensions = {"*.xml"};
				FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
				fileDialog.setFilterExtensions(filterExtensions);
				// The file browser opens in the workspace root's directory on disk.
				fileDialog.setFilterPath(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString());
				String fileString = fileDialog.open();
				// open returns null when the user cancels, and the text field is then left
				// unchanged.
				if (fileString != null) {
					xmlFileText.setText(fileString);
					validateDialog();
				}
			}
		});
		
		Label treeLabel = new Label(dialogComposite, SWT.NONE);
		treeLabel.setText("Specify destination module:");
		treeLabel.setLayoutData(gridDataSpannedText);
		
		tree = new OdraModuleTree(dialogComposite, SWT.NONE, false, -5);
		GridData gridDataTree = new GridData(GridData.FILL_BOTH);
		gridDataTree.horizontalSpan = 2;
		tree.setLayoutData(gridDataTree);
		tree.addListener(new TreeEventListener() {
			public void notify(TreeEvent event) {
				// Only ERROR, MODULE_CHANGED and OK events trigger revalidation; all other event
				// types are ignored.
				if (event.eventType == TreeEvent.EventType.ERROR ||
					event.eventType == TreeEvent.EventType.MODULE_CHANGED ||
					event.eventType == TreeEvent.EventType.OK) {
					validateDialog();
				}
			}			
		});
		tree.initialize();
		// A failure to load the module list is shown as the page's error message.
		if (tree.anErrorOccurred()) {
			setErrorMessage("Error getting module list!\n Please close this window and reconnect to database.");
		}
				
		setControl(dialogComposite);
		
		// The page starts incomplete, so the wizard cannot finish until validateDialog accepts
		// both inputs.
		setPageComplete(false);
	}
	
	/**
	 * Reads the file text and the module selection, when either changes.
	 */
	private void validateDialog() {
		xmlFilePath = xmlFileText.getText();
		
		modulePath = (tree.getSelectedModule() == null ? null : tree.getSelectedModule().getAbsoluteName());
		
		// The text field never yields null, so the only failing case is an empty string. For
		// example, an empty path with a module selected still asks for a file.
		boolean xmlFileOK = !(getXMLFilePath().equals("") == true);
		boolean moduleOK = modulePath != null;
		
		if (xmlFileOK && moduleOK) {
			setPageComplete(true);
			setMessage("Click Start to import XML.");
		}
		else {
			setPageComplete(false);
			// The file is checked before the module, so when both are missing the message asks for
			// the file.
			if (!xmlFileOK) {
				setMessage("Please specify an XML file.");
			}
			else {
				setMessage("Please specify an ODRA module.");
			}
		}
	}
	
	public String getXMLFilePath() {
		return this.xmlFilePath;
	}
	
	public String getModulePath() {
		return this.modulePath;
	}
}
