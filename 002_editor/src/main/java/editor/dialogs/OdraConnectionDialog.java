/*
 * Collects an ODRA server address, port, login, password and start module, and connects through
 * the plug-in's shared OdraDB. The entered values are stored in Settings under the dialog's id.
 * Connect either opens the connection directly or, in CLI batch mode, only announces a connection
 * change and closes. Close shuts the dialog and records whether the database is connected. open
 * returns Dialog.OK only in the connected case and -1 otherwise.
 */
package editor.dialogs;

import editor.plugin.Settings;
import editor.plugin.TextualEditorActivator;
import editor.small.Events;

import odra.execution.OdraDB;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class OdraConnectionDialog extends TitleAreaDialog {

	/**
	 * Section key under which every field is stored in Settings.
	 */
	private static String dialogId = "OdraConnectionDialog";

	/**
	 * Fallback values shown when Settings holds nothing for a field yet.
	 */
	private static String addressString = "localhost";
	private static String portString = "1521";
	private static String loginString = "admin";
	private static String passwordString = "admin";
	private static String moduleString = "";

	private Text addressText;
	private Text portText;
	private Text loginText;
	private Text passwordText;
	private Text moduleText;
	
	private Button useCliButton;

	/**
	 * Set by buttonPressed just before closing and read by open afterwards. Closing the shell any
	 * other way bypasses buttonPressed and leaves it false.
	 */
	private boolean connected;

	public OdraConnectionDialog(Shell parentShell){
		super(parentShell);
	}

	public int open() {
		// Dialog opens blocking, so this returns only after the dialog has closed and connected
		// holds its final value.
		super.open();
		return connected ? Dialog.OK : -1;
	}

	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		setTitle("ODRA connection");
		setMessage("Connect to an existing ODRA server", IMessageProvider.INFORMATION);
		return contents;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite area = new Composite(composite, SWT.NONE);

		GridLayout layout = new GridLayout(2, false);
		// Every text field shares this layout data, which right-aligns it and asks for 120 pixels
		// of width.
		GridData gridDataText = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gridDataText.widthHint = 120;

		area.setLayout(layout);

		Label addressLabel = new Label(area, SWT.NONE);
		addressLabel.setText("Address");
		addressText = new Text(area, SWT.BORDER | SWT.SINGLE);
		addressText.setLayoutData(gridDataText);

		Label portLabel = new Label(area, SWT.NONE);
		portLabel.setText("Port");
		portText = new Text(area, SWT.BORDER | SWT.SINGLE);
		portText.setLayoutData(gridDataText);

		Label loginLabel = new Label(area, SWT.NONE);
		loginLabel.setText("Login");
		loginText = new Text(area, SWT.BORDER | SWT.SINGLE);
		loginText.setLayoutData(gridDataText);

		Label passwordLabel = new Label(area, SWT.NONE);
		passwordLabel.setText("Password");
		passwordText = new Text(area, SWT.BORDER | SWT.SINGLE | SWT.PASSWORD);
		passwordText.setLayoutData(gridDataText);

		Label moduleLabel = new Label(area, SWT.NONE);
		moduleLabel.setText("Module");
		moduleText = new Text(area, SWT.BORDER | SWT.SINGLE);
		moduleText.setLayoutData(gridDataText);
		
		useCliButton = new Button(area, SWT.CHECK);
		useCliButton.setSelection(false);
		useCliButton.setText("Use CLI batch mode");
		useCliButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// Checking the box enables CLI execution; clearing it disables it again.
				if (useCliButton.getSelection())
					TextualEditorActivator.getDefault().enableCliExecution();
				else
					TextualEditorActivator.getDefault().disableCliExecution();
			}
		});
		

		// Runs last because it fills the text fields created above.
		restoreSettings();
		
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Only these two buttons exist, and buttonPressed handles both ids instead of the
		// inherited OK and Cancel handling.
		createButton(parent, IDialogConstants.CLIENT_ID, "Connect", true);
		createButton(parent, IDialogConstants.CLOSE_ID,IDialogConstants.CLOSE_LABEL, false);
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.CLOSE_ID)
		{
			// Reports the state of the shared database object, which may already be connected from
			// an earlier connection. Settings are saved only in that case, and without the module
			// name.
			connected = TextualEditorActivator.getDefault().getOdraDB().connected();
			close(connected,false);
		}
		else if(buttonId == IDialogConstants.CLIENT_ID)
		{
			// In CLI batch mode no connection is opened here. Listeners receive DBConnChanged
			// going from false to true, and the dialog closes as connected.
			if(TextualEditorActivator.getDefault().useCliExecution()){
				TextualEditorActivator.getDefault().firePropertyChangeEvent(new PropertyChangeEvent(this,Events.DBConnChanged,false,true));
				connected = true;
				close(true,true);
			}else{
				// A failed connect leaves the dialog open with the message set by showError.
				if(connect()){
					connected = true;
					close(true,true);
				}
			}
		} 
	}
	/**
	 * Saves the fields before super.close, because closing disposes the shell and its text
	 * widgets.
	 */
	public boolean close(boolean saveSettings, boolean saveModuleName){
		if (saveSettings) saveSettings(saveModuleName);
		return super.close();
	}

	private void restoreSettings() {
		Settings settings = new Settings();
		addressText.setText(settings.getString(dialogId, "address", addressString));
		portText.setText(settings.getString(dialogId, "port", portString));
		loginText.setText(settings.getString(dialogId, "login", loginString));
		passwordText.setText(settings.getString(dialogId, "password", passwordString));
		moduleText.setText(settings.getString(dialogId, "module", moduleString));
	}
	private void saveSettings(boolean saveModuleName) {
		Settings settings = new Settings();
		settings.setString(dialogId, "address", addressText.getText());
		settings.setString(dialogId, "port", portText.getText());
		settings.setString(dialogId, "login", loginText.getText());
		settings.setString(dialogId, "password", passwordText.getText());
		// Only the Connect path passes true, so the module name is remembered only after a
		// successful connection or a CLI-mode close.
		if(saveModuleName) settings.setString(dialogId, "module", moduleText.getText());
	}

	private void setCursor(int style) {
		getShell().setCursor(getShell().getDisplay().getSystemCursor(style));
	}

	private Boolean connect() {
		Boolean result = false;
		// The wait cursor is reset in the finally block however the attempt ends.
		setCursor(SWT.CURSOR_WAIT);
		try {
			OdraDB db = TextualEditorActivator.getDefault().getOdraDB();
			try {
				db.setHost(addressText.getText());
				try {
					// A non-numeric port such as "abc" throws here and is reported through the
					// outer catch as "Invalid port number.".
					db.setPort(Integer.valueOf(portText.getText()));
				} catch (Exception e) {
					throw new Exception("Invalid port number.");
				}
				db.connect(loginText.getText(), passwordText.getText());
				try {
					// An empty module text skips the module change, and the connection alone
					// counts as success.
					if (!moduleText.getText().equals(""))
						db.changeModule(moduleText.getText(), false);
					result = true;
				} catch (Exception e) {
					e.printStackTrace();
					showError(e, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
					showError(e, false);
			}
		} finally {
			getShell().setCursor(null);
		}
		return result;
	}

	/**
	 * The flag picks between the connection-failure message and the message for a connected
	 * database whose module change failed. The exception text is appended to either one.
	 */
	private void showError(Exception e, boolean changeModuleError) {
		if (!changeModuleError)
			setErrorMessage("Error connecting to ODRA database!\n "
					+ e.getMessage());
		else
			setErrorMessage("Database connected but changing module failed!\n "
					+ e.getMessage());
	}
}
