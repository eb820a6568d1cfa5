/*
 * Disconnects from ODRA after the user confirms in a question dialog whose default button is
 * Cancel. In command-line mode it broadcasts DBConnChanged true to false, which disables this
 * action and re-enables connecting, before sending the quit command. Otherwise it calls
 * OdraDB.disconnect, and on failure asks whether to retry.
 */
package editor.actions;

import editor.plugin.TextualEditorActivator;
import editor.small.Events;

import odra.execution.OdraDB;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

public class OdraActionDelegateDisconnect extends AbstractVideActionDelegate {
	/**
	 * Written only in showError, and read only after disconnect returned false, which happens only
	 * after showError has set it.
	 */
	private Boolean tryAgain;

	@Override
	public void run(IAction action) {
		this.action = action;
		MessageDialog dialog = new MessageDialog(null,"Disconnect from ODRA", null,
				"This will disconnect from the server.\nAre you sure?",
				MessageDialog.QUESTION, new String[]{ "Disconnect","Cancel" }, 1);
		// Index 0 is the Disconnect button; Cancel or closing the dialog gives another value.
		if(dialog.open() == 0) {
			if(TextualEditorActivator.getDefault().useCliExecution()) {
				// Fired before quitting so every delegate listening for DBConnChanged updates its
				// state at once.
				TextualEditorActivator.getDefault().firePropertyChangeEvent(new PropertyChangeEvent(this,Events.DBConnChanged,true,false));
				TextualEditorActivator.getDefault().executeQuit();
			} else {
				if(!disconnect() && tryAgain)
					this.run(action);
			}
		}
	}

	private Boolean disconnect() {
		Boolean result = false;
		OdraDB db = TextualEditorActivator.getDefault().getOdraDB();
		try {
			db.disconnect();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			showError(e);
		}
		return result;
	}

	private void showError(Exception e) {
		MessageBox mb = new MessageBox(window.getShell(), SWT.RETRY | SWT.CANCEL | SWT.ICON_ERROR);
		mb.setText("ODRA disconnection error");
		mb.setMessage("Error disconnecting from ODRA database!\n\n" + e.getMessage() );
		int response = mb.open();
		// Any response other than Retry, including closing the box, ends the retry loop.
		tryAgain = response == SWT.RETRY ? true : false;
	}

	@Override
	protected boolean getActionStatus(PropertyChangeEvent event) {
		return (Boolean)event.getNewValue();
	}

	@Override
	protected void registerEvents() {
		events.add(Events.DBConnChanged);
	}
}
