/*
 * Runs an in-game SMS purchase dialog as a per-frame state machine and stores what was bought.
 * startPurchase picks an offer and opens the dialog. update must then be called each frame: it
 * draws through drawMessage and moves from state 0/1 (offer and confirm) to 2 (sending), 3
 * (success), 4 (failure) or 5 (declined), and returns whether the dialog still holds the screen.
 * completePurchase applies the offer and calls saveState, whose record layout loadState reads back
 * in the same order.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import unnamed.Fonts;
import unnamed.Painter;
import unnamed.SmsConfig;
import unnamed.SmsSender;
import unnamed.TextView;

public final class SmsPayment {
	static boolean active = true;
	static boolean bonusGranted = false;

	private static SmsSender smsSender = new SmsSender();
	private static boolean inPayment = false;
	
	private static String messages[] =
	{
			"Vì sao triều đình muốn tìm phong ma như thế? Phong ma che giấu bí mật gì? Hỏa Long có cứu  Tiểu Điệp được ko> Mọi chuyện chỉ mới bắt đầu. Thông tin chi phí chỉ phải trả 4 nhân dân tệ ngay lập tức mở tất cả các cấp, để gửi một tin nhắn, nhân dân tệ 4 / (chi phí truyền thông không bao gồm). Tổng cộng 4 triệu USD. Thanh toán sẽ tự động gửi tin nhắn văn bản để xác định xem thanh toán?",
			"Hồi sinh ngay lập tức, hồi phục máu và mana,máu tăng 5 cấp, mana tăng 5 cấp. Bạn chỉ cần phải trả những thông tin chi phí 2 nhân dân tệ, gửi tin nhắn, 2 nhân dân tệ / Điều (chi phí truyền thông không bao gồm). Tổng cộng 2 nhân dân tệ. Thanh toán sẽ tự động gửi tin nhắn văn bản để xác định xem thanh toán?",
			"Hồi sinh ngay lập tức, hồi phục máu và mana, tặng 5 bình máu av2 mana. ",
			"Mua 20000 vàng, tặng 5 bình máu, mana(Cao)",
			"Vì sao triều đình muốn tìm phong ma như thế? Phong ma che giấu bí mật gì? Hỏa Long có cứu  Tiểu Điệp được ko> Mọi chuyện chỉ mới bắt đầu. Thông tin chi phí chỉ phải trả 4 nhân dân tệ ngay lập tức mở tất cả các cấp, để gửi một tin nhắn, nhân dân tệ 4 / (chi phí truyền thông không bao gồm). Tổng cộng 4 triệu USD. Thanh toán sẽ tự động gửi tin nhắn văn bản để xác định xem thanh toán?",
			"Hồi sinh ngay lập tức, hồi phục máu và mana,máu tăng 5 cấp, mana tăng 5 cấp. Bạn chỉ cần phải trả những thông tin chi phí 2 nhân dân tệ, gửi tin nhắn, 2 nhân dân tệ / Điều (chi phí truyền thông không bao gồm). Tổng cộng 2 nhân dân tệ. Thanh toán sẽ tự động gửi tin nhắn văn bản để xác định xem thanh toán?",
			"Hồi sinh ngay lập tức, hồi phục máu và mana, tặng 5 bình máu av2 mana. ",
			"Mua 20000 vàng, tặng 5 bình máu, mana(Cao)",
			};

	/**
	 * The per-offer tables share the index selected. Entries 0–3 serve mode 0 and entries 4–7
	 * serve mode 1, so offer k sits at k and at k+4. smsCounts is how many messages an offer
	 * needs.
	 */
	private static int[] smsCounts = { 2, 1, 1, 1, 1, 1, 1, 1 };
	/**
	 * Total price of each offer. In mode 0 it is divided by smsCounts to get the price of one
	 * message, e.g. offer 0 gives 4 / 2 = 2.
	 */
	private static int[] amounts = { 4, 2, 2, 2, 4, 2, 2, 2};
	/**
	 * A value of 1 allows one more purchase and then drops to 0, after which update refuses the
	 * offer. A value of -1 is never decremented, so that offer can be bought again and again.
	 */
	private static int[] remaining = { 1, -1, 1, -1, 1, -1, 1,
			-1 };

	public static int selected = 0;
	/**
	 * Dialog state: 0 shows the offer, 1 waits for confirmation, 2 is sending, 3 is success, 4 is
	 * failure and 5 is declined.
	 */
	private static int state = 0;

	private static SmsConfig codeProvider = new SmsConfig(
			cMIDlet.instance);
	/**
	 * Read once at class load. It chooses which half of the tables is used and where the SMS codes
	 * come from.
	 */
	private static int mode = SmsConfig.getMode();

	/**
	 * Two rows of per-offer codes that are appended to the mode 0 message body.
	 */
	private static String[][] codes = new String[][] {
			{ "01", "03", "10", "06", "01", "03", "10", "06" },
			{ "01", "02", "03", "04", "01", "02", "03", "04" }, };

	public static void startPurchase(int option) {
		// Unlocking is refused once the full version is owned, and offer 1 is refused until it is
		// owned.
		if (PlayerData.fullVersion && option==0)
			return;
		if (!PlayerData.fullVersion && option==1)
			return;
		
		TextView.setTextComplete(false);
		// Maps the offer into the mode's half of the tables, e.g. option 2 in mode 1 gives 2 + 1 *
		// 4 = 6.
		selected = option + mode * (smsCounts.length / 2);
		state = 0;
		inPayment = true;
	}

	public static boolean update() {
		if (inPayment) {
			MainCanvas.setViewport(0, 0, 240, 320, 0, 0);
			switch (state) {
			case 0:
			case 1:
				if (remaining[selected] == 0) {
					drawMessage("Tính năng này đã được bật, không bật lên lại.", 240, 200, 60);
					if (TextView.isTextComplete()) {
						state = 0;
						inPayment = false;
						TextView.setTextComplete(false);
					}
					break;
				}
				StringBuffer msg = new StringBuffer();
				msg.append(messages[selected]);

				// For the unlock offer the sent count is reloaded from storage, so messages sent
				// in an earlier session count toward its two.
				if (selected == 0) {
					SmsSender.sentCount = SmsSender.loadSentCount();
				}

				// Shows progress, e.g. 1 sent of 2 reports 1 more needed.
				if (SmsSender.sentCount > 0) {
					msg.append("Đã gửi thành công"+SmsSender.sentCount+"SMS. Cần gửi lại"+(smsCounts[selected] - SmsSender.sentCount)+"Thanh toàn bằng SMS thành công.");
				}
				drawMessage(msg.toString(),240, 200, 60);

				if (TextView.isTextComplete()) {
					// The Yes/No soft keys appear only on the last page of the text.
					if (!TextView.hasMorePages()) {
						TextView.drawSoftKeys(Game.graphics, "Có", "Không");

						if (state == 1) {
							if (MainCanvas.isKeyPressed(32768)) {
								if (selected == 0) {
									SmsSender.sentCount = SmsSender.loadSentCount();
								}

								// When enough messages have already been sent, the purchase
								// completes without sending anything.
								if ((smsCounts[selected] - SmsSender.sentCount) <= 0) {
									completePurchase();
									state = 3;
								} else {
									String toPhone = "1069000000";
									String keyword = "JG";

									// [0] keyword, [1] destination number
									String[] smsInfo = new String[2];

									// Mode 0 asks for a price code matching the per-message
									// amount. Mode 1 asks for a channel code by offer number 1–4,
									// e.g. selected 5 gives 5 - 4 + 1 = 2.
									if (mode == 0) {
										smsInfo = SmsConfig.getPriceCodes(amounts[selected]
												/ smsCounts[selected]);
									} else if (mode == 1) {
										smsInfo = codeProvider.getChannelCodes(selected
												- (smsCounts.length / 2) + 1,
												117);
									}

									// Null entries keep the default number and keyword.
									if (smsInfo[1] != null) {
										toPhone = smsInfo[1];
									}
									if (smsInfo[0] != null) {
										keyword = smsInfo[0];
									}

									String content = null;


									String modelCode = new StringBuffer(" 117 012 Z600 ")
									.append(SmsConfig.getChannelId()).append(" ").append(SmsConfig.getGameId())
									.append(" ").append(SmsConfig.getDeviceId()).append(" ").append(SmsConfig.getModel())
									.append(" ").append(SmsConfig.getUserId()).append(" ")
									.append(codes[0][selected]).append(" ")
									.append(codes[1][selected]).append(" ").append("Z600").toString();

									// content stays null for any mode other than 0 or 1, which
									// leads to the failure state.
									switch (mode) {
									case 0:
										content = new StringBuffer(keyword).append(modelCode).toString();
										break;
									case 1:
										content = keyword;
										break;
									}

									if (content == null) {
										state = 4;
										return inPayment;
									}

									// Sends only the shortfall, i.e. the required count minus the
									// count already sent.
									smsSender.send(smsCounts[selected] - SmsSender.sentCount,
											toPhone, content);
									state = 2;
								}
								// Clears the completion flag so the next state's message starts
								// typing afresh.
								TextView.setTextComplete(false);
							} else if (MainCanvas.isKeyPressed(65536)) {
								state = 5;
								break;
							}
							
						} else {
							// Entering state 1 one frame after the last page appears means the
							// confirm key is checked only from the next frame.
							state = 1;
						}
					}
				}
				break;
			case 2:
				drawMessage("Gửi, xin vui lòng đợi ... ...", 240, 200, 60);
				if (TextView.isTextComplete()) {
					if (!SmsSender.isSending()) {
						TextView.setTextComplete(false);
						if (SmsSender.getResult() == 0) {
							// If some messages are still outstanding, the offer restarts at state
							// 0 to show progress and ask for the rest.
							if (SmsSender.sentCount >= smsCounts[selected])
								completePurchase();
							else
								startPurchase(selected % (smsCounts.length / 2));
						} else {
							// A nonzero send result shows the failure message.
							state = 4;
						}
					}
				}

				break;
			case 3:
				drawMessage("Thanh toán thành công! Chúc bạn chơi vui vẻ.", 220, 200, 60);
				if (TextView.isTextComplete()) {
					// waitingConfirm requires one frame with complete text before the key is
					// accepted. clearKeys keeps the same press from reaching the game.
					if (waitingConfirm && MainCanvas.isKeyPressed(49184)) {
						state = 0;
						inPayment = false;
						TextView.setTextComplete(false);
						waitingConfirm = false;
						
						MainCanvas.clearKeys(0);
					} else {
						waitingConfirm = true;
					}
				}
				break;
			case 4:
				drawMessage("Thanh toán thất bại, hãy thử lại.", 240, 200, 60);
				if (TextView.isTextComplete()) {
					// After a failure the dialog returns to the offer instead of closing.
					state = 0;
					TextView.setTextComplete(false);
				}
				break;
			case 5:
				// purchase declined
				if (TextView.isTextComplete()) {
					switch (selected % (smsCounts.length / 2)) {
					case 0:
						Game.screen = 7;
						Game.actors[0].x -= 12800;
						Game.actors[0].setAction(0, 0);
						SmsSender.sentCount = 0;
						break;
					case 1:
						cMIDlet.game.gameOver();
						SmsSender.sentCount = 0;
						break;
					}
					state = 0;
					inPayment = false;
					TextView.setTextComplete(false);
				}
				break;
			}
		}
		
		return inPayment;
	}


	
	/**
	 * Any failure of the platform request is ignored.
	 */
	static void openDownloadUrl()
	{
		try {
			cMIDlet.instance.platformRequest(SmsConfig.getDownloadUrl());
		} catch (Exception ex) {}
	}
	
	/**
	 * Draws a download menu with a highlighted row every 30 pixels below a 30-pixel title bar, and
	 * handles its keys in the same call.
	 */
	public final void paintMenu(){
		Painter.clear(Game.graphics, 0);
		Game.graphics.setColor(0x73009E);
		Game.graphics.fillRect(0, 0, 240, 30);
		TextView.drawOutlinedText(Game.graphics, "T\u1ea3i game", -1, (30 - Fonts.height) >> 1, 0xFF8E08, 0xffffff, Graphics.TOP | Graphics.LEFT);
		for(int i=0; i<menuItems.length;i++){
			if(menuIndex == i){
				Game.graphics.setColor(0x52B5DA);
				Game.graphics.fillRect(0, 30 + 5 + 30*i, 240, 30);
			}
			TextView.drawOutlinedText(Game.graphics, this.menuItems[i], -1, 30 + 5 + (30*(i)) + ((30 - Fonts.height) >> 1), 0xFFFFFF, 0x59002C, Graphics.TOP | Graphics.LEFT);
		}
		
		TextPainter.drawParagraph("L\u1eddi khuy\u00ean: Mi\u1ec5n ph\u00ed t\u1ea3i v\u1ec1 (kh\u00f4ng bao g\u1ed3m chi ph\u00ed truy\u1ec1n th\u00f4ng), c\u00e1c tr\u00f2 ch\u01a1i t\u00ednh n\u0103ng m\u1ed9t s\u1ed1 ph\u00ed s\u1ebd \u0111\u01b0\u1ee3c t\u00ednh ph\u00ed, ph\u00ed c\u1ee5 th\u1ec3 s\u1ebd \u0111\u01b0\u1ee3c nh\u1eafc nh\u1edf \u0111\u1ec3 x\u00e1c nh\u1eadn tr\u00f2 ch\u01a1i!",240,120,180);
		TextView.drawSoftKeys(Game.graphics, "T\u1ea3i ngay", "Quay l\u1ea1i menu");
		if(MainCanvas.isKeyPressed(49184)){
			try {
				// Opens a URL read from an application property named by the 1-based row, e.g. row
				// 0 reads "Tj1Url". Failures are ignored.
				cMIDlet.instance.platformRequest(cMIDlet.instance.getAppProperty("Tj"+(menuIndex+1)+"Url"));
			} catch (Exception ex) {}
		}
		if(MainCanvas.isKeyPressed(65536)){
			TextView.setTextComplete(false);
			Game.screen=5;
			return;
		}
		// Moves the highlight up or down, wrapping at both ends.
		if (MainCanvas.isKeyPressed(5140)) {
			menuIndex--;
            if (menuIndex < 0)
                menuIndex = menuItems.length-1;
        } else if (MainCanvas.isKeyPressed(10560)) {
        	menuIndex++;
            if (menuIndex > menuItems.length-1)
                menuIndex = 0;
        }
	}

	/**
	 * Applies the effect of the offer chosen by its position within the mode's half of the tables.
	 */
	private static void completePurchase() {
		switch (selected % (smsCounts.length / 2)) {
		case 0:
			PlayerData.fullVersion = true;
			break;
		case 1:
			PlayerData.revive();
			MainCanvas.playerDead = false;
			Game.needsRedraw = true;
			Game.actors[0].setAction(0, 0);
			break;
		case 2:
			PlayerData.setHp(0, PlayerData.getMaxHp(0));
			bonusGranted = true;
			break;
		case 3:
			PlayerData.addGold(20000);
			break;
		}
		// Every offer also grants these two items, 5 of each.
		PlayerData.addItem(0, 2, 5);
		PlayerData.addItem(0, 5, 5);
		// Takes the required count off the stored sent count, e.g. 2 sent for offer 0 leaves 0.
		SmsSender.sentCount -= smsCounts[selected];

		SmsSender.saveSentCount(SmsSender.sentCount);
		if (remaining[selected] > 0)
			remaining[selected]--;

		// State is saved at once, so the grant survives a restart.
		saveState();
		state = 3;
	}

	/**
	 * Record layout: one int per remaining entry, two booleans, the progress int, then every stats
	 * cell row by row.
	 */
	public static void saveState() {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			for (int i = 0; i < remaining.length; i++)
				dos.writeInt(remaining[i]);

			dos.writeBoolean(PlayerData.fullVersion);
			dos.writeBoolean(bonusGranted);

			dos.writeInt(PlayerData.progress);

			for (int i = 0; i < PlayerData.stats.length; i++) {
				for (int j = 0; j < PlayerData.stats[0].length; j++) {
					dos.writeInt(PlayerData.stats[i][j]);
				}
			}

			// If serialization throws, data stays null and the write below throws too, so nothing
			// is stored and no error is reported.
			data = baos.toByteArray();
			baos.close();
			dos.close();

		} catch (Exception ex) {
		}

		try {
			RecordStore rs = RecordStore.openRecordStore(
					"buylikexue_yin_jiang_hu", true);

			boolean done = false;
			// The store keeps a single record, id 1. It is added the first time and overwritten
			// after that.
			if (rs.getNumRecords() > 0) {
				done = true;

				rs.setRecord(1, data, 0, data.length);
			}

			if (!done) {
				rs.addRecord(data, 0, data.length);
			}

			rs.closeRecordStore();
		} catch (Exception ex) {
		}
	}

	/**
	 * Reads the fields in exactly the order saveState writes them, so the two must change
	 * together. On an empty store nothing is changed. Errors are printed, and fields read before
	 * the error keep their new values.
	 */
	public static void loadState() {
		byte[] data = null;
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;

		try {
			RecordStore rs = RecordStore.openRecordStore(
					"buylikexue_yin_jiang_hu", true);

			if (rs.getNumRecords() > 0) {
				data = rs.getRecord(1);

				bais = new ByteArrayInputStream(data);
				dis = new DataInputStream(bais);

				for (int i = 0; i < remaining.length; i++)
					remaining[i] = dis.readInt();

				PlayerData.fullVersion = dis.readBoolean();
				bonusGranted = dis.readBoolean();

				PlayerData.progress = dis.readInt();

				for (int i = 0; i < PlayerData.stats.length; i++) {
					for (int j = 0; j < PlayerData.stats[0].length; j++) {
						PlayerData.stats[i][j] = dis.readInt();
					}
				}

				bais.close();
				dis.close();
			}

			rs.closeRecordStore();
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}

	}

	/**
	 * Set during the first frame of the success message so the dismiss key counts only after that.
	 */
	private static boolean waitingConfirm = false;

	private String[] menuItems = {
		"《Thiếu LâmII nguyên hỏa truyền kỳ》"
		,"《Thiếu Lâm Tự III》"
		,"《Tình kiếm thiên nhai- mãi bên nhau》"
		,"《Tình kiếm thiên nhai II-ma giới tình duyên》"
	};
	private int menuIndex= 0;
	// draws a dialog box with paged text; the side keys page through it or finish it
	static void drawMessage(String msg, int dialogWidth, int maxTextWidth, int maxTextHeight) {
		// Centers the box horizontally, e.g. a dialogWidth of 220 places it at x = 10.
		Painter.fillAlphaRect(Game.graphics, (240-dialogWidth) >> 1, 60, dialogWidth, 200, 0x7F000000);
		TextView.drawWrappedText(Game.graphics, msg, 0xEDFFA4, ((240-(dialogWidth-2-Fonts.scrollBarWidth))+4)>>1, 66, dialogWidth - Fonts.scrollBarWidth, 192);

		// Pressing forward while text is still typing shows it all at once. Pressing again turns
		// to the next page.
		if (MainCanvas.isKeyPressed(51488)) {
			if (TextView.isTextComplete()) {
				TextView.nextPage();
			} else {
				TextView.skipToEnd();
			}
		} else if (MainCanvas.isKeyPressed(1028)) {
			if (TextView.isTextComplete()) {
				TextView.previousPage();
			} else {
				TextView.skipToEnd();
			}
		}
	}
	
}
