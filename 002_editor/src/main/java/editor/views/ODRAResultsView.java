package editor.views;

import editor.plugin.TextualEditorActivator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * Simple text view to show results of odra execution.
 */
public class ODRAResultsView extends ViewPart {

	/**
	 * View's identifier: vide.textualEditor.view.ODRAResultsView.
	 */
	public static final String ID_ODRA_RESULTS_VIEW = "vide.textualEditor.view.ODRAResultsView";

	/**
	 * Edit control.
	 */
	private Text textEdit;
	/**
	 * "Clear" action - clears edit control.
	 */
	private Action actionClear;
	/**
	 * "Copy" action - copies edit control's content to clipboard.
	 */
	private Action actionCopy;
	/**
	 * "History" action - if set to "checked", execution history is visible.
	 */
	private Action actionHistory;
	
	/**
	 * Mirrors the checked state of the "History" action; true means new results are appended
	 * instead of replacing the text.
	 */
	private boolean showHistory = true;

	/**
	 * (Re)creates required control structure for this view.
	 */
	@Override
	public void createPartControl(Composite parent) {
		// Must exist before prepareActions, whose actions and setResult all touch textEdit.
		textEdit = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL); 
		prepareActions();
		// Registration happens last so the activator only ever sees a view whose control and
		// actions are ready.
		TextualEditorActivator.getDefault().registerODRAResultsView(this);
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void setFocus() {
	}

	/**
	 * Stops the activator sending messages to this view; a view opened later registers again.
	 */
	@Override
	public void dispose() {
		TextualEditorActivator.getDefault().unregisterODRAResultsView();
		super.dispose();
	}

	/**
	 * Displays passed message (with new line character).
	 * 
	 * @param result message to be displayed
	 */
	public void setResult(String result) {
		
		// if the passed result is wrapped in double quotes - trim them
		if ((result.length() >= 2) && result.startsWith("\"") && result.endsWith("\"")) {
			// Strips exactly one quote from each end, e.g. "\"abc\"" becomes "abc"; a lone "\"" is
			// left as is because of the length check.
			result = result.substring(1,result.length() - 1);
		}
		
		// show the passed message in one of two ways (depending on the 'showHistory' flag)
		// - in new line (append to previously shown text)
		// - clearing previous messages
		if (showHistory) {
			textEdit.append(result + "\n");
		} else {
			// With history off, each result replaces everything shown before.
			textEdit.setText(result + "\n");
		}

	}

	/**
	 * If the "History" action is checked, displays all messages collected so far.
	 */
	public void historicMessages(String messages) {
		// Reads the action's checked state rather than showHistory; run() keeps the two equal.
		if (actionHistory.isChecked()) { 
			setResult(messages);
		}
	}

	/**
	 * Prepare actions: "Clear", "Copy", and "History" and adds them to toolbar.
	 */
	private void prepareActions() {
		
		// - clear action
		actionClear = new Action() {
			@Override
			public void run() {
				// clear text edit control
				textEdit.setText("");
				// clear message store
				TextualEditorActivator.getDefault().clearOdraMsgBuffer();
			}
		};
		actionClear.setText("Clear");
		actionClear.setToolTipText("Clear viewer");
		
		// setup toolbar icon for this action
		TextualEditorActivator plugin = TextualEditorActivator.getDefault();
		// Uses a shared workbench image, so the descriptor needs no disposal here.
		ImageDescriptor imgDscr = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE);
		actionClear.setImageDescriptor(imgDscr);
		
		// - copy action
		actionCopy = new Action() {
			@Override
			public void run() {
				// copy contents of text edit control to clipboard
				Clipboard clipboard = new Clipboard(textEdit.getShell().getDisplay());
				TextTransfer textTransfer = TextTransfer.getInstance();
				clipboard.setContents(new Object[]{textEdit.getText()},
						new Transfer[]{textTransfer});
			}
		};
		actionCopy.setText("Copy");
		actionCopy.setToolTipText("Copy viewer content to clipboard");
		
		imgDscr = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY);
		actionCopy.setImageDescriptor(imgDscr);
		
		// - history action
		actionHistory = new Action("History", IAction.AS_CHECK_BOX) {
			@Override
			public void run() {
				// toggle 'showHistory' flag
				showHistory = !showHistory;
				// Sets the checked state again from the flag so the button and showHistory cannot
				// drift apart.
				setChecked(showHistory);
			}
		};
		actionHistory.setChecked(showHistory);
		actionHistory.setToolTipText("Show previous commands");
		
		// The icon is loaded from the plugin bundle; a missing resource gives a null URL to
		// createFromURL.
		imgDscr = ImageDescriptor.createFromURL(plugin.getBundle().getResource("images/odra/odraHistory_1.gif"));
		actionHistory.setImageDescriptor(imgDscr);

		// add toolbar buttons for all three actions
		IToolBarManager manager = getViewSite().getActionBars().getToolBarManager();
		manager.add(actionClear);
		manager.add(actionCopy);
		manager.add(actionHistory);
	}
}
