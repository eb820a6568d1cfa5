/*
 * An SWT Event carrying a TreeEvent kind and an optional message, which the one-argument
 * constructor leaves null.
 */
package editor.widgets.odraModuleTree;

import org.eclipse.swt.widgets.Event;

public class TreeEvent extends Event {
	public enum EventType { OK, ERROR , MODULE_CHANGED }
	public EventType eventType;
	public String message;
	
	public TreeEvent(EventType eventType, String message) {
		this.eventType = eventType;
		this.message = message;
	}
	
	public TreeEvent(EventType eventType) {
		this(eventType,null);
	}
}
