/*
 * A composite that shows the database's modules in a tree, optionally with a label naming the
 * current module, plus a button that compiles the selected module. initialize must be called after
 * construction: it reads the module list, sets the providers and input, and selects the current
 * module. Double-clicks, selection changes, failures and module switches are reported to
 * registered TreeEventListener objects; changeModule makes the selected module current in the
 * database.
 */
package editor.widgets.odraModuleTree;

import editor.plugin.TextualEditorActivator;

import java.util.ArrayList;

import odra.execution.OdraDB;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class OdraModuleTree extends Composite {

	protected Label moduleName;
	protected TreeViewer treeViewer;
	protected Module currentModule;
	protected boolean error;
	
	protected ArrayList<TreeEventListener> listeners = new ArrayList<TreeEventListener>();
	
	public OdraModuleTree(Composite parent, int style, boolean showSelModLabel, int margin) {
		super(parent,style);
		// Two columns: the optional label pair shares one row, while the tree spans both.
		GridLayout gridLayout = new GridLayout(2,false);
		gridLayout.marginTop = margin;
		gridLayout.marginLeft = margin;
		gridLayout.marginRight = margin;
		gridLayout.marginBottom = margin;
		setLayout(gridLayout);

		if (showSelModLabel) {
			Label moduleLabel = new Label(this,SWT.NONE);
			moduleLabel.setText("Current module:");
			moduleName = new Label(this,SWT.NONE);
		}
		treeViewer = new TreeViewer(this);
		GridData gridDataTree = new GridData(GridData.FILL_BOTH);
		gridDataTree.minimumHeight = 180;
		gridDataTree.horizontalSpan = 2;
		treeViewer.getTree().setLayoutData(gridDataTree);
		treeViewer.getTree().addMouseListener(new MouseListener() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				// Only a double-click on an actual item, not on empty tree space, fires OK.
				TreeItem item = treeViewer.getTree().getItem(new Point(e.x,e.y));
				if (item != null) {
					notifyListeners(new TreeEvent(TreeEvent.EventType.OK));
				}
			}
			@Override
			public void mouseDown(MouseEvent e) {
			}
			@Override
			public void mouseUp(MouseEvent e) {
			}
		});
		
		// A module picked in the tree is reported, so a page that reads the selection sees it.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				notifyListeners(new TreeEvent(TreeEvent.EventType.MODULE_CHANGED));
			}
		});
		
		Button compileButton = new Button(this,SWT.PUSH);
		compileButton.setText("Compile module");
		compileButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				OdraDB db = TextualEditorActivator.getDefault().getOdraDB();
				try {
					db.executeCompile(getSelectedModule().getAbsoluteName());
				} catch (Exception e1) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", "Compiling module failed.");
				}
				// Whether or not the compile succeeded, the tree is rebuilt from a fresh read so
				// it reflects the database afterwards.
				initialize();
			}
		});
	}
	
	public void initialize() {
		// A new provider re-reads the whole module list from the database each time.
		ModuleContentProvider contentProvider = new ModuleContentProvider();
		treeViewer.setContentProvider(contentProvider);
		treeViewer.setLabelProvider(new ModuleLabelProvider());
		treeViewer.setInput(contentProvider.getInitialInput());
		treeViewer.setSelection(contentProvider.getInitialSelection());
		currentModule = contentProvider.getInitialModule();
		if (contentProvider.error) {
			TreeEvent event = new TreeEvent(TreeEvent.EventType.ERROR,"Error getting module list!\n Please close this window and reconnect to database.");
			notifyListeners(event);
			error = true;
		} else {
			updateModuleName(currentModule.getDescr());
		}
		// Layout runs first so the tree's height is known before the fit test below.
		layout();
		if (!contentProvider.error) {
			// expand the whole tree only if all modules fit into the visible area
			Tree tree = treeViewer.getTree();
			// Counts every node below the holder, root included; e.g. 12 nodes at 18 pixels each
			// need 216, more than a 180-pixel tree, so only the root is expanded.
			if ((contentProvider.getRootModule().getChildrenCount() * tree.getItemHeight()) <= tree.getSize().y) {
				treeViewer.expandAll();
			} else {
				treeViewer.expandToLevel(2);
			}
		}
	}

	protected void updateModuleName(String value) { 
		if (moduleName != null) {
			moduleName.setText(value);
		}
	}
	
	public void addListener(TreeEventListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(TreeEventListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Listeners are called in the order they were added.
	 */
	public void notifyListeners(TreeEvent event) {
		for(TreeEventListener listener : listeners) {
			listener.notify(event);
		}
	}
	
	/**
	 * Compares by reference with the module that was current when the tree was built, so picking
	 * that one does nothing. On success the database switches module, the label and listeners get
	 * the new description, and, if asked, the results view gets e.g. "Current module: a.b." or
	 * "Current module: ." for the root.
	 */
	public void changeModule(boolean notifyOdraResultsView) {
		Module selectedModule = getSelectedModule();
		if (selectedModule != currentModule) { 
			
			TextualEditorActivator plugin = TextualEditorActivator.getDefault();
			OdraDB db = plugin.getOdraDB();
			try {
				db.changeModule(selectedModule.getAbsoluteName(),true);
				if (notifyOdraResultsView) {
					plugin.odraMessage("Current module: " + selectedModule.getText() + (selectedModule.rootModule() ? ("") : ("."))); //$NON-NLS-1$ //$NON-NLS-2$
				}
				String moduleDescr = selectedModule.getDescr();
				updateModuleName(moduleDescr);
				notifyListeners(new TreeEvent(TreeEvent.EventType.MODULE_CHANGED,moduleDescr));
			} catch (Exception e) {
				// Any failure here sets the error flag and sends an ERROR event.
				error = true;
				notifyListeners(new TreeEvent(TreeEvent.EventType.ERROR,"Changing module failed!"));
			}
		}
	}
	
	/**
	 * Only ever set to true; initialize does not reset it.
	 */
	public boolean anErrorOccurred() {
		return error;
	}
	
	public Module getCurrentModule() {
		return currentModule;
	}
	
	/**
	 * Null when nothing is selected or the selection is the error string rather than a Module.
	 */
	public Module getSelectedModule() {
		Module result = null;
		TreeSelection selection = (TreeSelection) treeViewer.getSelection();
		if (selection.size() > 0) {
			Object selectedElement = selection.getFirstElement();
			if (selectedElement instanceof Module) {
				result = (Module)selectedElement;
			}
		}
		return result;
	}
}
