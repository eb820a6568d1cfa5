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

import plugin.wizards.dialogs.ImportXSDDialog;

/**
 * Import wizard that imports an XSD file chosen in its single page into the UML model selected in
 * the workbench.
 */
public class ImportXSDWizard extends Wizard implements IImportWizard
{
	private ImportXSDDialog dialog;

	private Model model;
	private Profile videProfile;

	public ImportXSDWizard()
	{
	}

	/**
	 * This method is called when 'Finish' button is pressed of the wizard. We
	 * will create an operation and run it using wizard as execution context.
	 */
	public boolean performFinish()
	{
		// The operation reports any exception from doFinish through InvocationTargetException and
		// always ends the monitor.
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
			// Forked to keep the UI responsive; cancel is disabled.
			getContainer().run(true, false, op);
		}
		catch(InterruptedException e)
		{
			return false;
		}
		catch(InvocationTargetException e)
		{
			// The message of the exception thrown by the import itself is shown to the user.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error running XSD import wizard", realException.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * The worker method. Imports the chosen XSD file into the selected model.
	 * 
	 * @param monitor
	 * @throws Exception
	 */
	private void doFinish(IProgressMonitor monitor) throws Exception
	{
		monitor.beginTask("Importing XSD...", 1);

		monitor.setTaskName("Importing XSD...");

		String xsdFilePath = dialog.getXSDFilePath();
		String packageName = dialog.getPackageName();

		// The path is turned into a file URI, so the dialog is expected to supply a local file
		// system path.
		Repository.getXSDImporter().importXSDSchema(URI.createFileURI(xsdFilePath), model, videProfile, packageName);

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
		// model and videProfile are set only when the first selected element is a UML element (the model
		// that holds it, e.g. a package selected in the repository browser); otherwise both stay null.
		if(!selection.isEmpty() && selection.getFirstElement() instanceof Element)
		{
			model = ((Element)selection.getFirstElement()).getModel();
			if(model != null)
			{
				videProfile = Repository.retrieveVideProfile(model);
			}
		}
		this.setNeedsProgressMonitor(true);
	}

	public void addPages()
	{
		super.addPages();

		dialog = new ImportXSDDialog();
		addPage(dialog);
	}
}
