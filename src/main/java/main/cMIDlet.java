package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: creates the game and its canvas, loads the saved record and runs the frame loop.
 */
public class cMIDlet extends MIDlet {
	static cMIDlet instance;
	static Game game;

	public cMIDlet() {
		instance = this;
	}

	protected void startApp() {
		// startApp runs again after a pause; the game and its loop are made only once.
		if (game != null)
			return;
		game = new Game();
		MainCanvas canvas = new MainCanvas();
		SmsPayment.loadState();
		Display.getDisplay(this).setCurrent(canvas);
		new Thread(canvas).start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
