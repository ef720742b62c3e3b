package main;

import unnamed.TextView;

public final class TextPainter {
	// a paragraph across the screen from y, typed out like the dialog's text
	static void drawParagraph(String text, int width, int height, int y) {
		// TextView keeps one text at a time, so this replaces any dialog text being typed.
		TextView.drawWrappedText(Game.graphics, text, 0xFFFFFF, 0, y, width, height);
	}
}
