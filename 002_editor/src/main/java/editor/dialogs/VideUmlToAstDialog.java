/*
 * Wizard page that shows the UML model element chosen in the workbench's current tree selection
 * and exposes it through the public element field. Completion is decided once, when the control is
 * built. The page is complete only if the first selected element is a NamedElement.
 */
package editor.dialogs;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.NamedElement;

public class VideUmlToAstDialog extends WizardPage {

	private Text txtElement;

	/**
	 * Null unless a NamedElement was selected when createControl ran. Later selection changes do
	 * not update it.
	 */
	public NamedElement element = null;
	
	public VideUmlToAstDialog() {
		super("Conversion of an UML model element to AST");
		setTitle("Conversion of an UML model element to AST");
		setDescription("Converts UML model element to AST");
	}

	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent,SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		topLevel.setLayout(layout);
		GridData gridData;
				
		Label fileLabel = new Label(topLevel, SWT.NONE);
		fileLabel.setText("UML model element");
		txtElement = new Text(topLevel, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.widthHint = 396;
		txtElement.setLayoutData(gridData);
		// Read-only because the element comes only from the selection.
		txtElement.setEditable(false);
		
		ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getSelection();
		// Any other kind of selection leaves the box blank and element null, so the page stays
		// incomplete.
		if(selection instanceof TreeSelection){
			TreeSelection treeSel = (TreeSelection)selection;
			Object obj = treeSel.getFirstElement();
			if( (obj != null) &&  obj instanceof NamedElement) element = (NamedElement)obj;
			if(element == null){
				txtElement.setText("Invalid selection!");
			}
			else{
				txtElement.setText(element.getName());
			}
		}
			
		setControl(topLevel);
		setPageComplete(element != null);
	}

}
