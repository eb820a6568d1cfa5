/*
 * Generates an ODRA module declaration text file from a UML Model. The constructor derives a
 * default file name and a workspace folder from the model location. addPages adds an options page
 * and a file creation page with an extra overwrite checkbox, and seeds the file page with those
 * values. performFinish reads the chosen folder and name on the UI thread. doFinish then runs in a
 * forked progress operation: it creates the folder if needed, exports the model through
 * TextExporter with the selected options, writes or overwrites the file, and asks the UI thread to
 * open it in an editor.
 */
package editor.wizards;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import model.exporters.TextExporter;
import model.exporters.helpers.IndentingHelpersFactory;
import model.exporters.helpers.sbql.classes.SbqlClassesHelpersFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.uml.Model;

public class TextualCodeWizard extends Wizard implements INewWizard {

	VideConversionWizardPage conversionPage;
	WizardNewFileCreationPage mainPage; //TODO use wizard with file location created from model location
	
	private IStructuredSelection selection;
	private String outputFileName;
	private IPath outputContainerPath;

	private Model model;
	
	private final String outputFileExtension = "odra"; //FIXME use plugin or configuration?

	public TextualCodeWizard(Model model, String location) {
		super();
		this.model = model;		
		IPath path = new Path(location);
		// Example: location "/ws/proj/models/a.uml" gives the file name "a.odra".
		outputFileName = path.removeFileExtension().addFileExtension(outputFileExtension).lastSegment();
		IPath workspacePath = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		// Drops the leading segments shared with the workspace location, then the file name and
		// the device, and makes the rest absolute; with workspace "/ws", the example above gives
		// "/proj/models".
		outputContainerPath = path.removeFirstSegments(path.matchingFirstSegments(workspacePath)).removeLastSegments(1)
			.setDevice(null).makeAbsolute();
	}
	
	public boolean performFinish() {
		// Page values are read here, before forking, because SWT widgets may only be touched on
		// the UI thread; the runnable sees them through final locals.
		final String containerName = mainPage.getContainerFullPath().toOSString();
		final String fileName = mainPage.getFileName();
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					doFinish(containerName, fileName, monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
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
			MessageDialog.openError(getShell(), "Error", realException.getMessage());
			return false;
		}
		return true;
	}
	
	private void doFinish(String containerName, String fileName, IProgressMonitor monitor) throws CoreException, Exception {
		// There are four steps: locate the file, generate the text, write it, and open the editor.
		int totalWork = 4;
		int work = 0;
		monitor.beginTask("Creating " + fileName, totalWork);
		monitor.setTaskName("Loading file code");
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IResource resource = root.findMember(new Path(containerName));
		// findMember returns null for a missing path; the missing container is then created
		// before the file is added to it.
		IContainer container = (IContainer) resource;
		if (container == null)
			container = new ContainerGenerator(new Path(containerName)).generateContainer(new NullProgressMonitor());
		final IFile moduleFile = container.getFile(new Path(fileName));
		work++;
		monitor.worked(work);
		
		String content ="";
		monitor.setTaskName("Generating module file");
		
		boolean webServiceCode = conversionPage.doCreateWebService();
		boolean rdbWrapper = conversionPage.doGenerateRdbWrapper();
		
		// The two options from conversionPage go to the helpers factory, which shapes the exported
		// SBQL classes code.
		IndentingHelpersFactory factory = new SbqlClassesHelpersFactory(webServiceCode, rdbWrapper);
		StringBuffer text = new TextExporter(factory).getText(model);
		// A block comment naming the file heads the exported text.
		content += "/*\n\tGenerated module declaration - " + moduleFile.getName() + "\n*/\n";
		content += text.toString();
		
		work++;
		monitor.worked(work);
		
		monitor.setTaskName("Writing file");
		
		try {
			// getBytes encodes with the platform default charset.
			InputStream stream = new ByteArrayInputStream(content.getBytes());
			// An existing file is replaced with force and keep-history both true; otherwise a new
			// file is created.
			if (moduleFile.exists())
				moduleFile.setContents(stream, true, true, monitor);
			else
				moduleFile.create(stream, true, monitor);
			stream.close(); //TODO use finally
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		work++;
		monitor.worked(work);
		
		monitor.setTaskName("Opening file for editing...");
		// Editors must be opened on the UI thread; asyncExec queues this without blocking the
		// worker, and a PartInitException leaves the file written but not opened.
		getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchPage page =
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try {
					IDE.openEditor(page, moduleFile, true);
				} catch (PartInitException e) {
				}
			}
		});
		work++;
		monitor.worked(work);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		setNeedsProgressMonitor(true);
	}



	@Override
	public void addPages() {
		super.addPages();
		conversionPage = new VideConversionWizardPage();
		conversionPage.setTitle("Select conversion");
		conversionPage.setDescription("Converts the UML model to ODRA module declaration");
		addPage(conversionPage);
		
		mainPage = new WizardNewFileCreationPage("ConvertToVideWizard", selection) {
			private Button checkButton;
			private boolean initialCheck = true; 
			
			@Override
			protected boolean validatePage() {
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				if (getControl() != null) {
					if (!this.getFileName().equals("")) {
						IPath newFilePath = this.getContainerFullPath().append(this.getFileName());
						if (checkButton.getSelection() && 
							(workspace.getRoot().getFolder(newFilePath).exists() ||
							workspace.getRoot().getFile(newFilePath).exists()))
							return true;
						else {
							return super.validatePage();
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
			
			@Override 
			public void createControl(Composite parent) { 
				super.createControl(parent); // create default controls 
				// The checkbox composite is attached to the grandparent of the page control rather
				// than to the page's own composite.
				Composite checkComposite = new Composite(getControl().getParent().getParent(), SWT.NONE); 
				{
					GridData data = new GridData(); 
					data.grabExcessHorizontalSpace = true; 
					checkComposite.setLayoutData(data); 
				} 
				checkComposite.setLayout(new GridLayout()); 
				
				this.checkButton = new Button(checkComposite, SWT.CHECK); 
				checkButton.setSelection(initialCheck); 
				// The page starts complete because overwrite starts checked.
				this.setPageComplete(initialCheck); 
				checkButton.addSelectionListener(new SelectionAdapter() {
					@Override 
					public void widgetSelected(SelectionEvent event) { 
						// Each toggle re-runs validation; the options page is marked complete in
						// both branches.
						if (validatePage()) {
							setPageComplete(true);
							setErrorMessage(null);
							conversionPage.setPageComplete(true);
						}
						else {
							mainPage.setPageComplete(false);
							conversionPage.setPageComplete(true);
						}
					} 
				}); 
				checkButton.setText("Overwrite existing files"); 
			} 
		};		
		mainPage.setTitle("Enter file name");
		mainPage.setDescription("Converts the UML model to ODRA module declaration");
		// The page is seeded with the name and folder computed in the constructor.
		mainPage.setFileName(outputFileName);
		mainPage.setContainerFullPath(outputContainerPath);
		addPage(mainPage);
	}

}
