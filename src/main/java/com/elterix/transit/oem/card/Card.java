package com.elterix.transit.oem.card;

import java.util.List;

/**
 * The transit card in the secure element. An empty card (no cardNo) means none is issued.
 */
public class Card {

    private String cardNo;
    private int balance;
    private String validityDate;
    private String logicCardNo;
    private List<TradeRecord> tradeRecords;

    public String getCardNo() {
        return cardNo;
    }

    /**
     * 余额，单位分
     */
    public int getBalance() {
        return balance;
    }

    /**
     * 有效期 yyyyMMdd
     */
    public String getValidityDate() {
        return validityDate;
    }

    public String getLogicCardNo() {
        return logicCardNo;
    }

    public List<TradeRecord> getTradeRecords() {
        return tradeRecords;
    }
}
