package plugin.wizards;

import java.lang.reflect.InvocationTargetException;

import model.repository.Repository;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;

import plugin.wizards.dialogs.ImportRDBConnectionDialog;
import plugin.wizards.dialogs.ImportRDBSchemaDialog;

/**
 * Import wizard that reads an RDB connection on the first page and, on the second, imports the
 * schema XML generated from it into the model chosen in the workbench.
 */
public class ImportRDBWizard extends Wizard implements IImportWizard
{
	private ImportRDBConnectionDialog connectionDialog;
	public ImportRDBSchemaDialog schemaDialog;

	private Model model;
	private Profile videProfile;

	public ImportRDBWizard()
	{
	}

	/**
	 * This method is called when 'Finish' button is pressed of the wizard. We
	 * will create an operation and run it using wizard as execution context.
	 */
	public boolean performFinish()
	{
		IRunnableWithProgress op = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException
			{
				try
				{
					doFinish(monitor);
				}
				catch(Exception e)
				{
					throw new InvocationTargetException(e);
				} finally
				{
					monitor.done();
				}
			}
		};
		try
		{
			// Runs the operation forked from the UI thread and not cancelable, so the
			// InterruptedException branch is not expected to be reached.
			getContainer().run(true, false, op);
		}
		catch(InterruptedException e)
		{
			return false;
		}
		catch(InvocationTargetException e)
		{
			// Shows the message of the exception thrown inside doFinish, not that of the wrapping
			// InvocationTargetException.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error running RDB import wizard", realException.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * The worker method. Imports the generated schema XML into the selected
	 * model.
	 * 
	 * @param monitor
	 * @throws Exception
	 */
	private void doFinish(IProgressMonitor monitor) throws Exception
	{
		monitor.beginTask("Importing RDB...", 1);

		monitor.setTaskName("Importing RDB...");

		String destPackageName = schemaDialog.getPackageName();
		String host = schemaDialog.getHost();
		// Throws NumberFormatException when the port text is not an integer, which surfaces as the
		// error dialog in performFinish.
		int port = Integer.parseInt(schemaDialog.getPort());

		URI xsdSource = schemaDialog.getOutputSchemaUri();

		// The model and videProfile stay null when the workbench selection was not a Model; they
		// are passed on unchanged.
		Repository.getRDBImporter().importSchemaXML(xsdSource, model, videProfile, destPackageName, host, port);

		monitor.worked(1);
	}

	/**
	 * We will accept the selection in the workbench to see if we can initialize
	 * from it.
	 * 
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		// Only the first selected element is used: the model that holds it, e.g. a package selected in the
		// repository browser.
		if(!selection.isEmpty() && selection.getFirstElement() instanceof Element)
		{
			model = ((Element)selection.getFirstElement()).getModel();
			if(model != null)
			{
				videProfile = Repository.retrieveVideProfile(model);
			}
		}
		// Needed so that getContainer().run in performFinish can show a progress bar.
		this.setNeedsProgressMonitor(true);
	}

	public void addPages()
	{
		super.addPages();

		connectionDialog = new ImportRDBConnectionDialog();
		schemaDialog = new ImportRDBSchemaDialog();
		addPage(connectionDialog);
		// Page order matters: the connection page generates the schema file that the schema page
		// displays.
		addPage(schemaDialog);
	}
}
