/*
 * Counterpart of the OCL toggle that selects SBQL syntax when checked. Because getActionStatus
 * returns the SyntaxChanged value unchanged and the base listener negates it for checked, a new
 * value of false checks this toggle while true checks the OCL one.
 */
package editor.actions;

import editor.plugin.TextualEditorActivator;
import editor.plugin.textual.VideTextualEditor;
import editor.small.Events;

import odra.execution.OdraDB;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.PropertyChangeEvent;

public class EditorActionDelegateSetSbql extends AbstractVideActionDelegate {
	@Override
	public void run(IAction action) {
		if(editor instanceof VideTextualEditor) {
			OdraDB db = TextualEditorActivator.getDefault().getOdraDB();
			// Only the checked state triggers a change; unchecking leaves the database setting as
			// it was.
			if(action.isChecked())
				db.setOCL(false);
		}
	}

	@Override
	protected boolean getActionStatus(PropertyChangeEvent e) {
		if(e.getProperty().equals(Events.SyntaxChanged))
			return (Boolean)e.getNewValue();
		return this.action.isEnabled();
	}

	@Override
	protected void registerEvents() {
		events.add(Events.SyntaxChanged);
	}
	
	@Override
	protected void updateAction() {
		// Do nothing
	}
}
