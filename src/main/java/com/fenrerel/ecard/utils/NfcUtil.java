/*
 * Reports whether the device has an NFC adapter that is switched on.
 */
package com.fenrerel.ecard.utils;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NfcUtil {

	/**
	 * 手机有NFC且已打开
	 */
	public static boolean isAvailable(Context context) {
		if (context == null) {
			return false;
		}
		// getDefaultAdapter returns null on devices without NFC.
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
		return adapter != null && adapter.isEnabled();
	}
}
