package plugin.views;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import plugin.CommonCoreActivator;

/**
 * Class that contains images used in the plugin. 
 */
public class VideImageRegistry {
	
	/**
	 * Each constant is both the registry key and the bundle-relative path of its image file.
	 */
	public static final String UMLMODEL_CLASS = "images/UMLModelItems/videUMLModelClass.gif";
	public static final String UMLMODEL_PUBLISHED = "images/UMLModelItems/publishedService.gif";
	public static final String UMLMODEL_CONSUMED_SERVICE = "images/UMLModelItems/consumedService.gif";
	public static final String UMLMODEL_HOURGLASS = "images/UMLModelItems/videUMLModelHourglass_1.gif";
	public static final String UMLMODEL_METHOD = "images/UMLModelItems/videUMLModelMethod.gif";
	public static final String UMLMODEL_METHOD2 = "images/UMLModelItems/videUMLModelMethod_2.gif";
	public static final String UMLMODEL_PUBLISHED_METHOD = "images/UMLModelItems/videUMLPublishedMethod.gif";
	public static final String UMLMODEL_PUBLISHED_METHOD2 = "images/UMLModelItems/videUMLPublishedMethod2.gif";
	public static final String UMLMODEL_PACKAGE = "images/UMLModelItems/videUMLModelPackage.gif";
	public static final String UMLMODEL_PARAMETER = "images/UMLModelItems/videUMLModelParameter.gif";
	public static final String UMLMODEL_PROPERTY = "images/UMLModelItems/videUMLModelProperty.gif";
	public static final String UMLMODEL_RESULT = "images/UMLModelItems/videUMLModelResult.gif";
	public static final String UMLMODEL_ERROR = "images/UMLModelItems/videUMLModelError.gif";
	public static final String UMLMODEL_TYPE = "images/UMLModelItems/videUMLModelType.gif";
	public static final String UMLMODEL_LOAD = "images/UMLModelItems/videUMLModelLoad.gif";
	public static final String UMLMODEL_AUTO = "images/UMLModelItems/autoLoadModel.gif";
	public static final String UMLMODEL_REFRESH = "images/UMLModelItems/refreshRepository.gif";
	public static final String UMLMODEL_SAVE = "images/UMLModelItems/saveRepository.gif";
	public static final String UMLMODEL_MODULE = "images/UMLModelItems/module.gif";
	public static final String UMLMODEL_PUBLISHED_MODULE = "images/UMLModelItems/publishedModule.gif";
	public static final String UMLMODEL_ALWAYS_OVERWRITE = "images/UMLModelItems/alwaysOverwrite.gif";

	
	/**
	 * Returns an instance of the plug-in main class.
	 * 
	 * @return an instance of the plug-in main class. 
	 */
	private static AbstractUIPlugin getPlugin() {
		// The shared plug-in instance, whose image registry holds every entry.
		return CommonCoreActivator.getDefault();
	}

	/**
	 * Returns a URL to an icon stored in the plug-in directory.
	 * 
	 * @param fileName icon name
	 * @return the URL to an icon stored in the plug-in directory.
	 */
	private static URL getResourceURL(String fileName) {
		// Resolves the path inside the plug-in bundle. The result is null when the bundle has no
		// such file.
		CommonCoreActivator plugin = CommonCoreActivator.getDefault();
		URL url = plugin.getBundle().getResource(fileName);
		return url;
	}

	/**
	 * Returns a local URL to an icon.
	 * 
	 * @param fileName icon name
	 * @return the local URL to an icon.
	 */
	private static URL getLocalFileURL(String fileName) {
		
		URL url = null;
		try {
			// Example: "C:/x/a.gif" becomes "file:/C:/x/a.gif". A path containing ".jar!" becomes
			// "jar:file:/...", which names an entry inside a jar. A malformed result returns null.
			fileName = "file:/" + fileName;
			if (fileName.contains(".jar!")) {
				fileName = "jar:" + fileName;
			}
			url = new URL(fileName);
		} catch (MalformedURLException e) {
			url = null;
		}
		return url;
	}
	
	/**
	 * Gets an image descriptor.
	 * 
	 * @param fileName file name
	 * @return an image descriptor.
	 */
	public static ImageDescriptor createImageDescr(String fileName) {
		ImageDescriptor result = null;
		URL url = null;
		
		File f = new File(fileName);
		if (f.getAbsolutePath() != f.getPath()) {
			url = getResourceURL(fileName);
		} else {
			url = getLocalFileURL(fileName);
		}

		// Returns null when no URL could be built, so callers must handle null.
		if (url != null) {
			result = ImageDescriptor.createFromURL(url);
		}

		return result;
	}
	
	/**
	 * Stores an image in the registry.
	 * 
	 * @param id image id
	 * @param fileName name of the stored image
	 * @return if the image was correctly saved. 
	 */
	public static Boolean putImage(String id, String fileName) {
		// Returns false and leaves the registry unchanged when no descriptor could be created.
		ImageDescriptor img = createImageDescr(fileName);
		Boolean result = false;
		if (img != null) {
			// JFace ImageRegistry.put throws IllegalArgumentException for a key that is already
			// registered, which is why loadImage checks first.
			VideImageRegistry.getPlugin().getImageRegistry().put(id,img);
			result = true;
		}
		return result;
	}

	/**
	 * Returns an image.
	 * 
	 * @param id image id
	 * @return an image.
	 */
	public static Image getImage(String id) {
		// Returns null for an id that was never registered.
		return VideImageRegistry.getPlugin().getImageRegistry().get(id);
	}

	/**
	 * Loads an image.
	 * 
	 * @param id image id
	 * @param fileName image file name
	 */
	public static void loadImage(String id, String fileName) {
		// This guard makes repeated loading harmless and avoids registering the same key twice.
		if (VideImageRegistry.getImage(id) == null) {
			putImage(id, fileName);
		}
	}

	/**
	 * Prepares the images.
	 */
	public static void prepareUMLModelImages() {
		// Must run before getImage is used with these keys, because getImage never loads an image
		// on demand.
		VideImageRegistry.loadImage(UMLMODEL_CLASS,UMLMODEL_CLASS);
		VideImageRegistry.loadImage(UMLMODEL_PUBLISHED,UMLMODEL_PUBLISHED);
		VideImageRegistry.loadImage(UMLMODEL_CONSUMED_SERVICE,UMLMODEL_CONSUMED_SERVICE);
		VideImageRegistry.loadImage(UMLMODEL_HOURGLASS,UMLMODEL_HOURGLASS);
		VideImageRegistry.loadImage(UMLMODEL_METHOD,UMLMODEL_METHOD);
		VideImageRegistry.loadImage(UMLMODEL_METHOD2,UMLMODEL_METHOD2);
		VideImageRegistry.loadImage(UMLMODEL_PUBLISHED_METHOD,UMLMODEL_PUBLISHED_METHOD);
		VideImageRegistry.loadImage(UMLMODEL_PUBLISHED_METHOD2,UMLMODEL_PUBLISHED_METHOD2);
		VideImageRegistry.loadImage(UMLMODEL_PACKAGE,UMLMODEL_PACKAGE);
		VideImageRegistry.loadImage(UMLMODEL_PARAMETER,UMLMODEL_PARAMETER);
		VideImageRegistry.loadImage(UMLMODEL_PROPERTY,UMLMODEL_PROPERTY);
		VideImageRegistry.loadImage(UMLMODEL_RESULT,UMLMODEL_RESULT);
		VideImageRegistry.loadImage(UMLMODEL_ERROR,UMLMODEL_ERROR);
		VideImageRegistry.loadImage(UMLMODEL_TYPE,UMLMODEL_TYPE);
		VideImageRegistry.loadImage(UMLMODEL_LOAD,UMLMODEL_LOAD);
		VideImageRegistry.loadImage(UMLMODEL_REFRESH,UMLMODEL_REFRESH);
		VideImageRegistry.loadImage(UMLMODEL_MODULE,UMLMODEL_MODULE);
		VideImageRegistry.loadImage(UMLMODEL_PUBLISHED_MODULE,UMLMODEL_PUBLISHED_MODULE);
		VideImageRegistry.loadImage(UMLMODEL_ALWAYS_OVERWRITE,UMLMODEL_ALWAYS_OVERWRITE);
	}

}
