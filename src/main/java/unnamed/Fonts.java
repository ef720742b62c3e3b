/*
 * Shared font, its line height and the scroll bar width used by text layout.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The game's one font.
 */
public final class Fonts {
	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static int height = font.getHeight();
	public static int scrollBarWidth = 4;
}
