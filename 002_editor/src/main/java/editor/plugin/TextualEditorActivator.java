package editor.plugin;

import editor.actions.OdraActionDelegateConnect;
import editor.small.Events;
import editor.views.ODRAResultsView;

import java.util.ArrayList;
import java.util.Iterator;

import odra.execution.OdraDB;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IOConsole;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator that holds the shared instance, the ODRA database access, the buffer of ODRA
 * output, the status listeners and the optional cli console.
 */
public class TextualEditorActivator extends AbstractUIPlugin {

    // the plugin ID
    public static final String PLUGIN_ID = "vide.textualEditor"; //$NON-NLS-1$

    // the shared instance
    private static TextualEditorActivator plugin;
    // usage of the cli command to execute queries
    private boolean useCliExecution = false;
    // console used to execute queries
    private IOConsole cliConsole;
    // db used to functions with the database and get all information
    private OdraDB odraDB;

    /**
     * The constructor
     */
    public TextualEditorActivator() {
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The database is created before the instance is published, so getDefault never returns an
        // activator whose database is null. Before start and after stop it returns null.
        odraDB = new OdraDB();
        plugin = this;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        // Sends "quit" to the cli console, if one is attached, while the console reference still
        // exists.
        executeQuit();
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     *
     * @return the shared instance
     */
    public static TextualEditorActivator getDefault() {
        return plugin;
    }

    // BUFFER WHERE ALL ODRA OUTPUT ARE STORED
    private String odraMsgBuffer = ""; //$NON-NLS-1$

    // ODRA result view
    private ODRAResultsView odraResultsView;

    /**
     * Get connection to odra server.
     *
     * @return Odra DB access class.
     */
    public OdraDB getOdraDB() {
        return odraDB;
    }

    /**
     * sets the ODRA view to which the messages from ODRA server will be sent
     * and passes it the messages buffered so far
     *
     * @param view
     *            ODRA view
     */
    public void registerODRAResultsView(ODRAResultsView view) {
        this.odraResultsView = view;
        // Replays all output buffered so far, so a view opened later still shows earlier messages.
        if (odraMsgBuffer.length() > 0) {
            odraResultsView.historicMessages(odraMsgBuffer);
        }
    }

    /**
     * sets the ODRA view to null (when you close vide, or when it is disposed)
     */
    public void unregisterODRAResultsView() {
        this.odraResultsView = null;
    }

    /**
     * Appends the given message to the ODRA message buffer (whether the ODRA
     * view is null or not)
     *
     * @param msg
     *            the ODRA message
     */
    public void odraMessage(String msg) {
        // create new line if the buffer is not empty
        if (odraMsgBuffer.length() > 0) {
            // The separator goes only between messages, so "a" then "b" gives "a\nb" and the
            // buffer never starts with a newline.
            odraMsgBuffer = odraMsgBuffer + "\n"; //$NON-NLS-1$
        }

        // append message
        odraMsgBuffer = odraMsgBuffer + msg;

        // print output
        if (odraResultsView != null) {
            // The buffer is already updated at this point, so a message is kept even when the view
            // fails.
            try {
                odraResultsView.setResult(msg);
            } catch (SWTException e) {
            	// Only a disposed-device error is absorbed. The view is dropped, so later messages
            	// are only buffered. Any other SWT error is rethrown.
            	if (e.code != SWT.ERROR_DEVICE_DISPOSED) {
            		throw e;
            	}

            	// when is the device disposed? (after you close the vide, when
            	// result view is not active)
            	unregisterODRAResultsView();
            }
        }
    }

    /**
     * sets the ODRA message buffer to empty
     */
    public void clearOdraMsgBuffer() {
        this.odraMsgBuffer = ""; //$NON-NLS-1$
    }

    /**
     * Opens connect dialog and connect assigned To and Port to the target
     * quary.
     */
    public void connectToOdraDB() {
        OdraActionDelegateConnect actionDelegate = new OdraActionDelegateConnect();
        actionDelegate.init(getWorkbench().getActiveWorkbenchWindow());
        actionDelegate.run(null);
    }

    // listeners for reloading the status line...
    private ArrayList<IPropertyChangeListener> propChangeListeners = new ArrayList<IPropertyChangeListener>();

    /**
     * Add listener from this plugin and fire its state at once.
     *
     * @param listener Listener.
     */
    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        // Duplicates are ignored. A new listener immediately gets the current syntax and
        // connection state. The old value is the negation of the new one, so each event reports a
        // change.
        if (!this.propChangeListeners.contains(listener)) {
            this.propChangeListeners.add(listener);
            listener.propertyChange(new PropertyChangeEvent(this, Events.SyntaxChanged, !odraDB.getOcl(), odraDB.getOcl()));
            listener.propertyChange(new PropertyChangeEvent(this, Events.DBConnChanged, !odraDB.connected(), odraDB.connected()));
        }
    }

    /**
     * Remove registered listener.
     *
     * @param listener Listener to remove.
     */
    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        this.propChangeListeners.remove(listener);
    }

    /**
     * Broadcast event to the listeners.
     *
     * @param event Event to broadcast.
     */
    public void firePropertyChangeEvent(PropertyChangeEvent event) {
        Iterator<IPropertyChangeListener> iter = this.propChangeListeners.iterator();

        while (iter.hasNext()) {
            IPropertyChangeListener element = iter.next();
            // An exception from one listener is swallowed so the remaining listeners still receive
            // the event.
            try {
                element.propertyChange(event);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets the flag to use cli command for executing queries.
     */
    public void enableCliExecution() {
        IConsoleManager consoleManager = ConsolePlugin.getDefault().getConsoleManager();
        IConsole[] consoles = consoleManager.getConsoles();
        disableCliExecution();

        // Any IOConsole whose name ends with "cli.bat" matches. If several match, the last one
        // wins.
        for (int i = 0; i < consoles.length; i++) {
            if (consoles[i] instanceof IOConsole) {
                IOConsole cliConsole = (IOConsole) consoles[i];
                if (cliConsole.getName().endsWith("cli.bat")) {
                    this.useCliExecution = true;
                    this.cliConsole = cliConsole;
                }
            }
        }

        // With no matching console, the flag is reset so execution does not rely on the cli.
        if (this.cliConsole == null) {
            disableCliExecution();
        }
    }

    /**
     * Sets that the cli command will not be use for execution of queries.
     */
    public void disableCliExecution() {
        this.useCliExecution = false;
        this.cliConsole = null;
    }

    /**
     * Are we going to use the cli command for the execution?
     *
     * @return true to use the cli command, otherwise false.
     */
    public boolean useCliExecution() {
        return useCliExecution;
    }

    /**
     * Executes the cli batch command.
     *
     * @param filePath Path to the batch file.
     */
    public void executeBatch(String filePath) {
        executeCliCommand("batch " + filePath);
    }

    /**
     * Executes the cli quit command.
     */
    public void executeQuit() {
        executeCliCommand("quit");
        // The console is cleared only after "quit" was queued. Clearing it first would drop the
        // command.
        disableCliExecution();
    }

    /**
     * Executes the cli command.
     *
     * @param command Command to be executed.
     */
    public void executeCliCommand(String command) {
        // The newline ends the command line for the console input. Without a console the command
        // is discarded.
        command += "\n";
        if (cliConsole != null) {
            cliConsole.getInputStream().appendData(command);
        }
    }
}
