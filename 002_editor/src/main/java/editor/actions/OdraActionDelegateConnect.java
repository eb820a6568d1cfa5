/*
 * Opens the ODRA connection dialog and confirms success with an information box when the dialog
 * returns OK. Its enabled state is the inverse of the DBConnChanged value, so it is enabled while
 * the change, disconnect and execute actions are disabled, and the reverse.
 */
package editor.actions;

import editor.dialogs.OdraConnectionDialog;
import editor.small.Events;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.PropertyChangeEvent;

public class OdraActionDelegateConnect extends AbstractVideActionDelegate {
	private OdraConnectionDialog dialog; 

	@Override
	public void run(IAction action) {
		this.action = action;
		dialog = new OdraConnectionDialog(window.getShell());
		// Dialog confirmed with OK
		if(dialog.open() == Dialog.OK) {
			// Opened with a null parent shell, so the box is not tied to the workbench window.
			MessageDialog finish = new MessageDialog(null,"Connected", null, "Successfully connected to ODRA", MessageDialog.INFORMATION, new String[]{ "OK" }, 1);
			finish.open();
		}
	}

	@Override
	protected void registerEvents() {
		events.add(Events.DBConnChanged);
	}

	@Override
	protected boolean getActionStatus(PropertyChangeEvent event) {
		return !(Boolean)event.getNewValue();
	}
}
