/*
 * Toggle that switches the ODRA session to OCL syntax when checked and mirrors SyntaxChanged
 * events into its checked state. For SyntaxChanged the base listener leaves enabled alone and sets
 * checked to the negated status, so a new value of true gives checked true.
 */
package editor.actions;

import editor.plugin.TextualEditorActivator;
import editor.plugin.textual.VideTextualEditor;
import editor.small.Events;

import odra.execution.OdraDB;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.PropertyChangeEvent;

public class EditorActionDelegateSetOcl extends AbstractVideActionDelegate {
	@Override
	public void run(IAction action) {
		if(editor instanceof VideTextualEditor) {
			OdraDB db = TextualEditorActivator.getDefault().getOdraDB();
			// Unchecking does nothing here; the SBQL toggle is what sets OCL off.
			if(action.isChecked())
				db.setOCL(true);
		}
	}
	
	@Override
	protected boolean getActionStatus(PropertyChangeEvent e) {
		if(e.getProperty().equals(Events.SyntaxChanged))
			return !(Boolean)e.getNewValue();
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
