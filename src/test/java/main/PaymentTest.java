/*
 * Runs purchases from the main menu against the test SMS connection, setting how many sends it
 * allows and checking the dialog's outcome text, the player's stats and the recorded messages.
 * Each test starts in the trial on the menu with no messages recorded.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import unnamed.TextView;

public class PaymentTest extends Phone {
	/**
	 * The exact record the test connection keeps for each unlock message.
	 */
	static final String UNLOCK = "sms://10660002 GM 117 012 Z600 1001 117 2001 MicroEmulator-2.0 3001 01 01 Z600";

	@Before
	public void trialInTheMenu() {
		Game.screen = 5;
		PlayerData.fullVersion = false;
		Connection.sent.clear();
	}

	// "Có" on the open offer, then the outcome it shows
	static void buy(int allowed, String outcome) throws InterruptedException {
		// The number of sends the connection accepts before refusing.
		Connection.allowed = allowed;
		answer(LEFT_SOFT);
		until(() -> showing(outcome));
	}

	@Test
	public void goldAddsGoldAndFivePotionsOfEach() throws Exception {
		int[] before = PlayerData.stats[0].clone();
		choose(2);
		buy(1, "Thanh toán thành công");
		// Item counts sit at 3 plus the item, so index 5 is item 2 and index 8 is item 5.
		assertEquals(before[2] + 20000, PlayerData.stats[0][2]);
		assertEquals(before[5] + 5, PlayerData.stats[0][5]);
		assertEquals(before[8] + 5, PlayerData.stats[0][8]);
		confirm();
	}

	@Test
	public void hpBoughtASecondTimeIsAlreadyOn() throws Exception {
		choose(1);
		buy(1, "Thanh toán thành công");
		confirm();
		choose(1);
		until(() -> showing("Tính năng này đã được bật"));
		until(() -> Game.screen == 5 && !showing("Tính năng"));
		// Only the first purchase reached the connection.
		assertEquals(1, Connection.sent.size());
	}

	@Test
	public void theHostsRefusalShowsTheFailureAndSetsNothing() throws Exception {
		int gold = PlayerData.stats[0][2];
		choose(2);
		buy(0, "Thanh toán thất bại");
		until(() -> showing("Mua 20000 vàng"));
		answer(RIGHT_SOFT);
		assertEquals(gold, PlayerData.stats[0][2]);
		// A refused send records nothing.
		assertTrue(Connection.sent.isEmpty());
	}

	// the unlock takes two messages; a gold purchase before does not count, a stop after one asks for one more
	@Test
	public void unlockSendsTwoCodedMessagesAndTheRecordKeepsTheFullVersion() throws Exception {
		choose(2);
		buy(1, "Thanh toán thành công");
		confirm();
		Connection.sent.clear();
		// Opened from outside the menu, which the first wait in answer covers.
		SmsPayment.startPurchase(0);
		// One allowed send lets one of the two messages go, so the unlock fails.
		buy(1, "Thanh toán thất bại");
		assertFalse(PlayerData.fullVersion);
		until(() -> showing("Vì sao"));
		assertTrue(TextView.text.contains("Đã gửi thành công1SMS. Cần gửi lại1"));
		// One more accepted send completes the pair.
		buy(1, "Thanh toán thành công");
		assertEquals("[" + UNLOCK + ", " + UNLOCK + "]", Connection.sent.toString());
		assertTrue(PlayerData.fullVersion);
		confirm();
		PlayerData.fullVersion = false;
		// Reading the saved record back restores the full version.
		SmsPayment.loadState();
		assertTrue(PlayerData.fullVersion);
	}
}
