package editor.source.links;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class DiagramLink implements IHyperlink {

	private IRegion region;
	private String linkString;

	// tag for the hyperlink
	private String tag;

	// the path of the diagram, relative to the folder of the current source file
	private String pathString;

	// the diagram file
	private IFile diagramFile;


	public DiagramLink(IRegion r,  String ls, String t) {
		region = r;
		linkString = ls;
		tag = t;
	}

	@Override
	public IRegion getHyperlinkRegion() {
		return region;
	}

	@Override
	public String getHyperlinkText() {
		return null;
	}

	@Override
	public String getTypeLabel() {
		return null;
	}

	@Override
	public void open() {

		// If the link text lacks the tag, pathString keeps its previous value, which is null on
		// the first call and then makes the Path construction fail.
		if(linkString.startsWith(tag))
			pathString=linkString.substring(tag.length());


		// get the input of the current editor
		IFileEditorInput in=(IFileEditorInput)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput();


		//  get the current project
		IProject pr=in.getFile().getProject();

		// get the current worspace root
		IWorkspaceRoot root=ResourcesPlugin.getWorkspace().getRoot();

		// the path of the diagram
		IPath loc=in.getFile().getLocation().removeLastSegments(1).append(new Path(pathString));

		// A location can map to several workspace files through linked resources; only the first
		// is opened.
		IFile[] files=root.findFilesForLocation(loc);

		if(files.length>0)
		{
			diagramFile=files[0];

			try {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IDE.openEditor(page, diagramFile, true);
			} catch (PartInitException e) {}
		}

	}

}
