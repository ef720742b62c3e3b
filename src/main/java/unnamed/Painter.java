package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
	private static Image box;
	private static int boxWidth, boxHeight, boxArgb;

	public static void clear(Graphics g, int rgb) {
		g.setColor(rgb);
		g.fillRect(0, 0, 240, 320);
	}

	// a translucent box, drawn as an image of that colour: the emulator's drawRGB overwrites, an image blends
	public static void fillAlphaRect(Graphics g, int x, int y, int w, int h, int argb) {
		// One box is cached. A change of size or colour rebuilds it, so alternating sizes rebuild
		// it on every call.
		if (box == null || w != boxWidth || h != boxHeight || argb != boxArgb) {
			int[] rgb = new int[w * h];
			for (int i = 0; i < rgb.length; i++)
				rgb[i] = argb;
			// The last argument keeps the alpha of each pixel.
			box = Image.createRGBImage(rgb, w, h, true);
			boxWidth = w;
			boxHeight = h;
			boxArgb = argb;
		}
		g.drawImage(box, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
