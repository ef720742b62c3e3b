/*
 * Plays levels on the running game: walks the hero right to the exit or left off the cliff by
 * holding a digit key, and checks progress, position, HP and the offers shown. Each test starts in
 * the trial on the menu at full HP.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class PlayTest extends Phone {
	@Before
	public void trialAtFullHpInTheMenu() {
		Game.screen = 5;
		PlayerData.fullVersion = false;
		PlayerData.revive();
	}

	// from the menu into play, the level's text box paged through and closed
	static void play() throws InterruptedException {
		choose(0);
		until(() -> Game.screen == 7);
		while (cMIDlet.game.talk != null)
			press('5');
	}

	@Test
	public void levelEndSavesProgressAndStartsTheNextDialogue() throws Exception {
		PlayerData.progress = 0;
		play();
		// Holding 6 walks right 6 px a frame until the hero passes the exit edge.
		hold('6', () -> PlayerData.progress == 1);
		assertTrue(cMIDlet.game.talk.startsWith(StoryText.dialogues[1][0]));
		// The next level puts the hero back at the left edge.
		assertEquals(0, Game.actors[0].x);
		PlayerData.progress = 0;
		// The exit saved the progress, so loading the record brings it back.
		SmsPayment.loadState();
		assertEquals(1, PlayerData.progress);
	}

	@Test
	public void trialExitOffersTheUnlockAndItsDeclinePushesTheHeroBack() throws Exception {
		PlayerData.progress = 1;
		play();
		hold('6', () -> showing("Vì sao"));
		int x = Game.actors[0].x;
		answer(RIGHT_SOFT);
		until(() -> !showing("Vì sao"));
		// 12800 is 50 px in the 1/256 pixel units of x.
		assertEquals(x - 12800, Game.actors[0].x);
		assertEquals(1, PlayerData.progress);
		assertFalse(PlayerData.fullVersion);
		hold('6', () -> showing("Vì sao"));
		answer(RIGHT_SOFT);
	}

	@Test
	public void deathOnTheTrialEndsTheGame() throws Exception {
		play();
		// Each step past the left edge costs a third of 300, so the third fall reaches 0; the
		// trial then revives and returns to the menu.
		hold('4', () -> Game.screen == 5);
		assertEquals(300, PlayerData.stats[0][0]);
		assertFalse(MainCanvas.playerDead);
	}

	@Test
	public void deathWithTheFullVersionOffersTheReviveWhoseDeclineEndsTheGame() throws Exception {
		PlayerData.fullVersion = true;
		play();
		hold('4', () -> showing("Hồi sinh"));
		assertTrue(MainCanvas.playerDead);
		// The full version leaves HP at 0 while the revive is offered.
		assertEquals(0, PlayerData.stats[0][0]);
		answer(RIGHT_SOFT);
		until(() -> Game.screen == 5);
		assertFalse(MainCanvas.playerDead);
		assertEquals(300, PlayerData.stats[0][0]);
	}
}
