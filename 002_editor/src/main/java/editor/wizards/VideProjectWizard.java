/*
 * Creates and opens a new workspace project from a single name-and-location page. Eclipse passes
 * the wizard's configuration element through setInitializationData before the wizard runs.
 * performFinish hands that element to updatePerspective so that the perspective declared for the
 * wizard can be switched to after creation.
 */
package editor.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public class VideProjectWizard extends Wizard implements INewWizard, IExecutableExtension {
	private WizardNewProjectCreationPage mainPage;
	private IConfigurationElement config;

	public VideProjectWizard() {
	}

	public boolean performFinish() {
		IProject newProject = mainPage.getProjectHandle();
		// The project work runs synchronously on the calling thread, and the null monitor means no
		// progress is shown.
		IProgressMonitor monitor = new NullProgressMonitor(); //TODO check if ProgressMonitorDialog can be used instead
		try {
			newProject.create(monitor);
			// BACKGROUND_REFRESH lets open return before the project's contents are refreshed.
			newProject.open(IResource.BACKGROUND_REFRESH, monitor);
			BasicNewProjectResourceWizard.updatePerspective(config);
		} catch (CoreException e) {
			// TODO report this error to user
			e.printStackTrace();
			// A CoreException from create, open or the perspective update keeps the wizard open.
			return false;
		}
		return true;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {
		super.addPages();
		mainPage = new WizardNewProjectCreationPage("NewVideProjectWizard");
		mainPage.setTitle("VIDE Project");
		mainPage.setDescription("Create a new VIDE project");
		addPage(mainPage);
	}

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		this.config = config;
	}

}
