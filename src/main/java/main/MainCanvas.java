package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Fonts;

/**
 * The frame loop and the keys. A key is a bit: digit n is 1 << n, then UP, DOWN, LEFT, RIGHT,
 * FIRE from 1 << 10 and the left and right soft keys at 1 << 15 and 1 << 16.
 */
public class MainCanvas extends Canvas implements Runnable {
	static boolean playerDead;

	private static int pressed, held, keys, heldKeys;
	private Image screen = Image.createImage(240, 320);

	MainCanvas() {
		setFullScreenMode(true);
		Game.graphics = screen.getGraphics();
		Game.graphics.setFont(Fonts.font);
	}

	public void run() {
		boolean paying = false;
		while (true) {
			int frameKeys;
			synchronized (this) {
				// Presses are taken and reset under the key lock, so one that arrives during a
				// frame counts in the next.
				frameKeys = pressed;
				pressed = 0;
				// while the payment dialog is up, the screen beneath takes no keys
				keys = paying ? 0 : frameKeys;
				heldKeys = paying ? 0 : held;
			}
			// Each frame restores the full screen as origin and clip before the game paints.
			setViewport(0, 0, 240, 320, 0, 0);
			cMIDlet.game.paint();
			// Once the screen beneath has painted, the payment dialog gets this frame's presses
			// back.
			if (paying)
				keys = frameKeys;
			paying = SmsPayment.update();
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(60);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		g.drawImage(screen, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	protected synchronized void keyPressed(int keyCode) {
		int bit = keyBit(keyCode);
		pressed |= bit;
		// A press and release inside one frame still counts as pressed for that frame.
		held |= bit;
	}

	protected synchronized void keyReleased(int keyCode) {
		held &= ~keyBit(keyCode);
	}

	private int keyBit(int keyCode) {
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
			return 1 << (keyCode - KEY_NUM0);
		if (keyCode == -6)
			return 1 << 15;
		if (keyCode == -7)
			return 1 << 16;
		switch (getGameAction(keyCode)) {
		case UP:
			return 1 << 10;
		case DOWN:
			return 1 << 11;
		case LEFT:
			return 1 << 12;
		case RIGHT:
			return 1 << 13;
		case FIRE:
			return 1 << 14;
		}
		// Any other key maps to no bit.
		return 0;
	}

	// a key of the mask went down since the last frame
	static boolean isKeyPressed(int mask) {
		return (keys & mask) != 0;
	}

	static boolean isKeyHeld(int mask) {
		return (heldKeys & mask) != 0;
	}

	// forgets this frame's presses but those in keep
	static void clearKeys(int keep) {
		keys &= keep;
	}

	// clip and origin of Game.graphics
	static void setViewport(int x, int y, int w, int h, int tx, int ty) {
		Graphics g = Game.graphics;
		// translate is relative, so subtracting the current origin gives an absolute one.
		g.translate(tx - g.getTranslateX(), ty - g.getTranslateY());
		g.setClip(x, y, w, h);
	}
}
