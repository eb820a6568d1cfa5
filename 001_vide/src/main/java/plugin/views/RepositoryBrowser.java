/*
 * Eclipse workbench view that loads a UML model file, shows its packages, classes, data types,
 * properties and operations in a filtered tree, and lets the user save, reload and close it. Every
 * load path (file dialog, file drop, stored preference, hyperlink, reload action, auto-load from
 * an editor) ends in doLoadModel. doLoadModel turns the file path into a platform:/resource URI,
 * loads through Repository, sets the tree input, label and context, and stores the path under the
 * "UMLModel" preference. The fields model, modelFileName and modelUriString are set together on
 * load and cleared together on close, and saving uses modelUriString. Double-clicking an
 * operation, class or package maps it to a ".vide" file under a "<model>-vide" folder beside the
 * model and opens it. Other code reaches the view through getInstance and reads the model, the
 * context element and the overwrite checkbox.
 */
package plugin.views;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.repository.Repository;
import model.repository.helpers.uml.UmlHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.edit.providers.UMLReflectiveItemProviderAdapterFactory;
import org.eclipse.uml2.uml.edit.providers.UMLResourceItemProviderAdapterFactory;

import plugin.CommonCoreActivator;

/**
 * Workbench view showing the model tree.
 */
public class RepositoryBrowser extends ViewPart implements ISelectionListener {

	/* Current model.*/
	private Model model;
	/* Name of the current file. */
	private String modelFileName;
	/* Plugin-defined URI of the current file. */
	private String modelUriString;
	/**
	 * Flags read by the tree filter; each checkbox action copies its checked state here and
	 * refreshes the tree so the filter runs again.
	 */
	boolean isShowClasses = true;
	boolean isShowOperations = true;
	boolean isShowProperties = true;

	private Action actLoadModel;
	private Action actSaveModel;
	private Action actClasses;
	private Action actProperties;
	private Action actMethods;
	/**
	 * autoLoadModel and alwaysOverwrite do nothing when run; only their checked state matters,
	 * read by selectionChanged and isAlwaysOverwrite.
	 */
	private Action autoLoadModel;
	private Action refreshModel;
	private Action closeModel;
	private Action alwaysOverwrite;

	private TreeViewer treeViewer;
	private Hyperlink modelNameHyperlink;

	/**
	 * Element shown as "Context" in the view description; set by setContext and filled with the
	 * module class after a load when still null.
	 */
	private Element contextElement;
	
	public RepositoryBrowser() {
	}

	/**
	 * Builds a one-column layout with the tree filling the space and a model-name row below it,
	 * then creates the actions, drop and double-click handling. It finishes by reloading the model
	 * path remembered in the preferences.
	 */
	public void createPartControl(Composite parent) {
		
		//parent composite
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 2;
  		gridLayout.marginHeight = 0;
  		gridLayout.marginBottom = 2;
		parent.setLayout(gridLayout);

		// Makes selectionChanged receive selections from every part of the page; dispose removes
		// this listener again.
		getViewSite().getPage().addSelectionListener(this);

		VideImageRegistry.prepareUMLModelImages();
		
		// Tree to work with UML model
		List<AdapterFactory> factories = new ArrayList<AdapterFactory>();
		// Order matters: a ComposedAdapterFactory uses the first delegate that supports an object,
		// so the reflective UML factory at the end only serves what the earlier ones do not.
		factories.add(new UMLResourceItemProviderAdapterFactory());
		factories.add(new VideUMLItemProviderAdapterFactory());
		factories.add(new EcoreItemProviderAdapterFactory());
	    factories.add(new UMLReflectiveItemProviderAdapterFactory());
	    
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
		
	    treeViewer = new TreeViewer(parent);
	    treeViewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
	    treeViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		
	    //filter
		treeViewer.addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement,
								  Object element) {
				if (element instanceof Element) {
					if (((Element) element).eClass() == UMLPackage.Literals.PACKAGE) {
						return true;
					}
					if ((((Element) element).eClass() == UMLPackage.Literals.CLASS) 
							&& isShowClasses) {
						return true;
					}
					if ((((Element) element).eClass() == UMLPackage.Literals.PROPERTY) 
							&& isShowProperties) {
						return true;
					}
					if ((((Element) element).eClass() == UMLPackage.Literals.OPERATION) 
							&& isShowOperations) {
						return true;
					}
					if ((((Element) element).eClass() == UMLPackage.Literals.DATA_TYPE) 
							&& isShowClasses) {
						return true;
					}
				}
				return false;
			}
		});
	    // Publishing the tree selection lets other parts and the registered context menu work on
	    // the selected UML elements.
	    getViewSite().setSelectionProvider(treeViewer);
		// Hash lookup speeds up finding the tree item for an element; EObjects compare by
		// identity, so each model object maps to one item.
		treeViewer.setUseHashlookup(true);
		// After setInput the top-level items appear already expanded one level.
		treeViewer.setAutoExpandLevel(2);
		
		GridData treeGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		treeViewer.getControl().setLayoutData(treeGridData);

		//label with the model's name
		Composite modelName = new Composite(parent, SWT.NONE);
		GridData labelGridData = new GridData();
		labelGridData.grabExcessHorizontalSpace = true;
		labelGridData.horizontalAlignment = SWT.FILL;
		modelName.setLayoutData(labelGridData);
		GridLayout modelGridLayout = new GridLayout();
		modelGridLayout.numColumns = 2;
		modelGridLayout.marginWidth = 0;
  		modelGridLayout.marginHeight = 0;
  		modelGridLayout.horizontalSpacing = 2;
  		modelGridLayout.marginBottom = 0;
  		modelGridLayout.marginLeft = 2;
		modelName.setLayout(modelGridLayout);
		
		Label modelNameLabel = new Label(modelName, SWT.NONE);
		modelNameLabel.setText("Model:");
		GridData hyperlinkGridData = new GridData();
		hyperlinkGridData.grabExcessHorizontalSpace = true;
		hyperlinkGridData.horizontalAlignment = SWT.FILL;
		modelNameHyperlink = new Hyperlink(modelName, SWT.NONE);
		modelNameHyperlink.setForeground(getSite().getShell().getDisplay().getSystemColor(SWT.COLOR_BLUE));
		modelNameHyperlink.setLayoutData(hyperlinkGridData);
		// Starts in the "no model loaded" state; this replaces the blue foreground set just above
		// with dark gray.
		setModelNameHyperlinkText(null);
		
		// Clicking opens the model file in an editor, or the load dialog when nothing is loaded;
		// the underline is shown only while a file is loaded.
		modelNameHyperlink.addHyperlinkListener(new IHyperlinkListener() {
			public void linkActivated(HyperlinkEvent e) {
				openModelFile();
			}
			public void linkEntered(HyperlinkEvent e) {
				if (modelFileName != null) {
					modelNameHyperlink.setUnderlined(true);
				}
			}
			public void linkExited(HyperlinkEvent e) {
				modelNameHyperlink.setUnderlined(false);
			}
		});

		//actions
		autoLoadModel = new Action("Auto load model", IAction.AS_CHECK_BOX) {
			public void run() {
			}
		};
		autoLoadModel.setChecked(false);
		autoLoadModel.setToolTipText("Auto load Topcased class diagram models");
		autoLoadModel.setImageDescriptor(
			VideImageRegistry.createImageDescr("images/UMLModelItems/autoLoadModel.gif"));
	
		// Re-reads the current file; when no model is loaded modelFileName is null, so doLoadModel
		// falls back to the file dialog.
		refreshModel = new Action("Reload model", IAction.AS_UNSPECIFIED) {
			public void run() {
				doLoadModel(modelFileName);
			}
		};
		refreshModel.setToolTipText("Reload UML model");
		refreshModel.setImageDescriptor(
			VideImageRegistry.createImageDescr("images/UMLModelItems/refreshRepository.gif"));

		actLoadModel = new Action("Load UML model", IAction.AS_UNSPECIFIED) {
			public void run() {
				doLoadModel(null);
			}
		};
		actLoadModel.setToolTipText("Load UML model");
		actLoadModel.setImageDescriptor(
			VideImageRegistry.createImageDescr("images/UMLModelItems/videUMLModelLoad.gif"));
		
		// Writes the model back to the URI it was loaded from; only WrappedException is shown to
		// the user, and other exceptions propagate.
		actSaveModel = new Action("Save UML model", IAction.AS_UNSPECIFIED) {
			public void run() {
				try {
					Repository.saveModelFromUriString(model, modelUriString);
				} catch (WrappedException e) {
					MessageDialog.openError(getSite().getShell(), "Error", "Saving failed: " + e.getMessage());
				}
			}
		};
		actSaveModel.setToolTipText("Save UML model");
		actSaveModel.setImageDescriptor(
			VideImageRegistry.createImageDescr("images/UMLModelItems/saveRepository.gif"));
		
		closeModel = new Action("Close model", IAction.AS_UNSPECIFIED) {
			public void run() {
				doCloseModel();
			}
		};
		closeModel.setToolTipText("Close UML model");
		closeModel.setImageDescriptor(
			PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		
		// The three show actions share one pattern: store the checked state, then refresh so the
		// filter re-evaluates every element.
		actClasses = new Action("Show classes", IAction.AS_CHECK_BOX) {
			public void run() {
				isShowClasses = actClasses.isChecked();
				treeViewer.refresh();
			}
		};
		actClasses.setChecked(isShowClasses);
		actClasses.setToolTipText("Show classes");
		actClasses.setImageDescriptor(
			VideImageRegistry.createImageDescr("images/UMLModelItems/videUMLModelClass.gif"));
		
		actProperties = new Action("Show properties", IAction.AS_CHECK_BOX) {
			public void run() {
				isShowProperties = actProperties.isChecked();
				treeViewer.refresh();
			}
		};
		actProperties.setChecked(isShowProperties);
		actProperties.setToolTipText("Show properties");
		actProperties.setImageDescriptor(
			VideImageRegistry.createImageDescr("images/UMLModelItems/videUMLModelProperty.gif"));
		
		actMethods = new Action("Show methods", IAction.AS_CHECK_BOX) {
			public void run() {
				isShowOperations = actMethods.isChecked();
				treeViewer.refresh();
			}
		};
		actMethods.setChecked(isShowOperations);
		actMethods.setToolTipText("Show methods");
		actMethods.setImageDescriptor(
			VideImageRegistry.createImageDescr("images/UMLModelItems/videUMLModelMethod.gif"));

		alwaysOverwrite = new Action("Overwrite files", IAction.AS_CHECK_BOX) {
			public void run() {
			}
		};
		alwaysOverwrite.setChecked(false);
		alwaysOverwrite.setToolTipText("Always overwrite generated textual code files.");
		alwaysOverwrite.setImageDescriptor(
			VideImageRegistry.createImageDescr("images/UMLModelItems/alwaysOverwrite.gif"));

		// The view menu and the toolbar receive the same actions in the same order.
		IActionBars bars = getViewSite().getActionBars();

		IMenuManager menuManager = bars.getMenuManager();
		menuManager.add(actLoadModel);
		menuManager.add(actSaveModel);
		menuManager.add(autoLoadModel);
		menuManager.add(refreshModel);
		menuManager.add(closeModel);
		menuManager.add(new Separator());
		menuManager.add(actClasses);
		menuManager.add(actProperties);
		menuManager.add(actMethods);
		menuManager.add(new Separator());
		menuManager.add(alwaysOverwrite);

		IToolBarManager toolbarManager = bars.getToolBarManager();
		toolbarManager.add(actLoadModel);
		toolbarManager.add(actSaveModel);
		toolbarManager.add(autoLoadModel);
		toolbarManager.add(refreshModel);
		toolbarManager.add(closeModel);
		toolbarManager.add(new Separator());
		toolbarManager.add(actClasses);
		toolbarManager.add(actProperties);
		toolbarManager.add(actMethods);
		toolbarManager.add(new Separator());
		toolbarManager.add(alwaysOverwrite);
		
		// "additions" is the group where contributions registered for this menu are inserted.
		// Registering it with the tree lets object contributions target selected UML elements.
		MenuManager popupMenuManager = new MenuManager();
		popupMenuManager.add(new Separator("additions"));
		getSite().registerContextMenu(popupMenuManager, treeViewer);
		Menu menu = popupMenuManager.createContextMenu(treeViewer.getControl());
		treeViewer.getControl().setMenu(menu);
		
		//drop support
		treeViewer.addDropSupport(DND.DROP_COPY, 
								  new Transfer[]{FileTransfer.getInstance()},
								  new ViewerDropAdapter(treeViewer){

									public boolean performDrop(Object data) {
										if (data instanceof String[] && ((String[])data).length > 0) {
											String filePath = ((String[])data)[0];
										    if (filePath.endsWith(".uml")) {
										    	// loadModel clears the context first, so the dropped
										    	// model's module class becomes the new context.
										    	loadModel(filePath);
										    	return true;
										    }
										}
										return false;
									}
									public boolean validateDrop(Object target, int operation,
																TransferData transferType) {
										return true;
									}
		});
		
		// Only operations, classes and packages have a generated file; other elements are ignored
		// on double-click.
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				ISelection selection = event.getSelection();
			    if (selection instanceof TreeSelection) {
			    	Object selectedObject = ((TreeSelection)selection).getFirstElement();
					if (selectedObject != null) {
						if (selectedObject instanceof Operation
							|| selectedObject instanceof org.eclipse.uml2.uml.Class
							|| selectedObject instanceof org.eclipse.uml2.uml.Package) { 
	   						doOpenElementFile((Element)selectedObject);
						}
			    	}
			    }
			}
		});
		
		//taking file name from the preferences
		String fileName = CommonCoreActivator.getDefault().getPluginPreferences().getString("UMLModel");
		if (fileName != null && fileName != "") {
			doLoadModel(fileName);
		}
	}

	/* auto load model functionality */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Follows the editor only for parts exposing an editing domain, and only while the
		// auto-load checkbox is checked.
		if (part instanceof IEditingDomainProvider && autoLoadModel.isChecked()) {
			doAutoLoadModel((IEditingDomainProvider)part, selection);
		}
	}

	/**
	 * With null the link shows a placeholder. Otherwise it shows the last path segment with the
	 * full path as tooltip: "/ws/p/shop.uml" displays "shop.uml".
	 */
	private void setModelNameHyperlinkText(String text) {
		if (text == null) {
			modelNameHyperlink.setText("no model loaded");
			modelNameHyperlink.setToolTipText("No model loaded. Click to load a model.");
			modelNameHyperlink.setForeground(getSite().getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
		}
		else {
			modelNameHyperlink.setText(new Path(text).lastSegment());
			modelNameHyperlink.setToolTipText(text);
			modelNameHyperlink.setForeground(getSite().getShell().getDisplay().getSystemColor(SWT.COLOR_BLUE));
		}
	}

	/**
	 * Maps the filesystem path to a workspace file and opens the first match on the UI thread
	 * later; a model file outside the workspace gives no match and nothing opens.
	 */
	private void openModelFile() {
		if (modelFileName == null) {
			this.doLoadModel(null);
		}
		else {
	        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	        IFile[] files = root.findFilesForLocation(new Path(modelFileName));
        	if (files.length > 0) {
    			final IFile file = files[0];
    			getSite().getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
				        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						try {
							IDE.openEditor(page, file, true);
						} catch (PartInitException e) {
						}
					}
    			});
        	}
		}
	}

	public void setFocus() {
	}

	/* Opens a file dialog and returns the selected file. */
	protected String selectFile() {
		String[] filterExtensions = {"*.uml"};
		FileDialog fileDialog = new FileDialog(this.getViewSite().getShell(), SWT.OPEN);
		fileDialog.setText("Select UML model file");
		fileDialog.setFilterExtensions(filterExtensions);
		return fileDialog.open();
	}

	/* Loads a model from a file.
	 *	file - the name of the model file. */		
	private boolean doLoadModel(String fileName) {
		// Reports true only for a missing file or an exception while starting the thread; the load
		// itself runs afterwards and its outcome is not reflected here.
		boolean errors = false;
						
		if (fileName == null) {
			//select a file
			fileName = selectFile();
		}
		
		if (fileName != null) {
			File file = new File(fileName);
			if (!file.exists()) {
				errors = true;
			}
			else {
				// The wait cursor is restored in the finally block even if closing the old model
				// throws.
				getViewSite().getShell().setCursor(getViewSite().getShell().getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
				try {
					// The previous model is closed and cleared before the new one is read.
					if (model != null) {
						Repository.closeModel(model);
						model = null;
					}
											
					try {
						//load model in a second thread
						final String filePath = fileName;
						// The thread hands the work straight to Display.syncExec, so loading and
						// every widget update run on the UI thread while the background thread
						// waits.
						new Thread(
							new Runnable () {
								public void run() {
									Display.getDefault().syncExec(new Runnable() {
										public void run() {
											// modelUriString is set before loading, so it holds
											// the new URI even when Repository returns no model.
											modelUriString = getUriStringFromAbsoluteFilePathString(filePath);
											model = Repository.loadModelFromUriString(modelUriString);
							
											// Only a successful load updates the file name, tree,
											// label and context, and remembers the path for the
											// next start.
											if (model != null) {
												modelFileName = filePath;

												treeViewer.setInput(model);
												treeViewer.refresh();
												setModelNameHyperlinkText(filePath);

												// initialize context with the module class
												initializeContext();
												
												CommonCoreActivator.getDefault()
													.getPluginPreferences().setValue("UMLModel", filePath);
											}
										}
									});
								}
							}).start();
					}
					catch (Exception e) {
						errors = true;
						e.printStackTrace();
					}
				}
				finally {
					getViewSite().getShell().setCursor(null);
				}
			}
		}
		return errors;
	}

	/* Closes the current model. */
	private void doCloseModel() {
		// Clears all three model fields and the context together, and stores an empty preference
		// so the next start loads nothing.
		if (model != null) {
			Repository.closeModel(model);
		}
		model = null;
		modelFileName = null;
		modelUriString = null;
		treeViewer.setInput(model);
		setModelNameHyperlinkText(null);
		setContext(null);

		CommonCoreActivator.getDefault().getPluginPreferences().setValue("UMLModel", "");
	}

	/* Auto reload model if the selected one is different from the opened. */
	private void doAutoLoadModel(IEditingDomainProvider partProvider, ISelection selection) {
		// Uses the first resource whose root object is a UML Model and that has a platform URI,
		// then stops. toPlatformString gives a workspace-relative path such as "/proj/m.uml",
		// which becomes "/ws/proj/m.uml" under a workspace at "/ws". It reloads only when that
		// path differs from the open one, so repeated selections in the same editor do nothing.
		List<Resource> resources = partProvider.getEditingDomain().getResourceSet().getResources();
		for (Resource r : resources) {
			if (((EObject)r.getContents().get(0)).eClass().equals(UMLPackage.Literals.MODEL)) {
                if (r.getURI().toPlatformString(false) != null) {
            		String newModelFile = ResourcesPlugin.getWorkspace().getRoot().getLocation()
					.append(r.getURI().toPlatformString(false)).toOSString();
            		if (!newModelFile.equals(modelFileName)) {
            			doLoadModel(newModelFile);
            		}
            		break;
                }
            }
        }
	}
	
	/* Opens a specific file in the editor according to the UML element. */
	private void doOpenElementFile(Element element) {
		// Assembles modelFolder/packagePath/folder/fileName.vide. For operation "pay" in class
		// "Order", in package "sales" directly inside model file "/ws/p/shop.uml", the result is
		// "/ws/p/shop-vide/sales/Order/pay.vide".
		IPath path = getModelFolderPath(getModelName(), getFileName());
		path = path.append(getPackageFolderPath(element));
		path = path.append(getFolderName(element));
		path = path.append(getFileName(element)).addFileExtension("vide");
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile[] files = root.findFilesForLocation(path);
		if (files.length > 0) {
			IFile file = files[0];
			openFile(file);
		}
	}

	/* Returns a plugin-defined URI of the file. */
	private String getUriStringFromAbsoluteFilePathString(String filePathString) {
		//Calculate the URI to the model's resources
		IPath filePath = new Path(filePathString).setDevice(null); 
		IPath workspacePath = 
			ResourcesPlugin.getWorkspace().getRoot().getLocation().setDevice(null); 
		IPath relativePath = 
			filePath.removeFirstSegments(filePath.matchingFirstSegments(workspacePath));
		String uriString = "platform:/resource/" + relativePath.toString();
		return uriString;
	}

	public Model getModel() {
		return model;
	}

	public String getFileName() {
		return modelFileName;
	}

	public String getModelUriString() {
		return modelUriString;
	}

	/* Returns the model's name (without '.uml'). */
	public String getModelName() {
		// Last segment without extension: "/ws/p/shop.uml" gives "shop"; a model file must be
		// loaded for modelFileName to be set.
		IPath modelPath = new Path(modelFileName);
		modelPath = modelPath.removeFirstSegments(modelPath.segmentCount()-1);
		modelPath = modelPath.removeFileExtension();
		return modelPath.toString();
	}

	public IEditorPart getEditor() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
	}

	public void saveModel() {
		// Runs the same action as the toolbar button, including its error dialog.
		actSaveModel.run();
	}

	public void reloadModel() {
		doLoadModel(modelFileName);
	}

	public void refreshTree() {
		treeViewer.refresh();
	}
	
	public void saveAndReloadModel() {
		// Save runs first, so the reload reads what was just written from the same modelFileName.
		saveModel();
		reloadModel();
	}

	public void loadModel(String fileName) {
		// Clearing the context lets initializeContext pick the new model's module class; reload
		// and auto-load call doLoadModel directly and keep the previous context.
		setContext(null);
		doLoadModel(fileName);
	}
	
	public void dispose() {
		super.dispose();
		getViewSite().getPage().removeSelectionListener(this);
	}
	
	/**
	 * Compared with each view reference's id in getInstance to find this view.
	 */
	public static String id = "vide.commonCore.view.RepositoryBrowser";
	
	/* Returns an instance of the repository browser if one exists. */
	public static RepositoryBrowser getInstance() {
		RepositoryBrowser result = null;
		IViewReference[] viewReferences =
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences();
		for (int i=0; result == null && i<viewReferences.length; i++) {
			if (viewReferences[i].getId().equals(id)) {
				result = (RepositoryBrowser)viewReferences[i].getView(true);
			}
		}
		return result;
	}

	public Element getSelectedElement() {
		// Uses only the first selected object, and returns null unless it is a UML Element.
		ISelection selectedElement = treeViewer.getSelection();
		if ((selectedElement instanceof IStructuredSelection) &&
				(((IStructuredSelection)selectedElement).getFirstElement() instanceof Element)) {
			return (Element) ((IStructuredSelection)selectedElement).getFirstElement();
		}
		return null;
	}

	/* 
	 * Used to set the button value - which is then used to determine if
	 * the overwrite flag is set.
	 */
	public void setAlwaysOverwrite (boolean overwrite) {
		this.alwaysOverwrite.setChecked(overwrite);
	}
	
	/*
	 * Get value of alwaysOverwrite button to determine whether generated 
	 * Vide files should be overwritten when they exist.
	 */
	public boolean isAlwaysOverwrite() {
		return this.alwaysOverwrite.isChecked(); 
	}

	/*
	 * Returns the generated model folder.
	 */
	public IPath getModelFolderPath(String modelName, String modelFilePath) {
		// Folder beside the model file: "/ws/p/shop.uml" with name "shop" gives "/ws/p/shop-vide".
		IPath path = new Path(modelFilePath);
		path = path.removeLastSegments(1);
		path = path.append(modelName + "-vide");
		return path;
	}

	/*
	 * Returns a generated package folder path according to the element.
	 */
	public IPath getPackageFolderPath(Element element) {
		// Builds a dotted name from the nearest package upward and stops before the outermost
		// package, which has no nesting package. It also stops at an unnamed package or after 12
		// steps. For model shop > a > b holding class C the result is "a.b", one segment rather
		// than nested folders. A class placed directly in the model gives "shop".
		org.eclipse.uml2.uml.Package p = element.getNearestPackage();
		String pathString = p.getName();
		p = p.getNestingPackage();
		if (p != null) {
			// prevent infinite loop
			int i = 0;
			while (p.getNestingPackage() != null && 
					p.getName() != null && i<12) {
				pathString = p.getName() + "." + pathString;
				p = p.getNestingPackage();
				i ++;
			}
		}
		return new Path(pathString);
	}

	/*
	 * Returns a generated Vide-editor file name according to the UML element.
	 */
	public String getFileName (Element element) {
		// Operation "pay" gives "pay", class "Order" gives "[Order]-behaviour", package "sales"
		// gives "sales-package", and anything else gives "".
		if (element instanceof Operation) {
			return ((Operation)element).getName();
		}
		else if (element instanceof org.eclipse.uml2.uml.Class) {
			return "[" + ((org.eclipse.uml2.uml.Class)element).getName() + "]-behaviour";
		}
		else if (element instanceof org.eclipse.uml2.uml.Package) {
			return ((org.eclipse.uml2.uml.Package)element).getName() + "-package";
		}
		return "";
	}

	/*
	 * Returns a generated folder name according to the UML element.
	 */
	public String getFolderName(Element element) {
		// An operation uses its owning class's name, so its file lands in the same folder as that
		// class's behaviour file; packages get no extra folder.
		if (element instanceof Operation) {
			return ((Operation)element).getClass_().getName();
		}
		else if (element instanceof org.eclipse.uml2.uml.Class) {
			return ((org.eclipse.uml2.uml.Class)element).getName();
		}
		else if (element instanceof org.eclipse.uml2.uml.Package) {
			return "";
		}
		return "";
	}

	/*
	 * Opens a specific file in the editor.
	 */
	public void openFile (final IFile file) {
		// Opening is queued on the UI thread so the method can be called from any thread; the
		// editor is activated once opened.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
		        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try {
					IDE.openEditor(page, file, true);
				} catch (PartInitException e) {
				}
			}
		});
	}
	
	/*
	 * Sets a context element - a module class or operation
	 */
	public void setContext(Element element) {
		// Only named elements get a label, for example "Context: Order"; null or any unnamed
		// element shows "Context: none".
		this.contextElement = element;
		if (element instanceof NamedElement) {
			this.setContentDescription("Context: " + ((NamedElement)element).getLabel());
		}
		else {
			this.setContentDescription("Context: none");
		}
	}
	
	/*
	 * Returns context element - a module class or operation
	 */
	public Element getContext() {
		return contextElement;
	}

	private void initializeContext() {
		// Only fills an empty context, so a context chosen earlier survives reloads; if
		// getModuleClass returns null the description reads "Context: none".
		if (this.getContext() == null) {
			Element element = UmlHelper.getModuleClass(getModel());
			this.setContext(element);
		}
	}
}
