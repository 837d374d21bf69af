/*
 * Concrete subclass that fromJson creates; adds only constructors.
 */
package com.miterix.swsdk.relay.audio;

public class RelayData extends com.miterix.swsdk.relay.model.RelayData {
    public RelayData() {
    }

    public RelayData(String data, int hop, long ts) {
        super(data, hop, ts);
    }
}
