/*
 * Exports the UML element chosen on the wizard page by converting it to an AST and printing two
 * forms of it to standard output. performFinish wraps doFinish in a runnable that the wizard
 * container runs on a forked thread with no cancel button. A ParserException from that thread is
 * shown in an error box posted to the UI thread, and it clears the shared result flag that
 * performFinish returns once the run ends. addPages must run before performFinish, because it
 * creates the page that supplies the element.
 */
package editor.wizards;

import editor.dialogs.VideUmlToAstDialog;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

import model.exporters.ASTExporter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;

import tools.LogWriter;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;
import vide.exceptions.ParserException;
import vide.visitors.TextualCodePrintingVisitor;

public class VideUmlToAstWizard extends Wizard implements IExportWizard {
	private VideUmlToAstDialog dialog;
	/**
	 * Written by the worker thread and read by performFinish after the container's run returns;
	 * only a ParserException sets it to false.
	 */
	private boolean result = true;
	
	public boolean performFinish() {
		// Read on the UI thread and captured as final so that the anonymous runnable can use it on
		// the worker thread.
		final Element element = dialog.element;
		
		IRunnableWithProgress op = new IRunnableWithProgress() {
			protected void showErrorMessage(final String message) {
				// The runnable executes off the UI thread, so the error box is posted to the
				// display with asyncExec instead of being opened directly.
				VideUmlToAstWizard.this.getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
						MessageDialog.openError(VideUmlToAstWizard.this.getShell(), "Error parsing expression", message);
					}
				});
			}
			
			public void run(IProgressMonitor monitor) {
				try {
					VideUmlToAstWizard.this.doFinish(element, monitor);
				} catch (ParserException e) {
					showErrorMessage(e.getMessage());
					VideUmlToAstWizard.this.result = false;
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				} finally {
					monitor.done();
				}
			}
		};
		
		// Reset on every Finish so that a failure from an earlier attempt does not carry over.
		result = true;
		
		try {
			// This call blocks until op has ended, so result holds its final value when it is
			// returned below.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error", realException.getMessage());
			return false;
		}
		
		return result;
	}
	
	private void doFinish(Element element, IProgressMonitor monitor) throws Exception {
		monitor.beginTask("Converting an UML model item to AST...", 2);
		monitor.setTaskName("Converting an UML model item to AST...");
		
		LogWriter.getLogger().setLevel(Level.OFF);
		
		ASTExporter exporter = new ASTExporter(true, true);
		
		AbstractNode astNode;
		try {
			// The exception is printed and then rethrown, so a ParserException still reaches the
			// handler in performFinish.
			astNode = exporter.getAST(element);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		monitor.worked(1);
		monitor.setTaskName("Generating VIDE code...");
		System.out.println("*****");
		
		// With these flags off, the tree dump shows only the node structure, without class names,
		// line and column numbers, parents or type-check results.
		AsStringOptions options = new AsStringOptions();
		options.showClassName = false;
		options.showLineColNo = false;
		options.showParent = false;
		options.showTypeCheckResult = false;
		System.out.println( astNode.asString("",options) );
		System.out.println("*****");
		// The visitor walks the AST and collects VIDE source text in its output buffer. That text
		// is printed as the second form, between the ***** separators.
		TextualCodePrintingVisitor visitor = new TextualCodePrintingVisitor(false);
		astNode.accept(visitor, "", null);
		System.out.println(visitor.output.toString());
		
		System.out.println("*****");
		monitor.worked(2);
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setNeedsProgressMonitor(true);
	}
	
	@Override
	public void addPages() {
		super.addPages();
		
		dialog = new VideUmlToAstDialog();
		
		addPage(dialog);
	}
}
