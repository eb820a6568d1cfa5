/*
 * Workspace listener that, after each completed change, walks the change delta with a
 * RepositoryBrowserDeltaVisitor so changed model files can be reloaded in the browser.
 */
package plugin.listeners;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.runtime.CoreException;

/**
 * Listens for resource changing in the workspace. 
 */
public class RepositoryBrowserResourceListener implements
IResourceChangeListener {


@Override
public void resourceChanged(IResourceChangeEvent event) {
// Events other than POST_CHANGE fall through without any action.
switch (event.getType()) {
case IResourceChangeEvent.POST_CHANGE:
try {
 event.getDelta().accept(new RepositoryBrowserDeltaVisitor());
} catch (CoreException e) {
// If the visit fails, the stack trace is printed and the rest of the delta is not visited.
e.printStackTrace();
}
break;
}

}
}
