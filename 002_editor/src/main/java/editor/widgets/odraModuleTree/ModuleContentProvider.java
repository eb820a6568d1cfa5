/*
 * Supplies a JFace tree viewer with the module tree read from the plugin's OdraDB, and remembers
 * which module the database reports as current so the viewer can start with it selected. If
 * reading the module list fails, the top level holds only an error string.
 */
package editor.widgets.odraModuleTree;

import editor.plugin.TextualEditorActivator;

import odra.execution.OdraDB;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;

public class ModuleContentProvider implements ITreeContentProvider {

	private OdraDB db;
	private Module rootModule;
	private Module currentModule;
	public boolean error = false;

	public ModuleContentProvider() {
		db = TextualEditorActivator.getDefault().getOdraDB();
		rootModule = new Module(db);
		error = rootModule.error;
		if (!error) {
			// Stays null if reading failed or if the reported path matches no module.
			currentModule = rootModule.locate(db.getCurrentModule());
		}
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		// Children and top-level elements come from the same lookup: a module's child list.
		return getElements(parentElement);
	}

	@Override
	public Object getParent(Object element) {
		return ((Module) element).getParent();
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof Module) {
			return ((Module) element).hasChildren();
		}
		return false;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		Module module = (Module) inputElement;
		if (!module.error) {
			return module.children.toArray();
		}
		return new Object[] {"Error getting module list!"};
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	
	public Object getInitialInput() {
		return rootModule;
	}
	
	public ISelection getInitialSelection() {
		if (!error && (currentModule != null)) {
			return new StructuredSelection(currentModule);
		}
		// Null when reading failed or no current module was found.
		return null;
	}
	
	public Module getInitialModule() {
		return currentModule;
	}
	
	public Module getRootModule () {
		return rootModule;
	}
}
