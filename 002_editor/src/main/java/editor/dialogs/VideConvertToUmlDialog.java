/*
 * Wizard page that asks for a .uml file through a Browse button and hands the chosen path out
 * through getFileName. The page starts incomplete and becomes complete once a file has been
 * picked. The file dialog opens in the folder of the project whose file the active editor shows.
 */
package editor.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

public class VideConvertToUmlDialog extends WizardPage {

	private Text fileText;
	/**
	 * Only Browse writes this field, and text typed into fileText is never copied here. It starts
	 * empty, so getFileName returns "" before any choice.
	 */
	private String fileString = "";
	
	public VideConvertToUmlDialog() {
		super("Convert To UML");
		this.setTitle("Convert to UML");
		this.setDescription("Converts the VIDE code to a UML model");
	}

	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent,SWT.NONE);
		GridLayout layout = new GridLayout(3, false);
		topLevel.setLayout(layout);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		GridData gridDataText = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gridDataText.widthHint = 280;

		Label fileLabel = new Label(topLevel, SWT.NONE);
		fileLabel.setText("File path");
		fileText = new Text(topLevel, SWT.BORDER | SWT.SINGLE);
		fileText.setLayoutData(gridDataText);
		
		Button fileButton = new Button(topLevel, SWT.PUSH);
		fileButton.setLayoutData(gridData);
		fileButton.setText("Browse");
		
		fileButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// The file dialog lists only *.uml files.
				String [] filterExtensions = {"*.uml"};
				FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
				fileDialog.setFilterExtensions(filterExtensions);
				IProject project = 
					((IFileEditorInput)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput()).getFile().getProject();
				fileDialog.setFilterPath(project.getLocation().toOSString());
				String chosen = fileDialog.open();
				// Cancelling returns null, which leaves the file chosen before in place.
				if(chosen != null){
					fileString = chosen;
					fileText.setText(fileString);
					setPageComplete(true);
				}
			}
		});
	
		setControl(topLevel);
		// Keeps the page marked as not done until Browse sets it complete.
		setPageComplete(false);
	}
	
	public String getFileName(){
		return fileString;
	}
}
