/*
 * Exception holding a two-byte status word with its bytes swapped: sw 0x0090 prints as "9000", and
 * is("9000") returns true.
 */
package com.jallania.zoom.nfc;

public class NfcException extends Exception {

    private short sw;

    public NfcException(short sw) {
        this.sw = sw;
    }

    @Override
    public String getMessage() {
        return String.format("%02x%02x", sw & 0xFF, (sw >> 8) & 0xFF);
    }

    public boolean is(String message) {
        int ms = Integer.parseInt(message, 16) & 0xFFFF;
        return (ms & 0xFF) == ((sw >> 8) & 0xFF) && ((ms >> 8) & 0xFF) == (sw & 0xFF);
    }
}
