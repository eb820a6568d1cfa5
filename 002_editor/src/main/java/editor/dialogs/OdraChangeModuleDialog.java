/*
 * Lets the user pick the current ODRA module from an OdraModuleTree. Tree events drive the dialog:
 * an ERROR event shows its message and disables OK, and an OK event acts like pressing OK.
 * okPressed asks the tree to change the module and closes the dialog only when no error occurred.
 * getModuleName then returns the selected module's absolute name.
 */
package editor.dialogs;

import editor.widgets.odraModuleTree.OdraModuleTree;
import editor.widgets.odraModuleTree.TreeEvent;
import editor.widgets.odraModuleTree.TreeEventListener;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class OdraChangeModuleDialog extends TitleAreaDialog {

	protected OdraModuleTree tree;

	public OdraChangeModuleDialog(Shell shell) {
		super(shell);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		setTitle("Change current ODRA module");
		setMessage("Choose module", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
	
		tree = new OdraModuleTree(composite, SWT.NULL,true, 8);
		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		tree.setLayoutData(gridData);
		tree.addListener(new TreeEventListener(){

			@Override
			public void notify(TreeEvent event) {
				// Dialog builds the dialog area before the button bar, so errors raised during
				// initialize find no OK button yet. createButtonsForButtonBar disables OK in that
				// case.
				if(event.eventType == TreeEvent.EventType.ERROR){
					setErrorMessage(event.message);
					Button okBtn = getButton(IDialogConstants.OK_ID); 
					if(okBtn != null){
						getButton(IDialogConstants.OK_ID).setEnabled(false);
					}
				} else {
					if(event.eventType == TreeEvent.EventType.MODULE_CHANGED){
					} else {
						if(event.eventType == TreeEvent.EventType.OK){
							OdraChangeModuleDialog.this.okPressed();
						}
					}
				}
			}

		});
		// Runs after the listener is attached so that errors from loading the tree reach the
		// dialog.
		tree.initialize();
		return composite;
	}

	public String getModuleName(){		
		return tree.getSelectedModule().getAbsoluteName();
	}
	
	protected void okPressed() {		
		tree.changeModule(true);
		// On failure the dialog stays open so another module can be chosen.
		if(!tree.anErrorOccurred()){
			setErrorMessage(null);
			super.okPressed();
		}
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		if(tree.anErrorOccurred()){
				getButton(IDialogConstants.OK_ID).setEnabled(false);
		} 
	}

}
