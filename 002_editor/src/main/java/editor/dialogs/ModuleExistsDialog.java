/*
 * Asks whether a new module should become a submodule of an existing one or replace that module's
 * definition. The caller builds the dialog with both names and opens it, then reads
 * createNewModule(). Each of the two radio buttons sets that flag from its selection listener.
 */
package editor.dialogs;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ModuleExistsDialog extends TitleAreaDialog {
	
	protected String currentModuleName;
	protected String newModuleName;
	protected Button btnYes;
	protected Button btnNo;
	
	/**
	 * Defaults to false, so "No" (replace) is the answer if the user changes nothing.
	 */
	boolean createNewModule = false;
	
	public ModuleExistsDialog(Shell parentShell) {
		super(parentShell);
	}
	
	public ModuleExistsDialog(Shell parentShell, String currentModuleName, String newModuleName) {
		this(parentShell);
		this.currentModuleName = currentModuleName;
		this.newModuleName = newModuleName;
	}

	@Override
	protected Control createContents(Composite parent) {
		// Title and message are set after super.createContents because the title area they write
		// to exists only once it has been built.
		Control contents = super.createContents(parent);
		setTitle("Module " + currentModuleName + " already exists!");
		setMessage("Do you really want to create module '" + newModuleName + "'"+
				" as submodule of '" + currentModuleName + "'?",IMessageProvider.INFORMATION);
		return contents;
	}
	

	@Override
	protected Control createDialogArea(Composite parent) {
	
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite composite2 = new Composite(composite, SWT.NONE);
		// Indents the radio group 8 pixels from the left and top of the dialog area.
		GridData gridData = new GridData(SWT.NONE);
		gridData.horizontalIndent=8;
		gridData.verticalIndent = 8;
		composite2.setLayoutData(gridData);
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		composite2.setLayout(rowLayout);
		
		btnYes = new Button(composite2, SWT.RADIO);
		// The label shows the dotted name the new module would get, so current "a" and new "b"
		// give "a.b".
		btnYes.setText("Yes, create new module '" + currentModuleName + "." + newModuleName + "'" );
		btnYes.addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				createNewModule = true;
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// The initial radio states mirror the field, so exactly one button starts selected and the
		// field matches the visible choice.
		btnYes.setSelection(createNewModule==true);
		
		btnNo = new Button(composite2, SWT.RADIO);
		btnNo.setText("No, replace current definition of '" + currentModuleName + "' module");
		btnNo.addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				createNewModule = false;
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		btnNo.setSelection(createNewModule==false);
		
		return composite;
	}
	
	/**
	 * Read after the dialog closes. It holds the last radio chosen, whether the dialog ended with
	 * OK or Cancel.
	 */
	public boolean createNewModule(){
		return createNewModule;
	}
	
}
