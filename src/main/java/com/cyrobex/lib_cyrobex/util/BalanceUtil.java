package com.cyrobex.lib_cyrobex.util;

public class BalanceUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(DIGITS[(x >> 4) & 0x0F]).append(DIGITS[x & 0x0F]);
        }
        return sb.toString();
    }
}
