package main;

import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import unnamed.TextView;

/**
 * Starts the game in MicroEmulator's Headless, in this JVM, and presses its keys.
 */
public abstract class Phone {
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
	// the addresses the game asked the phone to open
	static final List<String> requests = new Vector<>();
	static MainCanvas canvas;

	@BeforeClass
	public static void start() throws Exception {
		Message.addListener((level, title, text, e) -> requests.add(text));
		// The MIDlet runs in this JVM, so the tests read its statics directly.
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", "src/main/jad/game.jad", "main.cMIDlet" });
		until(() -> cMIDlet.instance != null && Display.getDisplay(cMIDlet.instance).getCurrent() != null);
		canvas = (MainCanvas) Display.getDisplay(cMIDlet.instance).getCurrent();
	}

	static void press(int keyCode) throws InterruptedException {
		// Press and release come together; the canvas keeps the press until the next frame.
		canvas.keyPressed(keyCode);
		canvas.keyReleased(keyCode);
		// 250 ms spans several 60 ms frames, so the loop sees the press.
		Thread.sleep(250);
	}

	static void press(char digit) throws InterruptedException {
		// A digit char equals its MIDP key code: '8' is 56, KEY_NUM8.
		press((int) digit);
	}

	static void pressAction(int action) throws InterruptedException {
		press(canvas.getKeyCode(action));
	}

	static void hold(char digit, BooleanSupplier until) throws InterruptedException {
		// The bit stays held, so the hero walks on each frame.
		canvas.keyPressed(digit);
		until(until);
		canvas.keyReleased(digit);
		Thread.sleep(250);
	}

	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			// 200 tries at 50 ms is about 10 s.
			if (i > 200)
				throw new AssertionError("timed out on " + TextView.text);
			Thread.sleep(50);
		}
	}

	static boolean showing(String prefix) {
		// TextView.text is the text drawn last.
		return TextView.text != null && TextView.text.startsWith(prefix);
	}

	// shows the whole text, then answers with a soft key once the dialog takes it
	static void answer(int softKey) throws InterruptedException {
		// a frame for an offer opened from outside the game
		Thread.sleep(250);
		press('5');
		until(TextView::isTextComplete);
		Thread.sleep(250);
		press(softKey);
	}

	// confirms the fully shown success, which closes the dialog
	static void confirm() throws InterruptedException {
		until(TextView::isTextComplete);
		Thread.sleep(250);
		press('5');
		until(() -> !showing("Thanh toán thành công"));
	}

	// chooses the main menu's row
	static void choose(int row) throws InterruptedException {
		until(() -> Game.screen == 5);
		// At most 5 DOWNs are pressed, and the menu wraps.
		for (int i = 0; i < 5 && cMIDlet.game.menuIndex != row; i++)
			pressAction(Canvas.DOWN);
		pressAction(Canvas.FIRE);
	}
}
