/*
 * Base NfcTagAdapter that forwards connection state, connect and close to one wrapped
 * TagTechnology, reporting type CPU unless a subclass overrides getType.
 */
package com.jallania.zoom.nfc;

import android.nfc.tech.TagTechnology;

import java.io.IOException;

public class AbsNfcTagAdapter implements NfcTagAdapter {


    private final TagTechnology tag;

    public AbsNfcTagAdapter(TagTechnology tag) {
        this.tag = tag;
    }

    @Override
    public boolean isConnected() {
        return tag.isConnected();
    }

    @Override
    public void connect() throws IOException {
        // Checking isConnected first makes repeated connect calls harmless.
        if (!tag.isConnected()) {
            tag.connect();
        }
    }

    @Override
    public void close() {
        // Any Throwable from close is swallowed, so close never throws.
        try {
            tag.close();
        } catch (Throwable throwable) {
        }
    }


    @Override
    public int getType() {
        return CPU;
    }
}
