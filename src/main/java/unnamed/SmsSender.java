/*
 * Sends a number of copies of one text to one address on a thread of its own, and keeps a running
 * total of sent messages in a record store so it outlasts a restart. Callers poll isSending until
 * it turns false, then read getResult: 0 when every copy went, 1 when opening or any send threw.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends text messages through the phone's messaging API in a thread of its own.
 */
public class SmsSender implements Runnable {
	public static int sentCount;
	private static volatile boolean sending;
	private static int result;

	private int count;
	private String number, text;

	public void send(int count, String number, String text) {
		this.count = count;
		this.number = number;
		this.text = text;
		// Set before the thread starts, so a poll right after send already reads true; volatile
		// lets the polling thread see the worker clear it.
		sending = true;
		new Thread(this).start();
	}

	public void run() {
		// Reset on each run, so a result reflects only the latest send.
		result = 0;
		MessageConnection conn = null;
		try {
			conn = (MessageConnection) Connector.open("sms://" + number);
			for (; count > 0; count--) {
				TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
				msg.setPayloadText(text);
				conn.send(msg);
				// Saved after each message, so a failure partway keeps the count of those that did
				// go.
				saveSentCount(++sentCount);
			}
		} catch (Exception e) {
			result = 1;
		}
		try {
			conn.close();
		} catch (Exception e) {
		}
		sending = false;
	}

	public static boolean isSending() {
		return sending;
	}

	public static int getResult() {
		return result;
	}

	public static void saveSentCount(int n) {
		try {
			RecordStore rs = RecordStore.openRecordStore("sms_sent", true);
			byte[] data = { (byte) n };
			if (rs.getNumRecords() > 0)
				rs.setRecord(1, data, 0, 1);
			else
				rs.addRecord(data, 0, 1);
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public static int loadSentCount() {
		try {
			RecordStore rs = RecordStore.openRecordStore("sms_sent", true);
			int n = rs.getNumRecords() > 0 ? rs.getRecord(1)[0] : 0;
			rs.closeRecordStore();
			return n;
		} catch (Exception e) {
			return 0;
		}
	}
}
