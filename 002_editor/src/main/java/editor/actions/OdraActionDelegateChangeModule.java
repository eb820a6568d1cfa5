/*
 * Opens the ODRA module-change dialog from the workbench window and keeps the action enabled
 * exactly while the last DBConnChanged event carried true.
 */
package editor.actions;

import editor.dialogs.OdraChangeModuleDialog;
import editor.small.Events;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.PropertyChangeEvent;

public class OdraActionDelegateChangeModule extends AbstractVideActionDelegate {
	private OdraChangeModuleDialog dialog; 

	@Override
	public void run(IAction action) {
		this.action = action;
		// Relies on init having stored the window beforehand.
		dialog = new OdraChangeModuleDialog(window.getShell());
		dialog.open();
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
