/*
 * Callback that receives the adapter built for a detected NFC tag.
 */
package org.vellator.android.nfc;

import org.vellator.android.nfc.adapters.NfcTagAdapter;

public interface NfcListener {
	void onNfcEvent(NfcTagAdapter cardType);
}
