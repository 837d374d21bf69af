package org.vellator.android.hex;

public class HexUtil {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Hex of the first len bytes of b.
	 */
	public static String encodeHexStr(byte[] b, int len) {
		StringBuilder sb = new StringBuilder(len * 2);
		for (int i = 0; i < len; i++) {
			sb.append(DIGITS[(b[i] >> 4) & 0x0F]).append(DIGITS[b[i] & 0x0F]);
		}
		return sb.toString();
	}

	/**
	 * Little-endian: b[off] is the low byte, so the status word 90 00 reads as 0x0090.
	 */
	public static short toShort(byte[] b, int off) {
		return (short) ((b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8));
	}
}
