/*
 * Drives the running game through the main menu and the other-games screen, checking the addresses
 * handed to the phone, and separately checks TextView's wrapping, paging and typing on an image of
 * its own.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.Fonts;
import unnamed.TextView;

public class MenuTest extends Phone {
	@Test
	public void menuMovesAndOtherGamesHandTheirAddressesToThePhone() throws Exception {
		choose(3);
		until(() -> Game.screen == 6);
		press('8');
		press(LEFT_SOFT);
		until(() -> requests.toString().contains("http://example.com/games/2"));
		pressAction(Canvas.UP);
		pressAction(Canvas.UP);
		press(LEFT_SOFT);
		until(() -> requests.toString().contains("http://example.com/games/4"));
		press(RIGHT_SOFT);
		assertEquals(5, Game.screen);
		pressAction(Canvas.UP);
		// The menu kept row 3 from choose(3), so one UP gives 2.
		assertEquals(2, cMIDlet.game.menuIndex);
		choose(4);
		until(() -> requests.toString().contains("http://example.com/download"));
	}

	// the paging and typing rules that the dialogs rest on, drawn apart from the game's screen
	@Test
	public void textWrapsIntoPagesThatTypeOut() {
		Graphics g = Image.createImage(240, 320).getGraphics();
		// four lines, three a page: the width breaks the first line at its spaces
		String text = "aaaa aaaa aaaa\naaa";
		// The wrap width comes out as the width of "aaaa" plus 2, so "aaaa a" overflows and each
		// run of four breaks at its space.
		int width = Fonts.font.stringWidth("aaaa") + Fonts.scrollBarWidth + 4, height = 3 * Fonts.height;
		// Clears the last text so this string counts as new even if shown before.
		TextView.setTextComplete(false);
		TextView.drawWrappedText(g, text, 0, 0, 0, width, height);
		// The first draw reveals only three characters.
		assertFalse(TextView.isTextComplete());
		TextView.skipToEnd();
		TextView.drawWrappedText(g, text, 0, 0, 0, width, height);
		assertTrue(TextView.isTextComplete());
		assertTrue(TextView.hasMorePages());

		TextView.nextPage();
		assertFalse(TextView.hasMorePages());
		TextView.drawWrappedText(g, text, 0, 0, 0, width, height);
		// Turning resets typing: "aaa" starts at 0 typed, leaving -3, and the next draw at 3 typed
		// completes it.
		assertFalse(TextView.isTextComplete());
		TextView.drawWrappedText(g, text, 0, 0, 0, width, height);
		assertTrue(TextView.isTextComplete());

		TextView.previousPage();
		// Going back also resets typing.
		assertFalse(TextView.isTextComplete());
		TextView.nextPage();
		// Clearing the text makes the next draw rewrap and return to page 0, so a page follows
		// again.
		TextView.setTextComplete(false);
		TextView.drawWrappedText(g, text, 0, 0, 0, width, height);
		assertTrue(TextView.hasMorePages());
		assertFalse(TextView.isTextComplete());
	}
}
