/*
 * Callers redraw the same string every frame; a new string is rewrapped, its page size taken from
 * the height, and shown from page 0. Each draw reveals characters up to the typed count across the
 * page's lines and adds three until the page is whole, which sets the complete flag that callers
 * check before turning pages or closing. All state is static, so one text is shown at a time.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Wrapped text in pages, typed out a few characters a frame, with a scroll bar beside it.
 */
public final class TextView {
	private static final int CHARS_PER_FRAME = 3;

	public static String text;
	private static Vector lines = new Vector();
	private static int linesPerPage = 1, page, typed;
	private static boolean complete;

	// the text wraps to the width less the scroll bar, which stands at its right
	public static void drawWrappedText(Graphics g, String s, int rgb, int x, int y, int width, int height) {
		// Comparing with the last text keeps paging and typing across frames;
		// setTextComplete(false) clears text so even the same string starts over.
		if (!s.equals(text)) {
			text = s;
			wrap(s, width - Fonts.scrollBarWidth - 2);
			// For example a height of 60 with 15 px lines gives 4 lines a page; a height below one
			// line still gives 1.
			linesPerPage = Math.max(1, height / Fonts.height);
			turnTo(0);
		}
		g.setFont(Fonts.font);
		g.setColor(rgb);
		// left is what the typed count still allows; with lines of 4 and 3 characters and typed 6
		// the first shows 4, the second 2, left ends at -1 and the page is incomplete; the next
		// frame's 9 leaves 2 and completes it.
		int left = typed;
		int first = page * linesPerPage;
		for (int i = first; i < Math.min(first + linesPerPage, lines.size()); i++) {
			String line = (String) lines.elementAt(i);
			g.drawSubstring(line, 0, Math.max(0, Math.min(left, line.length())), x, y + (i - first) * Fonts.height, Graphics.TOP | Graphics.LEFT);
			left -= line.length();
		}
		complete = left >= 0;
		if (!complete)
			typed += CHARS_PER_FRAME;
		// Rounded up: 4 lines at 3 a page make 2 pages, the thumb height/2 tall at height*page/2.
		int pages = (lines.size() + linesPerPage - 1) / linesPerPage;
		x += width - Fonts.scrollBarWidth;
		g.drawRect(x, y, Fonts.scrollBarWidth - 1, height - 1);
		g.fillRect(x, y + height * page / pages, Fonts.scrollBarWidth, height / pages);
	}

	// breaks at '\n', and at the last space that keeps a line within the width; a space may hang past it
	private static void wrap(String s, int width) {
		lines.removeAllElements();
		int start = 0, space = -1;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\n') {
				lines.addElement(s.substring(start, i));
				start = i + 1;
				space = -1;
			} else if (c != ' ' && Fonts.font.substringWidth(s, start, i - start + 1) > width) {
				// Breaks after the last space past the line's start, else at the overflowing
				// character, which then begins the next line.
				int end = space > start ? space : i;
				lines.addElement(s.substring(start, end));
				start = space > start ? space + 1 : i;
				space = -1;
			} else if (c == ' ') {
				space = i;
			}
		}
		lines.addElement(s.substring(start));
	}

	public static boolean isTextComplete() {
		return complete;
	}

	public static void setTextComplete(boolean done) {
		complete = done;
		if (!done)
			text = null;
	}

	public static void skipToEnd() {
		// Half of the maximum leaves room for the per-frame addition of three without overflow.
		typed = Integer.MAX_VALUE / 2;
	}

	public static boolean hasMorePages() {
		return (page + 1) * linesPerPage < lines.size();
	}

	public static void nextPage() {
		if (hasMorePages())
			turnTo(page + 1);
	}

	public static void previousPage() {
		if (page > 0)
			turnTo(page - 1);
	}

	private static void turnTo(int p) {
		page = p;
		typed = 0;
		complete = false;
	}

	public static void drawSoftKeys(Graphics g, String left, String right) {
		drawOutlinedText(g, left, 2, 318, 0xFFFFFF, 0, Graphics.LEFT | Graphics.BOTTOM);
		drawOutlinedText(g, right, 238, 318, 0xFFFFFF, 0, Graphics.RIGHT | Graphics.BOTTOM);
	}

	// x = -1 centres the text on the 240 px screen
	public static void drawOutlinedText(Graphics g, String s, int x, int y, int rgb, int outlineRgb, int anchor) {
		g.setFont(Fonts.font);
		if (x == -1)
			x = (240 - Fonts.font.stringWidth(s)) >> 1;
		g.setColor(outlineRgb);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.drawString(s, x, y + 1, anchor);
		g.setColor(rgb);
		g.drawString(s, x, y, anchor);
	}
}
