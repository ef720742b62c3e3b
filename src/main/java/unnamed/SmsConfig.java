package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * The SMS codes and ids, from the JAD's application properties. An absent property gives null.
 */
public class SmsConfig {
	private static MIDlet midlet;

	public SmsConfig(MIDlet midlet) {
		// The field is static, so the last SmsConfig made serves all. Before any is made, get
		// throws NullPointerException.
		SmsConfig.midlet = midlet;
	}

	private static String get(String key) {
		return midlet.getAppProperty(key);
	}

	public static int getMode() {
		// Any other value, or none, gives mode 0.
		return "1".equals(get("Sms-Mode")) ? 1 : 0;
	}

	// {keyword, number} for an SMS of that price
	public static String[] getPriceCodes(int price) {
		// For example, price 5000 reads Sms-Keyword-5000 and Sms-Number-5000.
		return new String[] { get("Sms-Keyword-" + price), get("Sms-Number-" + price) };
	}

	// {keyword, number} for purchase 1 to 4 of that game
	public String[] getChannelCodes(int index, int gameCode) {
		// Every game's code shares the one channel number.
		return new String[] { get("Sms-Code-" + gameCode + "-" + index), get("Sms-Channel-Number") };
	}

	public static String getChannelId() {
		return get("Sms-Channel-Id");
	}

	public static String getGameId() {
		return get("Sms-Game-Id");
	}

	public static String getDeviceId() {
		return get("Sms-Device-Id");
	}

	public static String getModel() {
		return System.getProperty("microedition.platform");
	}

	public static String getUserId() {
		return get("Sms-User-Id");
	}

	public static String getDownloadUrl() {
		return get("Download-Url");
	}
}
