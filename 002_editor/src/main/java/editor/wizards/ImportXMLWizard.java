/*
 * Imports an XML file into the ODRA database from an Eclipse import wizard with one dialog page.
 * addPages creates the page, and performFinish runs doFinish as a forked, non-cancelable progress
 * operation. doFinish reads the chosen file into a string and loads it through the shared OdraDB,
 * making the target module current only for the duration of the load. Any failure inside doFinish
 * appears in an error dialog and keeps the wizard open.
 */
package editor.wizards;

import editor.plugin.TextualEditorActivator;
import editor.wizards.dialogs.ImportXMLDialog;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

import odra.execution.OdraDB;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class ImportXMLWizard extends Wizard implements IImportWizard {
	private ImportXMLDialog dialog;
	
	/**
	 * Exceptions from doFinish are wrapped in InvocationTargetException so the container can hand
	 * them back here on the UI thread, where they become an error dialog.
	 */
	public boolean performFinish() {
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					doFinish(monitor);
				} catch (Exception e) {
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// The first argument true forks the work off the UI thread; false makes it
			// non-cancelable.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error running XML import wizard", realException.getMessage());
			return false;
		}
		
		return true;
	}
	
	private void doFinish(IProgressMonitor monitor) throws Exception {
		monitor.beginTask("Importing XML...", 1);
		monitor.setTaskName("Importing XML...");
		
		String xmlFilePath = dialog.getXMLFilePath();
		String destModule = dialog.getModulePath();
		String xmlFileContents = "";
		
		// The file is decoded with the platform default charset, and a missing path throws before
		// any module is changed.
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(xmlFilePath)));
		StringBuffer stringBuffer = new StringBuffer();
		String nextLine = null;
	
		// readLine strips line terminators, so a newline is re-added after each line to keep
		// the lines of the loaded text separated.
		while ((nextLine = bufferedReader.readLine()) != null) {
			stringBuffer.append(nextLine).append('\n');
		}
		bufferedReader.close();
		xmlFileContents = stringBuffer.toString();
		
		OdraDB db = TextualEditorActivator.getDefault().getOdraDB();
		
        String currModule = db.getCurrentModule();
        // Example: current module "a", destination "b" gives change to b, load, change back to a;
        // when the destination already is current, no switch happens.
        boolean changeModule = !destModule.equals(currModule); 

        try
        {
        	if(changeModule) 
        		db.changeModule(destModule, true);
	       	db.executeLoad(xmlFileContents);
        }
        finally
        {
            // Runs in finally so the original module is restored even when executeLoad throws.
            if (changeModule)
            	db.changeModule(currModule, true);
        }
		
		monitor.worked(1);
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {
		super.addPages();
		dialog = new ImportXMLDialog();
		addPage(dialog);
	}
}
