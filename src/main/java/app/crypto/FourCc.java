/*
 * Packs four 8-bit characters into one int, most significant byte first, and unpacks them as text.
 */
package app.crypto;

/**
 * Immutable representation of a "four character code"
 */
public class FourCc {
	public final int value;

	public FourCc(int value) {
		this.value = value;
	}

	public static int firstByte(int type) {
		return (type >> 24) & 0xFF;
	}

	@Override
	public String toString() {
		return asString(value);
	}

	/**
	 * Each byte becomes one char. For example, 0x41424344 yields "ABCD".
	 */
	public static String asString(int type) {
		return "" + (char) ((type >> 24) & 0xFF) + (char) ((type >> 16) & 0xFF) + (char) ((type >> 8) & 0xFF) + (char) (type & 0xFF);
	}
}
