/*
 * Parses one 46-hex-character trade record into fields; the 3 overdraft bytes at characters 4 to
 * 10 are skipped.
 */
package com.jallania.zoom.nfc.card;

/**
 * One trade record of the card (23 bytes): serial(2), overdraft(3), amount(4), type(1),
 * terminal(6), date(4), time(3).
 */
public class CardTradeLog {

    /** 卡片交易类型：圈存 */
    public static final int TYPE_LOAD = 0x02;

    private int serial;
    private int amount;
    private int type;
    private String terminal;
    private String date;
    private String time;

    /**
     * Parses one record given as hex (at least 46 characters).
     */
    public static CardTradeLog parse(String hex) {
        // A string shorter than 46 characters throws StringIndexOutOfBoundsException.
        CardTradeLog log = new CardTradeLog();
        log.serial = Integer.parseInt(hex.substring(0, 4), 16);
        // Parsed as long then cast, so an amount above 0x7FFFFFFF wraps negative, e.g. FFFFFFFF
        // gives -1.
        log.amount = (int) Long.parseLong(hex.substring(10, 18), 16);
        log.type = Integer.parseInt(hex.substring(18, 20), 16);
        log.terminal = hex.substring(20, 32);
        log.date = hex.substring(32, 40);
        log.time = hex.substring(40, 46);
        return log;
    }

    public int getSerial() {
        return serial;
    }

    /** 金额，单位分 */
    public int getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getCash() {
        // Fen to yuan with two decimals using the default locale, e.g. 1234 gives 12.34.
        return String.format("%.2f", amount / 100f);
    }
}
