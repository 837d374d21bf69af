/*
 * Wraps an Android IsoDep tag so hex command strings can be sent and each reply checked through
 * NfcResponse. send(String) handles one command, the array form runs batches, and the nested
 * Factory builds adapters from a Tag or returns null.
 */
package com.jallania.zoom.nfc.adapters;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;

import com.jallania.zoom.nfc.AbsNfcTagAdapter;
import com.jallania.zoom.nfc.HexUtil;
import com.jallania.zoom.nfc.NfcException;
import com.jallania.zoom.nfc.NfcResponse;
import com.jallania.zoom.nfc.NfcTagAdapter;

import java.io.IOException;

public class IsoDepTagAdapter extends AbsNfcTagAdapter {


    private final IsoDep isoDep;

    public IsoDepTagAdapter(IsoDep isoDep) {
        super(isoDep);
        this.isoDep = isoDep;
    }

    public NfcResponse send(String sendStr) throws IOException, NfcException {
        // HexUtil.decodeHex turns the command text into bytes, and the reply goes through
        // NfcResponse.validate before it is returned.
        byte[] input = isoDep.transceive(HexUtil.decodeHex(sendStr));
        return new NfcResponse(input).validate();
    }

    public String[] send(String[] sendStrs) throws IOException, NfcException {
        String[] results = new String[sendStrs.length];
        for (int i = 0, len = sendStrs.length; i < len; i++) {
            NfcResponse response = null;
            String sendStr = sendStrs[i];
            // A comma-joined entry such as "A,B" sends A and then B, and only B's reply is kept
            // for that slot.
            if (sendStr.contains(",")) {//用逗号分隔命令
                for (String send : sendStr.split(",")) {
                    response = send(send);
                }
            } else {
                response = send(sendStrs[i]);
            }
            // An exception from any command ends the whole batch, and the results gathered so far
            // are lost.
            results[i] = response.getStr();
        }
        return results;
    }

    public static class Factory implements NfcTagAdapter.TagAdapterFactory<IsoDepTagAdapter> {

        @Override
        public Class<? extends TagTechnology> getTagTechnology() {
            return IsoDep.class;
        }

        @Override
        public IsoDepTagAdapter createTagAdapter(Tag tag) {
            IsoDep isoDep = IsoDep.get(tag);
            if (isoDep == null) {
                return null;
            }
            return new IsoDepTagAdapter(isoDep);
        }

    }
}
