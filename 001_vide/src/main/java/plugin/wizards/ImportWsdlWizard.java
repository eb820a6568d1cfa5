package plugin.wizards;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import model.repository.Repository;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.elcarpito.webservices.WebServicesPlugin;
import org.elcarpito.webservices.model.WebServiceReference;
import org.elcarpito.webservices.model.WebServiceReferenceManager;

import plugin.wizards.dialogs.ImportWsdlDialog;

/**
 * Import wizard that imports a WSDL, given as a URL, a file path or a registered web service
 * reference, into the UML model selected in the workbench.
 */
public class ImportWsdlWizard extends Wizard implements IImportWizard
{
	private ImportWsdlDialog dialog;

	private Model model;
	private Profile videProfile;

	public ImportWsdlWizard()
	{
	}

	/**
	 * This method is called when 'Finish' button is pressed of the wizard. We
	 * will create an operation and run it using wizard as execution context.
	 */
	public boolean performFinish()
	{
		// Wraps doFinish so any failure reaches performFinish as an InvocationTargetException;
		// monitor.done is called on success and failure alike.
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
			// Forked and not cancelable, so the dialog cannot interrupt the import.
			getContainer().run(true, false, op);
		}
		catch(InterruptedException e)
		{
			return false;
		}
		catch(InvocationTargetException e)
		{
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error running WSDL import wizard", realException.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * The worker method. Resolves the WSDL source chosen in the dialog and
	 * imports it into the selected model.
	 * 
	 * @param monitor
	 * @throws Exception
	 */
	private void doFinish(IProgressMonitor monitor) throws Exception
	{
		monitor.beginTask("Importing WSDL...", 1);

		monitor.setTaskName("Importing WSDL...");

		URI wsdlURI;
		// Sources are tried in a fixed order: URL, then file path, then registered reference; the
		// first one set wins.
		if(dialog.isUrlStringSet())
		{
			wsdlURI = URI.createURI(dialog.getWsdlUrlString());
		}
		else if(dialog.isWsdlFilePathSet())
		{
			// Browse fills in a platform resource URI; an absolute path typed in, e.g. "C:\ws\a.wsdl",
			// becomes a file URI.
			String wsdlFilePath = dialog.getWsdlFilePath();
			wsdlURI = new File(wsdlFilePath).isAbsolute() ? URI.createFileURI(wsdlFilePath) : URI.createURI(wsdlFilePath);
		}
		else if(dialog.isWsListSet())
		{
			String wsRefName = dialog.getWsListString();
			WebServiceReferenceManager wsRefManager = WebServicesPlugin.getDefault().getWebRefManager();
			// The name chosen in the list is looked up in the plugin's registered references and
			// its WSDL address is used as the URI.
			WebServiceReference wsRef = wsRefManager.getRegisteredWebReference(wsRefName);
			wsdlURI = URI.createURI(wsRef.getWsdlAddress().toExternalForm());
		}
		else
		{
			throw new Exception("No WSDL input given!");
		}

		// Without a profile from the selection, the profile is loaded from the path typed in the
		// dialog.
		if(videProfile == null)
		{
			videProfile = Repository.loadProfile(URI.createURI(dialog.getProfilePath()));
		}
		// Checked after the profile is loaded, so a missing model still fails even when the
		// profile loaded.
		if(model == null)
		{
			throw new Exception("No UML model loaded in the Repository.");
		}

		Repository.getWsdlImporter().importWebServiceDescription(wsdlURI, videProfile, model);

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
		// The model that holds the first selected element, e.g. a package selected in the repository browser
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

		dialog = new ImportWsdlDialog();
		// Prefills the profile path only when init found a profile in the selected model; addPages
		// runs after init, so the field is already set.
		if(videProfile != null)
		{
			dialog.setProfilePath(EcoreUtil.getURI(videProfile).trimFragment().toString());
		}
		addPage(dialog);
	}
}
