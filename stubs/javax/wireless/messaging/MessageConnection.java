// Stand-in for the phone's Wireless Messaging API (JSR 120): only the members that SmsSender uses.
// The host opens it for sms:// addresses; MicroEmulator has no such connection and refuses.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * The real interface also declares receive and more.
 */
public interface MessageConnection extends Connection {
	String TEXT_MESSAGE = "text";

	Message newMessage(String type);

	void send(Message msg) throws IOException;
}
