/*
 * Callback that receives each RelayData a relay gets from nearby devices.
 */
package com.miterix.swsdk.callback;

import com.miterix.swsdk.relay.audio.RelayData;

public interface OnRelayMessageListener {
    void onRelayMessage(RelayData relayData);
}
