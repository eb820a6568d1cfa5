package editor.source.colors;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * Keeps one colour per RGB value for the editor's tokens; the editor disposes them all when it is
 * disposed.
 */
public class ColorManager {

	private Map<RGB, Color> colorTable = new HashMap<RGB, Color>();

	/**
	 * Equal RGB values share one Color, created on first request and disposed only by dispose.
	 */
	public Color getColor(RGB rgb) {
		Color color = colorTable.get(rgb);
		if (color == null) {
			color = new Color(rgb);
			colorTable.put(rgb, color);
		}
		return color;
	}

	public void dispose() {
		for (Color color : colorTable.values()) {
			color.dispose();
		}
		// Cleared so a later getColor creates new colours rather than returning disposed ones.
		colorTable.clear();
	}
}
