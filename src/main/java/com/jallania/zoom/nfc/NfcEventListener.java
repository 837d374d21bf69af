/*
 * Callback interface that receives a raw Android Tag through onNfcEvent.
 */
package com.jallania.zoom.nfc;

import android.nfc.Tag;

public interface NfcEventListener {

    void onNfcEvent(Tag tag);

}
