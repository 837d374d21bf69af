/*
 * Builds ISO 7816 command APDUs as hex strings for a CPU card and sends them through
 * IsoDepTagAdapter, turning the hex replies into a balance, file contents, trade records or a
 * challenge.
 */
package com.jallania.zoom.nfc.card.cpu;

import com.jallania.zoom.nfc.NfcException;
import com.jallania.zoom.nfc.adapters.IsoDepTagAdapter;
import com.jallania.zoom.nfc.card.CardOperator;
import com.jallania.zoom.nfc.card.CardTradeLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * PBOC / JT/T 978 e-purse commands.
 */
public class CardReader implements CardOperator {

    /** 交通联合应用 */
    public static final String AID_TUNION = "A000000632010105";
    /** 交易明细文件 */
    private static final int SFI_TRADE_LOG = 0x18;
    private static final int MAX_TRADE_LOGS = 10;

    /**
     * 充值查询用到的卡片数据
     */
    public static class ChargeInfo {
        public String file05;
        public String file15;
        public String random;
    }

    @Override
    public void selectFile(IsoDepTagAdapter adapter, boolean isRoot, String fileId) throws IOException, NfcException {
        // Ids longer than 4 hex characters outside the root are selected by name with a length
        // byte, e.g. AID_TUNION (16 characters) gives 00A4040008 followed by the AID; otherwise a
        // 2-byte file id is selected, e.g. 3F00 gives 00A40000023F00.
        if (!isRoot && fileId.length() > 4) {
            adapter.send("00A40400" + String.format("%02X", fileId.length() / 2) + fileId);
        } else {
            adapter.send("00A4000002" + fileId);
        }
    }

    @Override
    public int getBalance(IsoDepTagAdapter adapter) throws IOException, NfcException {
        // The 4-byte reply is read as hex, e.g. 000003E8 gives 1000.
        return (int) Long.parseLong(adapter.send("805C000204").getStr(), 16);
    }

    @Override
    public String getFile(IsoDepTagAdapter adapter, int fileNo) throws IOException, NfcException {
        // P1 sets bit 0x80 to read by short file id, e.g. fileNo 0x15 gives 00B0950000.
        return adapter.send(String.format("00B0%02X0000", 0x80 | fileNo)).getStr();
    }

    /**
     * Reads records 1.. until the card has no more (its status word ends the loop).
     */
    @Override
    public List<CardTradeLog> getTradeLogs(IsoDepTagAdapter adapter) throws IOException, NfcException {
        List<CardTradeLog> logs = new ArrayList<>();
        for (int i = 1; i <= MAX_TRADE_LOGS; i++) {
            String record;
            try {
                // P2 is SFI << 3 | 4 = 0xC4 to read record i of that file, and Le 0x17 asks for 23
                // bytes, e.g. the first read is 00B201C417.
                record = adapter.send(String.format("00B2%02X%02X17", i, (SFI_TRADE_LOG << 3) | 4)).getStr();
            } catch (NfcException e) {
                break;
            }
            if (record.length() < 46) {
                break;
            }
            logs.add(CardTradeLog.parse(record));
        }
        return logs;
    }

    public String getChallenge(IsoDepTagAdapter adapter) throws IOException, NfcException {
        return adapter.send("0084000004").getStr();
    }
}
