/*
 * Wraps a raw card reply whose last two bytes are the status word; the data accessors drop those
 * bytes, and validate() throws ApduException unless the status equals 144.
 */
package org.vellator.android.nfc;

import java.util.Arrays;

import org.vellator.android.hex.HexUtil;

public class ApduResponse {
	public static final short VALID_VALUE = 144;
	public static final ApduResponse	OK = new ApduResponse(new byte[]{(byte) 0x90,0});
	private byte[] src;
	public ApduResponse(byte[] resp) {
		this.src = resp;
	}
	public byte[] getData(){
		// A reply shorter than two bytes gives a negative length here and throws.
		return Arrays.copyOf(src, src.length-2);
	}
	public String getStr(){
		return HexUtil.encodeHexStr(src, src.length-2);
	}
	
	public boolean isOk(){
		return getSw()==VALID_VALUE;
	}
	
	public short getSw(){
		return HexUtil.toShort(src, src.length-2);
	}
	
	public ApduResponse validate() throws ApduException{
		short sw = getSw();
		if(sw!=VALID_VALUE){
			throw new ApduException(sw);
		}
		return this;
	}
	
	/**
	 * Returns the stored array itself, status bytes included, not a copy.
	 */
	public byte[] getRowData(){
		return src;
	}
}
