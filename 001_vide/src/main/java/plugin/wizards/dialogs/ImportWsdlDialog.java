/*
 * Builds a wizard page where the user picks one WSDL source out of three (a workspace file, a URL
 * or a registered web reference) plus a profile file. Each radio button is paired with an input,
 * and typing a non-empty value into an input selects its radio and clears the other two, so the
 * choice follows the last edited field. Every widget change runs validateDialog, which copies the
 * texts and radio states into fields and decides whether the page is complete. The public getters
 * read those copies. Every field except profilePath stays null until the first validation, so read
 * them only after the page has been validated.
 */
package plugin.wizards.dialogs;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.elcarpito.webservices.WebServicesPlugin;
import org.elcarpito.webservices.model.WebServiceReference;

/**
 * Importing a WSDL file from the file system or the web.
 * 
 * @see org.eclipse.jface.wizard.WizardPage
 */

public class ImportWsdlDialog extends WizardPage {

	private Text wsdlFileText;

	private Text wsdlUrlText;
	
	private Combo wsList;

	private Text profileText;

	private Button useWsdlFileButton;

	private Button useWsdlUrlButton;
	
	private Button useWsListButton;

	/**
	 * Snapshot of wsdlFileText taken by validateDialog. The other string fields below are filled
	 * the same way.
	 */
	private String wsdlFilePath;

	private String wsdlUrlString;
	
	private String wsListString;

	/**
	 * May be set by setProfilePath before createControl runs, to prefill the profile field. After
	 * that, each validation overwrites it from the text box.
	 */
	private String profilePath;

	/**
	 * Copy of the file radio's selection at the last validation, not a test of whether the path is
	 * non-empty. The two flags below work the same way for their radios.
	 */
	private boolean isWsdlFilePathSet = false;

	private boolean isWsdlUrlStringSet = false;
	
	private boolean isWsListSet = false;
	
	/**
	 * Creates the page of the wizard.
	 */
	public ImportWsdlDialog() {
		super("Import WSDL");
		setTitle("Import WSDL");
		setDescription("Imports WSDL from a file or URL");
	}

	/*
	 * @see WizardPage#createControl
	 */
	public void createControl(Composite parent) {
		Composite dialogComposite = new Composite(parent, SWT.NONE);
		// Three columns hold the radio or label, the input, and the Browse button. Rows without a
		// button either span or leave the last cell empty.
		GridLayout layout = new GridLayout(3, false);
		dialogComposite.setLayout(layout);

		GridData gridDataText = new GridData(SWT.FILL, SWT.DEFAULT, true,
				false);
		gridDataText.grabExcessHorizontalSpace = true;

		GridData gridDataSpannedText = new GridData(SWT.FILL, SWT.DEFAULT,
				true, false);
		gridDataSpannedText.grabExcessHorizontalSpace = true;
		// The URL row has no Browse button, so its text field spans both the input column and the
		// button column.
		gridDataSpannedText.horizontalSpan = 2;

		this.useWsdlFileButton = new Button(dialogComposite, SWT.RADIO);
		this.useWsdlFileButton.setText("WSDL file:");
		this.useWsdlFileButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Choosing a radio alone can change completeness, because a source only counts
				// while its radio is selected, so the page revalidates here.
				wsdlFileText.setFocus();
				validateDialog();
			}
		});

		wsdlFileText = new Text(dialogComposite, SWT.SINGLE | SWT.BORDER);
		wsdlFileText.setLayoutData(gridDataText);
		wsdlFileText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Calling setSelection in code does not deselect sibling radios the way a user
				// click does, so all three are set explicitly. An emptied field leaves the radios
				// as they are.
				if(!wsdlFileText.getText().equals("")){
					useWsdlFileButton.setSelection(true);
					useWsdlUrlButton.setSelection(false);
					useWsListButton.setSelection(false);
				}
				validateDialog();
			}
		});

		Button wsdlFileButton = new Button(dialogComposite, SWT.PUSH);
		wsdlFileButton.setText("Browse");
		wsdlFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				/* Filtering for two extensions */

				String[] filterExtensions = { "*.wsdl", "*.asmx" };
				FileDialog fileDialog = new FileDialog(getShell(),
						SWT.OPEN);
				fileDialog.setFilterExtensions(filterExtensions);
				/* Set default path to the workspace */
				fileDialog.setFilterPath(ResourcesPlugin.getWorkspace()
						.getRoot().getLocation().toOSString());
				String fileString = fileDialog.open();

				// null means the user cancelled the dialog.
				if (fileString != null) {
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace()
							.getRoot();
					IFile[] files = root.findFilesForLocation(new Path(
							fileString));
					// A location outside the workspace gives no IFile and is ignored without a
					// message. If a location maps to several resources, the first one is used.
					if (files.length == 0)
						return;
					// The OS path is replaced by an EMF platform resource URI. For example, a
					// workspace file at /proj/a.wsdl becomes platform:/resource/proj/a.wsdl, and
					// this is the text kept as the WSDL file path.
					fileString = URI.createPlatformResourceURI(
							files[0].getFullPath().toString(), true).toString();

					// setText fires the modify listener, which selects the file radio and
					// validates. The explicit call below runs validation a second time.
					wsdlFileText.setText(fileString);
					validateDialog();
				}
			}
		});

		this.useWsdlUrlButton = new Button(dialogComposite, SWT.RADIO);
		this.useWsdlUrlButton.setText("WSDL URL:");
		this.useWsdlUrlButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				wsdlUrlText.setFocus();
				validateDialog();
			}
		});

		wsdlUrlText = new Text(dialogComposite, SWT.SINGLE | SWT.BORDER);
		wsdlUrlText.setLayoutData(gridDataSpannedText);
		wsdlUrlText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if(!wsdlUrlText.getText().equals("")){
					useWsdlFileButton.setSelection(false);
					useWsdlUrlButton.setSelection(true);
					useWsListButton.setSelection(false);
				}
				validateDialog();
			}
		});

		this.useWsListButton = new Button(dialogComposite, SWT.RADIO);
		this.useWsListButton.setText("Web Reference:");
		this.useWsListButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				wsList.setFocus();
				validateDialog();
			}
		});

		// DROP_DOWN lets the user type a name as well as pick one, so the text need not match a
		// registered reference.
		wsList = new Combo(dialogComposite, SWT.DROP_DOWN | SWT.BORDER);
		wsList.setLayoutData(gridDataText);
		// The combo is filled before its modify listener is attached.
		initWsList();
		wsList.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if(!wsList.getText().equals("")){
					useWsdlFileButton.setSelection(false);
					useWsdlUrlButton.setSelection(false);
					useWsListButton.setSelection(true);
				}
				validateDialog();
			}
		});
		
		GridData gridDataSeparator = new GridData(SWT.FILL, SWT.DEFAULT, true,
				false);
		gridDataSeparator.heightHint = 20;
		// The combo row uses only two cells, so a three-column span cannot fit after it and
		// GridLayout puts the separator on its own row.
		gridDataSeparator.horizontalSpan = 3;
		Label separatorLabel = new Label(dialogComposite, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		separatorLabel.setLayoutData(gridDataSeparator);

		Label profileLabel = new Label(dialogComposite, SWT.NONE);
		profileLabel.setText("VIDE profile:");

		profileText = new Text(dialogComposite, SWT.SINGLE | SWT.BORDER);
		// The prefill runs before the modify listener exists, so it triggers no validation.
		if (profilePath != null)
			profileText.setText(profilePath);
		profileText.setLayoutData(gridDataText);
		profileText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDialog();
			}
		});
		Button profileFileButton = new Button(dialogComposite, SWT.PUSH);
		profileFileButton.setText("Browse");
		profileFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				/* Filtering for UML files */

				String[] filterExtensions = { "*.uml" };
				FileDialog fileDialog = new FileDialog(getShell(),
						SWT.OPEN);
				fileDialog.setFilterExtensions(filterExtensions);
				/* Set default path to the workspace */
				fileDialog.setFilterPath(ResourcesPlugin.getWorkspace()
						.getRoot().getLocation().toOSString());
				String fileString = fileDialog.open();

				if (fileString != null) {
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace()
							.getRoot();
					IFile[] files = root.findFilesForLocation(new Path(
							fileString));
					if (files.length == 0)
						return;
					// This is the same workspace-only check and platform URI conversion as the
					// WSDL Browse button.
					fileString = URI.createPlatformResourceURI(
							files[0].getFullPath().toString(), true).toString();

					profileText.setText(fileString);
					validateDialog();
				}
			}
		});

		setControl(dialogComposite);
		// The page starts incomplete, even with a prefilled profile, until some widget change runs
		// validateDialog.
		setPageComplete(false);
	}
	
	private void initWsList(){
		// The raw list is cast element by element to WebServiceReference, and only each
		// reference's name is shown.
		List wslist = WebServicesPlugin.getDefault().getWebRefManager().getRegisteredWebReferences();
		Iterator i = wslist.iterator();
		WebServiceReference ws;
		while(i.hasNext()){
			ws = (WebServiceReference)i.next();
			wsList.add(ws.getName());
		}
	}

	/**
	 * All inputs and radio states are copied first, so the getters and the completeness test below
	 * see the same values.
	 */
	private void validateDialog() {
		wsdlFilePath = wsdlFileText.getText();
		wsdlUrlString = wsdlUrlText.getText();
		wsListString = wsList.getText();
		profilePath = profileText.getText();
		isWsdlFilePathSet = useWsdlFileButton.getSelection();
		isWsdlUrlStringSet = useWsdlUrlButton.getSelection();
		isWsListSet = useWsListButton.getSelection();
		// A source counts only when its radio is selected and its text is non-empty. Example: with
		// the URL radio on and a non-empty URL but an empty profile, the page shows the profile
		// message. Adding any profile text completes the page.
		if (!((!getWsdlFilePath().equals("") && useWsdlFileButton.getSelection()) 
				|| (!getWsdlUrlString().equals("") && useWsdlUrlButton.getSelection()) 
				|| (!getWsListString().equals("") && useWsListButton.getSelection()))) {
			setPageComplete(false);
			setMessage("Please specify a WSDL file or URL.");
		} else if (!getProfilePath().equals("")) {
			setPageComplete(true);
			setMessage("Click Finish to exit the wizard.");
		} else {
			setPageComplete(false);
			setMessage("Please specify the profile.");
		}
	}

	/**
	 * Gets the full path of the WSDL file.
	 * 
	 * @return full path of the wsdl file
	 */
	public String getWsdlFilePath() {
		// Returns the platform URI written by Browse or whatever text the user typed.
		return wsdlFilePath;
	}

	/**
	 * Gets the URL of the WSDL case of a webservice.
	 * 
	 * @return URL of the WSDL case of a webservice
	 */
	public String getWsdlUrlString() {
		return wsdlUrlString;
	}
	
	/**
	 * Gets the name of the webservice selected from the webservice list.
	 * 
	 * @return name of a webservice from webservices list
	 */
	public String getWsListString() {
		// Returns the combo text, which may be a typed name rather than a listed one.
		return wsListString;
	}

	/**
	 * Gets the full path of the profile file.
	 * 
	 * @return full path of the profile file
	 */
	public String getProfilePath() {
		return profilePath;
	}

	/**
	 * Sets the full profile file path.
	 * 
	 * @param profilePath
	 *            full profile file path
	 */
	public void setProfilePath(String profilePath) {
		// The value appears in the profile field only if it is set before createControl.
		this.profilePath = profilePath;
	}

	/**
	 * Gets boolean to see if the WSDL file path is set.
	 * 
	 * @return boolean for WSDL file path set
	 */
	public boolean isWsdlFilePathSet() {
		return isWsdlFilePathSet;
	}

	/**
	 * Gets boolean to see if the WSDL URL string is set.
	 * 
	 * @return boolean for WSDL URL string set
	 */
	public boolean isUrlStringSet() {
		return isWsdlUrlStringSet;
	}

	/**
	 * Gets boolean to see if the webservice list is set.
	 * 
	 * @return boolean for webservice list set
	 */
	public boolean isWsListSet() {
		return isWsListSet;
	}
}
