package main;

public final class PlayerData {
	// the trial check: only a completed unlock purchase or the saved record sets it
	static boolean fullVersion = false;
	// the level reached
	static int progress = 0;
	// row 0 is the hero: HP, max HP, gold, then the counts of items 0 to 5
	static int[][] stats = { { 300, 300, 0, 0, 0, 0, 0, 0, 0 } };

	static void revive() {
		setHp(0, getMaxHp(0));
	}

	static void setHp(int who, int hp) {
		// HP is not clamped, so it can go below 0.
		stats[who][0] = hp;
	}

	static int getMaxHp(int who) {
		return stats[who][1];
	}

	static void addGold(int n) {
		stats[0][2] += n;
	}

	// item 2 is HP potions, item 5 mana potions
	static void addItem(int who, int item, int count) {
		// Item n is column 3 + n. Item 2 is column 5 and item 5 column 8, which the play screen
		// shows as Máu and Mana.
		stats[who][3 + item] += count;
	}
}
