package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Fonts;
import unnamed.Painter;
import unnamed.TextView;

/**
 * The screens: 5 the main menu, 6 the other games, 7 play.
 */
public class Game {
	static Graphics graphics;
	static int screen = 5;
	static Actor[] actors = { new Actor() };
	// the play screen redraws its stage when this is set
	static boolean needsRedraw = true;

	private static final String[] MENU = { "Chơi", "Mua máu", "Mua vàng", "Tải game", "Link tải game" };
	/**
	 * This is 224 px in 1/256 pixel (224 << 8 = 57344). The hero is 16 px wide, so past it his
	 * body would cross the 240 px edge.
	 */
	private static final int EDGE = 224 << 8;
	int menuIndex;
	private SmsPayment otherGames = new SmsPayment();
	private Image stage = Image.createImage(240, 320);
	// the text box of the level's dialogue, null when it is closed
	String talk;
	private boolean tipShown;

	void paint() {
		switch (screen) {
		case 5:
			paintMainMenu();
			break;
		case 6:
			otherGames.paintMenu();
			break;
		case 7:
			paintPlay();
			break;
		}
	}

	private void paintMainMenu() {
		Painter.clear(graphics, 0);
		for (int i = 0; i < MENU.length; i++) {
			if (menuIndex == i) {
				graphics.setColor(0x52B5DA);
				graphics.fillRect(0, 60 + 30 * i, 240, 30);
			}
			// This centres the font in the 30 px row; a 16 px font starts 7 px down.
			TextView.drawOutlinedText(graphics, MENU[i], -1, 60 + 30 * i + ((30 - Fonts.height) >> 1), 0xFFFFFF, 0x59002C, Graphics.TOP | Graphics.LEFT);
		}
		// Per MainCanvas's bits, 5140 is keys 2, 4, UP and LEFT, 10560 is 6, 8, DOWN and RIGHT,
		// and 49184 is 5, FIRE and the left soft key.
		if (MainCanvas.isKeyPressed(5140)) {
			// Adding the length keeps the sum positive before the modulo, so from row 0 UP wraps
			// to row 4.
			menuIndex = (menuIndex + MENU.length - 1) % MENU.length;
		} else if (MainCanvas.isKeyPressed(10560)) {
			menuIndex = (menuIndex + 1) % MENU.length;
		} else if (MainCanvas.isKeyPressed(49184)) {
			// SmsPayment.update runs later in this same frame, so this keeps it from taking the
			// same press.
			MainCanvas.clearKeys(0);
			switch (menuIndex) {
			case 0:
				startLevel();
				screen = 7;
				break;
			case 1:
				SmsPayment.startPurchase(2);
				break;
			case 2:
				SmsPayment.startPurchase(3);
				break;
			case 3:
				screen = 6;
				break;
			case 4:
				SmsPayment.openDownloadUrl();
				break;
			}
		}
	}

	// the hero at the left edge, and the level's dialogue; the controls tip comes first the first time
	private void startLevel() {
		actors[0].x = 0;
		String[] lines = StoryText.dialogues[PlayerData.progress];
		// The tip shows once per Game object; later levels start with the dialogue alone.
		StringBuffer sb = new StringBuffer(tipShown ? "" : StoryText.getTip(0)[0] + "\n\n");
		for (int i = 0; i < lines.length; i++)
			sb.append(lines[i]).append('\n');
		talk = sb.toString();
		tipShown = true;
		// This clears TextView's text, so the box rewraps from page 0 even when a level's string
		// repeats.
		TextView.setTextComplete(false);
	}

	private void paintPlay() {
		Actor hero = actors[0];
		int[] me = PlayerData.stats[0];
		if (needsRedraw) {
			Graphics g = stage.getGraphics();
			g.setColor(0x87CEEB);
			g.fillRect(0, 0, 240, 260);
			g.setColor(0x8B5A2B);
			g.fillRect(0, 260, 240, 60);
			needsRedraw = false;
		}
		graphics.drawImage(stage, 0, 0, Graphics.TOP | Graphics.LEFT);
		graphics.setColor(MainCanvas.playerDead ? 0x808080 : 0xC00000);
		// Every two walking steps the hero rises 2 px. At y 228 his 32 px body stands on the
		// ground at 260.
		graphics.fillRect(hero.x >> 8, 228 - (hero.frame & 2), 16, 32);
		TextView.drawOutlinedText(graphics, "HP " + me[0] + "/" + me[1] + "  Vàng " + me[2] + "  Máu " + me[5] + "  Mana " + me[8], 2, 2, 0xFFFFFF, 0, Graphics.TOP | Graphics.LEFT);
		if (talk != null) {
			SmsPayment.drawMessage(talk, 240, 200, 60);
			// The box closes only once its last page is fully typed and FIRE comes.
			if (TextView.isTextComplete() && !TextView.hasMorePages() && MainCanvas.isKeyPressed(49184))
				talk = null;
			return;
		}
		if (MainCanvas.playerDead)
			return;
		// 4112 is keys 4 and LEFT, and 8256 is 6 and RIGHT. A step is 6 px a frame.
		int step = MainCanvas.isKeyHeld(4112) ? -6 : MainCanvas.isKeyHeld(8256) ? 6 : 0;
		int walking = step == 0 ? 0 : 1;
		hero.setAction(walking, hero.frame + walking);
		hero.x += step << 8;
		// the exit acts on a step only: the hero stands there while its offer is up
		if (hero.x < 0)
			fall();
		else if (walking == 1 && hero.x > EDGE)
			exitLevel();
	}

	// the cliff: a third of max HP, back at the left edge; dead at 0 HP
	private void fall() {
		actors[0].x = 0;
		// HP is not clamped. From max 300 a fall takes 100, so the third fall leaves exactly 0.
		PlayerData.setHp(0, PlayerData.stats[0][0] - PlayerData.getMaxHp(0) / 3);
		if (PlayerData.stats[0][0] <= 0) {
			MainCanvas.playerDead = true;
			if (PlayerData.fullVersion)
				SmsPayment.startPurchase(1);
			else
				gameOver();
		}
	}

	// the first two levels are free; after the last the story is over
	private void exitLevel() {
		if (PlayerData.progress >= 1 && !PlayerData.fullVersion) {
			SmsPayment.startPurchase(0);
			return;
		}
		// The level number is raised before the check. After the last dialogue it goes back to 0
		// and the main menu.
		if (++PlayerData.progress < StoryText.dialogues.length) {
			startLevel();
		} else {
			PlayerData.progress = 0;
			screen = 5;
		}
		// Progress is saved after each level and after the story ends, but not when the unlock
		// offer stops the exit.
		SmsPayment.saveState();
	}

	void gameOver() {
		PlayerData.revive();
		actors[0].x = 0;
		MainCanvas.playerDead = false;
		screen = 5;
	}
}
