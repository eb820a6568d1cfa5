/*
 * Wizard page for starting the RDB wrapper, built on the shared properties-file page, which also
 * locates the output schema file. getOutputSchemaFilePath tries three sources in order. The first
 * is the OutputSchemaFile plugin preference. The second is an outputSchemaFile.xml in the same
 * folder as the connection properties file, if the workspace knows that file. The last is a file
 * dialog.
 */
package editor.wizards.dialogs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

import plugin.CommonCoreActivator;
import plugin.wizards.dialogs.PropertiesFileDialog;

public class StartRDBWrapperDialog extends PropertiesFileDialog {
	private String outputSchemaFile;

	
	public StartRDBWrapperDialog() {
		super("Start RDB Wrapper");
		
		setTitle("Start RDB Wrapper");
		setDescription("Starts RDB Wrapper");
	}
	
	public String getConnectionPropertiesPath() {
		return propertiesFilePath;
	}
	
	public String getOutputSchemaFilePath() {
		// The preference is read again on every call, which overwrites any value found by an
		// earlier call.
		outputSchemaFile = CommonCoreActivator.getDefault().getPluginPreferences().getString("OutputSchemaFile");
		
		if (outputSchemaFile.equals("")) {
			// Drops the file name and appends the default name, so /ws/db/conn.properties becomes
			// /ws/db/outputSchemaFile.xml.
			IPath path = new Path(getConnectionPropertiesPath());
			path = path.removeLastSegments(1);
			path = path.append("outputSchemaFile.xml");
			
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// Maps the filesystem location to workspace files, and the path is accepted only if
			// the first match exists.
			IFile[] files = root.findFilesForLocation(path);
			if (files.length > 0 && files[0].exists()) {
				outputSchemaFile = path.toOSString();
			}
		}
		
		if (outputSchemaFile.equals("")) {
			// syncExec opens the dialog on the UI thread and waits for it, so this method can be
			// called from another thread. If the user cancels, open returns null and that null is
			// returned.
			getShell().getDisplay().syncExec(new Runnable() {
				@Override
				public void run() {
					String[] filterExtensions = {"*.xml"};
					FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
					fileDialog.setText("Locate the outputSchemaFile.xml file");
					fileDialog.setFilterExtensions(filterExtensions);
					outputSchemaFile = fileDialog.open();
				}
			});
		}
		
		return outputSchemaFile;
	}
}
