/*
 * Wizard page with two checkboxes that choose whether the generated module also includes Web
 * Services code and an RDB wrapper module. Each checkbox listener copies its state into a boolean
 * field, and TextualCodeWizard reads those fields through doCreateWebService and
 * doGenerateRdbWrapper when it generates the file. Both fields default to true. validatePage
 * always returns true, so this page never blocks finishing.
 */
package editor.wizards;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class VideConversionWizardPage extends WizardPage {

	private Button webServiceButton;
	private Button rdbWrapperButton;
	
	/**
	 * The getters return these fields, so these defaults are what the wizard uses if the page is
	 * never shown.
	 */
	private boolean createWebService = true;
	private boolean generateRdbWrapper = true;
	
	
	public VideConversionWizardPage() {
		super("Select conversion");
	}
	
	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		
		container.setLayout(new GridLayout());
		

		webServiceButton = new Button(container, SWT.CHECK);
		
		webServiceButton.setText("Also include Web Services code");
		webServiceButton.setSelection(createWebService);
		webServiceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The field is updated on every toggle, so the getters always match the checkbox.
				createWebService = webServiceButton.getSelection();
				if (validatePage()) {					
					setPageComplete(true);
					setErrorMessage(null);
				}
			}
		});		
		rdbWrapperButton = new Button(container, SWT.CHECK);
		rdbWrapperButton.setText("Also generate RDB wrapper module");
		rdbWrapperButton.setSelection(createWebService);
		rdbWrapperButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				generateRdbWrapper = rdbWrapperButton.getSelection();
				if (validatePage()) {					
					setPageComplete(true);
					setErrorMessage(null);
				}
			}
		});		

		setControl(container);

	}

	public boolean doCreateWebService() {
		return createWebService;
	}
	
	public boolean doGenerateRdbWrapper(){
		return generateRdbWrapper;
	}

	protected boolean validatePage() {
		return true;
	}

	
	@Override
	public IWizardPage getNextPage() {
		return super.getNextPage();
	}
	
}
