/*
 * Converts between hex text and byte arrays.
 */
package com.jallania.zoom.nfc;

public class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Hex text (either case, spaces ignored) to bytes.
     */
    public static byte[] decodeHex(String hex) {
        // Only spaces are removed; any other non-hex character, such as a tab, fails the digit
        // check. Example: 1A 2b becomes bytes 0x1A, 0x2B.
        String s = hex.replace(" ", "");
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex);
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static String encodeHex(byte[] b, int len) {
        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = 0; i < len; i++) {
            // The & 0x0F masks sign extension: byte 0xFF shifted right by 4 is -1, and masking
            // gives 15, printed as F. Output is upper case and covers only the first len bytes.
            sb.append(DIGITS[(b[i] >> 4) & 0x0F]).append(DIGITS[b[i] & 0x0F]);
        }
        return sb.toString();
    }
}
