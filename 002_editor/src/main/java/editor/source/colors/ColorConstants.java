/*
 * Fixed RGB colours for each highlighting category; VideScanner passes them to a ColorManager to
 * get the colours for its token text attributes.
 */
package editor.source.colors;

import org.eclipse.swt.graphics.RGB;

public interface ColorConstants {

	public static final RGB VIDE_DEFAULT = new RGB(0, 0, 0);
	public static final RGB VIDE_COMMENT = new RGB(0, 128, 0);
	public static final RGB VIDE_STRING = new RGB(0, 0, 255);
	/**
	 * Operators, statements and commands share this one purple.
	 */
	public static final RGB VIDE_OPERATOR = new RGB(128, 0, 128);
	public static final RGB VIDE_TYPE = new RGB(0, 0, 128);
	public static final RGB VIDE_NUMBER = new RGB(0, 128, 128);
	public static final RGB VIDE_STATEMENT = new RGB(128, 0, 128);
	public static final RGB VIDE_COMMAND = new RGB(128, 0, 128);

	public static final RGB OQBE_MACRO = new RGB(128, 128, 128);
}
