package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * The test's own SMS connection, which MicroEmulator's Connector finds for sms://. It records each
 * message as "address text" and refuses once the test's allowance is used up; it allows none by itself.
 */
public class Connection implements ClosedConnection, MessageConnection {
	public static int allowed;
	public static final List<String> sent = new Vector<>();
	private String address;

	public javax.microedition.io.Connection open(String name) {
		// Each opened address gets its own connection.
		Connection c = new Connection();
		c.address = name;
		return c;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message msg) throws IOException {
		// The decrement comes after the check: 1 lets one message through, then refuses.
		if (allowed-- <= 0)
			throw new IOException("refused");
		// The entry is recorded as "address text", as in PaymentTest's UNLOCK.
		sent.add(address + " " + ((Text) msg).text);
	}

	public void close() {
	}

	static class Text implements TextMessage {
		String text;

		public void setPayloadText(String data) {
			text = data;
		}
	}
}
