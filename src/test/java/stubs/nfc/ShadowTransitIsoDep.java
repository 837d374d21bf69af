/*
 * Test host's part of the NFC card stand-in: an IsoDep on a tag of a stubs.nfc.TransitCard hands each
 * APDU to that card. A tag of no known card answers like a card taken away (IOException).
 */
package stubs.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;

@Implements(IsoDep.class)
public class ShadowTransitIsoDep extends ShadowIsoDep {

    private Tag tag;
    private boolean connected;

    @Override
    @Implementation
    protected void __constructor__(Tag tag) {
        this.tag = tag;
    }

    @Implementation
    protected Tag getTag() {
        return tag;
    }

    @Override
    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Override
    @Implementation
    protected void connect() throws IOException {
        TransitCard card = TransitCard.forTag(tag);
        if (card == null) throw new IOException("Tag was lost.");
        if (!connected) card.reset();
        connected = true;
    }

    @Override
    @Implementation
    protected void close() {
        connected = false;
    }

    @Override
    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        TransitCard card = TransitCard.forTag(tag);
        if (card == null || !connected) throw new IOException("Tag was lost.");
        return card.transceive(data);
    }
}
