package editor.plugin;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The VIDE perspective, the final perspective of the new VIDE project wizard: the textual editor
 * beside the projects and the repository browser, with the ODRA results below it.
 */
public class VidePerspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
		// The left folder takes a quarter of the width, and the editor area keeps the other three
		// quarters.
		IFolderLayout left = layout.createFolder("left", IPageLayout.LEFT, 0.25f, editorArea);
		left.addView(IPageLayout.ID_PROJECT_EXPLORER);
		left.addView("vide.commonCore.view.RepositoryBrowser");
		// With BOTTOM and 0.7, the editor area keeps 70% of the height above the results view.
		layout.addView("vide.textualEditor.view.ODRAResultsView", IPageLayout.BOTTOM, 0.7f, editorArea);
	}
}
