/*
 * Mutable holder for one card read; string fields are null until set.
 */
package com.jallania.zoom.nfc.card;

import java.util.ArrayList;
import java.util.List;

/**
 * What a card read gives: number, balance, validity and trade records.
 */
public class NfcResult {

    private String cardId;
    /**
     * Kept as text, in yuan per the getter's comment, not as a number.
     */
    private String cash;
    private String startDate;
    private String endDate;
    /**
     * Starts as an empty list; getTradeLogs returns this list itself, so callers can add to it,
     * and setTradeLogs replaces it, possibly with null.
     */
    private List<CardTradeLog> tradeLogs = new ArrayList<>();

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /** 余额，元 */
    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<CardTradeLog> getTradeLogs() {
        return tradeLogs;
    }

    public void setTradeLogs(List<CardTradeLog> tradeLogs) {
        this.tradeLogs = tradeLogs;
    }
}
