/*
 * Contract for card reads over an IsoDepTagAdapter: selecting a file, reading the balance, reading
 * a numbered file and reading trade logs, where each call may throw IOException or NfcException.
 */
package com.jallania.zoom.nfc.card;

import com.jallania.zoom.nfc.NfcException;
import com.jallania.zoom.nfc.adapters.IsoDepTagAdapter;

import java.io.IOException;
import java.util.List;

public interface CardOperator {

    void selectFile(IsoDepTagAdapter adapter, boolean isRoot, String fileId) throws IOException, NfcException;

    int getBalance(IsoDepTagAdapter adapter) throws IOException, NfcException;

    String getFile(IsoDepTagAdapter adapter, int fileNo) throws IOException, NfcException;

    List<CardTradeLog> getTradeLogs(IsoDepTagAdapter adapter) throws IOException, NfcException;


}
