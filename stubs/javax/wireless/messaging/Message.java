// Stand-in for the phone's Wireless Messaging API (JSR 120), which no registry serves and
// MicroEmulator lacks: only the members that SmsSender uses. It runs beside the emulator.
package javax.wireless.messaging;

/**
 * JSR 120's Message declares getAddress and more; this stub has none.
 */
public interface Message {
}
