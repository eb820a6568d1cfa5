/*
 * Wizard page for entering an OCL expression to test against a context element. The context comes
 * from the first element of the workbench's current tree selection. The public context field holds
 * that element, and getExpression returns the typed text with a closing semicolon ensured.
 */
package editor.dialogs;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.NamedElement;

public class VideTestOclExpressionDialog extends WizardPage {

	private Text txtExpression;

	/**
	 * Stays null unless the first selected tree element is a NamedElement. Callers read it
	 * directly.
	 */
	public NamedElement context = null;
	
	public VideTestOclExpressionDialog() {
		super("Test OCL expression");
		setTitle("Test OCL expression");
		setDescription("Tests OCL expression");
	}

	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent,SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		topLevel.setLayout(layout);
		GridData gridData;
				
		Label fileLabel = new Label(topLevel, SWT.NONE);
		fileLabel.setText("OCL expression");
		txtExpression = new Text(topLevel, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.widthHint = 396;
		txtExpression.setLayoutData(gridData);
		txtExpression.addModifyListener( new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Recomputed on every edit. The page is complete only with a context and non-empty
				// text, so without a context it never completes.
				setPageComplete((context != null) && txtExpression.getText().length() > 0);
			}
		});
		
		Label contextLabel = new Label(topLevel, SWT.NONE);
		contextLabel.setText("Context");
		Text txtContext = new Text(topLevel, SWT.BORDER | SWT.SINGLE);
		txtContext.setEditable(false);
		gridData = new GridData();
		gridData.widthHint = 396;
		txtContext.setLayoutData(gridData);
		
		ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getSelection();
		// Any selection that is not a TreeSelection leaves the context box blank and context null.
		if(selection instanceof TreeSelection){
			TreeSelection treeSel = (TreeSelection)selection;
			Object obj = treeSel.getFirstElement();
			if( (obj != null) &&  obj instanceof NamedElement) context = (NamedElement)obj;
			if(context == null){
				txtContext.setText("Invalid selection!");
			}
			else{
				txtContext.setText(context.getName());
			}
		}
			
		setControl(topLevel);
		// Starts incomplete even when the context is valid, so the first edit to the expression
		// decides completion.
		setPageComplete(false);
	}

	public String getExpression(){
		String txt = txtExpression.getText();
		// Adds ";" unless the text already ends with ";" or "}". For example, "self.name" becomes
		// "self.name;", while "x;" and "{...}" stay unchanged.
		if(!(txt.endsWith(";") || txt.endsWith("}"))) txt += ";";
		return txt;
	}
}
