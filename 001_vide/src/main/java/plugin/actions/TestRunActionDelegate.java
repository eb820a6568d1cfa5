/*
 * Workbench action that runs the repository test entry point in-process. It prints a marker line
 * and the current working directory, runs the tests, and then flushes the log console.
 */
package plugin.actions;

import java.io.File;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

import test.RepositoryTest;

import tools.LogWriter;

/**
 * Plugin action delegate.
 */
public class TestRunActionDelegate implements IWorkbenchWindowActionDelegate {

  /**
   * The constructor.
   */
  public TestRunActionDelegate() {
    super();
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
   */
  public void dispose() {}

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
   */
  public void init(IWorkbenchWindow window) {
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
   */
  public void selectionChanged(IAction action, ISelection selection) {

  }

/* (non-Javadoc)
 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
 */
	public void run(IAction action) {
		System.out.println("Test Run Action (RESTART)");
		// The relative path "./" resolves against the process working directory, so the printed
		// path shows the directory the JVM was started in.
		File f = new File("./");
		
		System.out.println(f.getAbsolutePath());
		
		// Passes null as the argument array, so this call only works while the test entry point
		// does not read its arguments.
		RepositoryTest.main(null);
		
		// Runs after the test entry point returns, so all output logged during the run is
		// included.
		LogWriter.flushConsole();
	}

}
