package plugin;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import plugin.listeners.RepositoryBrowserResourceListener;

/**
 * Plugin activator of the core plug-in: holds the shared instance, whose preferences keep the last
 * loaded model and the import settings, and whose image registry holds the repository browser's icons.
 * It registers the workspace listener that reloads the repository browser's model.
 */
public class CommonCoreActivator extends AbstractUIPlugin {

	// the plugin ID
	public static final String PLUGIN_ID = "vide.commonCore"; //$NON-NLS-1$

	// the shared instance
	private static CommonCoreActivator plugin;

	// reloads the repository browser's model when the workspace changes
	private RepositoryBrowserResourceListener resourceListener = new RepositoryBrowserResourceListener();

	/**
	 * The constructor
	 */
	public CommonCoreActivator() {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after the super start, so getDefault returns null until the plugin has started.
		plugin = this;
		// POST_CHANGE calls the listener once a workspace change is complete, and not before
		// builds.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener,
				IResourceChangeEvent.POST_CHANGE);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// The last model and the import settings are kept for the next session.
		savePluginPreferences();
		// The listener is removed before the shared instance is cleared.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		// getDefault returns null after stop.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static CommonCoreActivator getDefault() {
		return plugin;
	}
}
