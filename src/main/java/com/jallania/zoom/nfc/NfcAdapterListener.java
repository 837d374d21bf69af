/*
 * Callback interface that receives an NfcTagAdapter through onNfcAdapter.
 */
package com.jallania.zoom.nfc;

public interface NfcAdapterListener {
    void onNfcAdapter(NfcTagAdapter adapter);
}
