/*
 * Callback that OdraModuleTree calls with each TreeEvent it reports.
 */
package editor.widgets.odraModuleTree;

public interface TreeEventListener {
	void notify(TreeEvent event);
}
