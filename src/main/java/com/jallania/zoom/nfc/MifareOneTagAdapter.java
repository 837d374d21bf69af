/*
 * Adapts an Android MifareClassic tag to NfcTagAdapter, reporting type M1: connection handling
 * comes from the base class, and each sector and block method passes its arguments unchanged to
 * the same MifareClassic object. The nested Factory names MifareClassic as its technology and
 * builds adapters from a Tag; as MifareClassic requires, a sector is authenticated before its
 * blocks are read or written.
 */
package com.jallania.zoom.nfc;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.TagTechnology;

import java.io.IOException;

public class MifareOneTagAdapter extends AbsNfcTagAdapter {

    /**
     * Same object as the base class field, kept with its MifareClassic type so these methods can
     * reach MifareClassic-only calls.
     */
    private MifareClassic tagTechnology;

    public MifareOneTagAdapter(MifareClassic tagTechnology) {
        super(tagTechnology);
        this.tagTechnology = tagTechnology;
    }

    public void authenticateSectorWithKeyA(int sectorIndex, byte[] key) throws IOException {
        tagTechnology.authenticateSectorWithKeyA(sectorIndex, key);
    }

    public void authenticateSectorWithKeyB(int sectorIndex, byte[] key) throws IOException {
        tagTechnology.authenticateSectorWithKeyB(sectorIndex, key);
    }

    public byte [] readBlock(int blockIndex) throws IOException {
        return tagTechnology.readBlock(blockIndex);
    }

    public void writeBlock(int blockIndex, byte[] data) throws IOException {
        tagTechnology.writeBlock(blockIndex, data);
    }

    public void transfer(int sectorIndex) throws IOException {
        tagTechnology.transfer(sectorIndex);
    }

    public void restore(int sector) throws IOException {
        tagTechnology.restore(sector);
    }

    /**
     * Per MifareClassic, increment and decrement put the changed value into the tag's transfer
     * buffer; transfer writes that buffer to a block and restore loads a block into it.
     */
    public void increment(int sector, int amount) throws IOException {
        tagTechnology.increment(sector, amount);
    }

    public void decrement(int sector, int amount) throws IOException {
        tagTechnology.decrement(sector, amount);
    }

    @Override
    public int getType() {
        return M1;
    }

    public static class Factory implements TagAdapterFactory<MifareOneTagAdapter> {

        @Override
        public Class<? extends TagTechnology> getTagTechnology() {
            return MifareClassic.class;
        }

        @Override
        public MifareOneTagAdapter createTagAdapter(Tag tag) {
            MifareClassic mifareClassic = MifareClassic.get(tag);
            // MifareClassic.get yields null for a Tag without that technology, so callers must
            // handle a null adapter.
            if (mifareClassic == null) {
                return null;
            }
            return new MifareOneTagAdapter(mifareClassic);
        }

    }
}
