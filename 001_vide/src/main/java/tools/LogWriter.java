package tools;

import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * The plug-ins' shared logger (java.util.logging, so it works inside and outside Eclipse).
 */
public class LogWriter {

    private static final Logger logger = Logger.getLogger("vide");

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Flushes the handlers the log is written to.
     */
    public static void flushConsole() {
        // Walks up through the parent loggers as well, because records also reach the handlers of
        // the ancestors, the root logger's console handler included, by default.
        for (Logger l = logger; l != null; l = l.getParent()) {
            for (Handler h : l.getHandlers()) {
                h.flush();
            }
        }
    }
}
