package com.jallania.zoom.nfc;

/**
 * One APDU reply: data followed by the two status bytes.
 */
public class NfcResponse {

    private static final short OK = 0x0090;

    private final byte[] src;

    public NfcResponse(byte[] src) {
        this.src = src;
    }

    /**
     * The status word, low byte first (90 00 reads 0x0090), as NfcException prints it.
     */
    public short getSw() {
        if (src == null || src.length < 2) {
            return 0;
        }
        return (short) ((src[src.length - 2] & 0xFF) | ((src[src.length - 1] & 0xFF) << 8));
    }

    public NfcResponse validate() throws NfcException {
        short sw = getSw();
        if (sw != OK) {
            throw new NfcException(sw);
        }
        return this;
    }

    /**
     * Data as hex, status word left out.
     */
    public String getStr() {
        return HexUtil.encodeHex(src, src.length - 2);
    }
}
