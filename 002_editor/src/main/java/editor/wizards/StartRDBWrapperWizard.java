/*
 * Starts a relational-database wrapper server from an Eclipse import wizard. The dialog page
 * supplies a connection properties path and a schema file path. performFinish runs doFinish in a
 * forked, non-cancelable operation, which builds a TorqueConfig and a Database from these paths
 * and starts a Server with them. Any exception becomes an error dialog and keeps the wizard open.
 */
package editor.wizards;

import editor.wizards.dialogs.StartRDBWrapperDialog;

import java.lang.reflect.InvocationTargetException;

import odra.wrapper.config.TorqueConfig;
import odra.wrapper.model.Database;
import odra.wrapper.net.Server;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class StartRDBWrapperWizard extends Wizard implements IImportWizard {
	private StartRDBWrapperDialog dialog;
	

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
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error running RDB Wrapper wizard", realException.getMessage());
			return false;
		}
		
		return true;
	}
	
	private void doFinish(IProgressMonitor monitor) throws Exception {
		monitor.beginTask("Starting RDB Wrapper...", 1);
		monitor.setTaskName("Starting RDB Wrapper...");
		
		String outputSchemaFile = dialog.getOutputSchemaFilePath();
		// The config is built before the schema check, so a bad properties path fails first.
		TorqueConfig config = new TorqueConfig(dialog.getConnectionPropertiesPath());

		// A null schema path aborts with an exception whose message the error dialog shows.
		if(outputSchemaFile != null){
			Database database = new Database(outputSchemaFile);
			Server wrapperServer = new Server(config, database, 2000, false);
			wrapperServer.go();
			System.out.flush();
		}
		else{
			throw new Exception("OutputSchemaFile.xml not found!");
		}
	
		
		// Reached only after go returns; the monitor then reports the single unit of work.
		monitor.worked(1);
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {
		super.addPages();
		dialog = new StartRDBWrapperDialog();
		addPage(dialog);
	}
}
