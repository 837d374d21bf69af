/*
 * Reads a T-Union transit card over ISO-DEP. open() connects, selects the application and returns
 * file 0015 as a string of two characters per byte, from which the card number and validity dates
 * are cut. getCardInfo adds the balance and trade logs, and getOtherRechargeInfo adds file 0005
 * and a card challenge. Each public method calls open() first, so every call connects and selects
 * again.
 */
package com.jallania.zoom.nfc.card.cpu;

import com.jallania.zoom.nfc.NfcException;
import com.jallania.zoom.nfc.adapters.IsoDepTagAdapter;
import com.jallania.zoom.nfc.card.NfcResult;

import java.io.IOException;

/**
 * Reads a CPU transit card through its T-Union application. File 0015 holds the card number
 * (bytes 10-19, BCD) and the validity dates (bytes 20-23, 24-27).
 */
public class CpuCardModel {

    private final IsoDepTagAdapter adapter;
    private final CardReader reader = new CardReader();

    public CpuCardModel(IsoDepTagAdapter adapter) {
        this.adapter = adapter;
    }

    private String open() throws IOException, NfcException {
        adapter.connect();
        reader.selectFile(adapter, false, CardReader.AID_TUNION);
        return reader.getFile(adapter, 0x15);
    }

    public NfcResult getCardInfo() throws IOException, NfcException {
        String file15 = open();
        NfcResult result = new NfcResult();
        result.setCardId(cardId(file15));
        // Characters 40-48 and 48-56 are bytes 20-23 and 24-27; cardId above has already thrown
        // for a string shorter than 56.
        result.setStartDate(file15.substring(40, 48));
        result.setEndDate(file15.substring(48, 56));
        // A balance of 1234 formats as "12.34".
        result.setCash(String.format("%.2f", reader.getBalance(adapter) / 100f));
        result.setTradeLogs(reader.getTradeLogs(adapter));
        return result;
    }

    public String getCardId() throws IOException, NfcException {
        return cardId(open());
    }

    public CardReader.ChargeInfo getOtherRechargeInfo() throws IOException, NfcException {
        CardReader.ChargeInfo info = new CardReader.ChargeInfo();
        info.file15 = open();
        info.file05 = reader.getFile(adapter, 0x05);
        info.random = reader.getChallenge(adapter);
        return info;
    }

    /**
     * 卡号：0015文件第10-19字节，去掉前补的0
     */
    static String cardId(String file15) throws NfcException {
        // 56 characters cover bytes 0-27, through the end date, so null or shorter input throws
        // with code 0x0067.
        if (file15 == null || file15.length() < 56) {
            throw new NfcException((short) 0x0067);
        }
        String number = file15.substring(20, 40);
        // Only one leading zero is removed: "0012..." becomes "012...".
        return number.startsWith("0") ? number.substring(1) : number;
    }
}
