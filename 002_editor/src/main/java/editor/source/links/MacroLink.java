package editor.source.links;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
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

public class MacroLink implements IHyperlink {

	private IRegion region;
	private String text;

	// name of the linked macro
	private String macroName;

	// the path of the diagram, relative to the folder of the current source file
	private String pathString;

	// the diagram file
	private IFile diagramFile;


	public MacroLink(IRegion r, String mn, String t) {
		region = r;
		macroName = mn;
		text = t;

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

		// matches the macro definition and captures the diagram path of its veb attribute
		String regex="<macro\\s*name\\s*=\\s*\""
				+macroName+"\"\\s*,\\s*veb\\s*=\\s*\"diagram\\:/([^/:*?\"<>|]+/*[^/:*?\"<>|]+\\.oqbe_diagram)\"";

		Pattern p;
		Matcher m;		

		p = Pattern.compile(regex);
		m = p.matcher(text);

		// Only the first matching macro definition in the text is followed; a link whose macro has
		// no veb diagram attribute opens nothing.
		if(m.find())
		{

			pathString=m.group(1);

			// get the input of the current editor
			IFileEditorInput in=(IFileEditorInput)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput();

			// get the current worspace root
			IWorkspaceRoot root=ResourcesPlugin.getWorkspace().getRoot();

			// the path of the diagram
			IPath loc=in.getFile().getLocation().removeLastSegments(1).append(new Path(pathString));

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

}
