/*
 * Exception carrying a two-byte status word; getMessage and is() both read it byte-swapped, so a
 * stored 0x0090 prints and matches as "9000".
 */
package org.vellator.android.nfc;

public class ApduException extends Exception{
	private short sw;
	public ApduException(short sw) {
		super();
		this.sw = sw;
	}
	@Override
	public String getMessage() {
		return String.format("%02x%02x", sw&0xff,(sw>>8)&0xff);
	}
	public boolean is(String err) {
		short sw2 = (short) Integer.parseInt(err, 16);
		return ((sw2&0xff)==((sw>>8)&0xff) && ((sw2>>8)&0xff)==(sw&0xff));
	}
}
