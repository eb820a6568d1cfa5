/*
 * Base class for the editor's toolbar and menu action delegates, whose enabled and checked states
 * follow property-change events broadcast by the editor plugin's activator. Each subclass lists
 * the event names it cares about in registerEvents and maps an event to a boolean in
 * getActionStatus. The listener is registered on the activator when the delegate is constructed
 * and removed again in dispose. A status that arrives before the workbench has handed over the
 * action is cached and applied by updateAction on the next selectionChanged or setActiveEditor
 * call.
 */
package editor.actions;

import editor.plugin.TextualEditorActivator;
import editor.small.Events;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class AbstractVideActionDelegate implements IWorkbenchWindowActionDelegate, IEditorActionDelegate {
	protected IWorkbenchWindow window;
	protected IAction action;
	protected IEditorPart editor;
	
	private IPropertyChangeListener propertyChangeListener;

	/**
	 * Set when an event arrived while no action was known; cleared once updateAction has applied
	 * the cached status.
	 */
	private boolean updateActionStatus = false;
	private boolean newActionStatus;
	protected List<String> events;
	protected abstract boolean getActionStatus(PropertyChangeEvent event);
	protected abstract void registerEvents();
	
	public AbstractVideActionDelegate() {
		events = new ArrayList<String>();
		// Runs from the superclass constructor, so subclass fields are not yet initialised here;
		// it may only fill the events list.
		registerEvents();
		
		propertyChangeListener = new IPropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				if(events.contains(e.getProperty())) {		
					if(action != null) {
						// Syntax change events only update the checked state
						if(!e.getProperty().equals(Events.SyntaxChanged))
							action.setEnabled(getActionStatus(e));
						// Runs for every registered event, so a subclass sees getActionStatus
						// called once or twice per event; checked is always the inverse of the
						// returned status.
						action.setChecked(!getActionStatus(e));
					} else {
						// Only the enabled state is cached; the checked state for this event is
						// not replayed later.
						updateActionStatus = true;
						newActionStatus = getActionStatus(e);
					}
				}
			}
		};
		TextualEditorActivator.getDefault().addPropertyChangeListener(propertyChangeListener);
	}
	
	@Override
	public void dispose() {
		// Without this the activator keeps a reference to the delegate and keeps calling it after
		// disposal.
		TextualEditorActivator.getDefault().removePropertyChangeListener(propertyChangeListener);
	}

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	@Override
	public abstract void run(IAction action);

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		this.action = action;
		updateAction();
	}
	
	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.editor = targetEditor;
		this.action = action;
		updateAction();
	}

	/**
	 * Applies a cached status at most once, and only after an action has been received.
	 */
	protected void updateAction()	{
		if(action != null && updateActionStatus) {
			action.setEnabled(newActionStatus);
			updateActionStatus = false;
		}
	}
}
