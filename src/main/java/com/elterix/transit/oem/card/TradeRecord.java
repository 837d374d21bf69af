/*
 * Holds one entry of the card's trade log and formats it for display.
 */
package com.elterix.transit.oem.card;

/**
 * One record of the card's trade log.
 */
public class TradeRecord {

    /**
     * 交易类型：1 充值，2 消费
     */
    private int tradeType;
    /**
     * 交易金额，单位分
     */
    private int amount;
    /**
     * 交易时间 yyyyMMddHHmmss
     */
    private String tradeTime;
    private String merchant;

    /**
     * Only type 2 counts as spending; 1 or any other value is shown as a recharge.
     */
    public boolean isConsumeType() {
        return tradeType == 2;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * 金额，元，消费带负号
     */
    public String getAmountText() {
        // Locale.ROOT keeps the dot as the decimal mark: a spend of 1250 fen gives "-12.50", and a
        // recharge of 5 gives "+0.05".
        return (isConsumeType() ? "-" : "+") + String.format(java.util.Locale.ROOT, "%.2f", amount / 100.0);
    }

    public String getTradeTime() {
        return tradeTime;
    }

    /**
     * 交易时间 yyyy-MM-dd HH:mm:ss
     */
    public String getTradeTimeText() {
        // Only a 14-character value is split, into groups of 4, 2 and 2, then 2, 2 and 2; null or
        // any other length comes back unchanged.
        if (tradeTime == null || tradeTime.length() != 14) {
            return tradeTime;
        }
        return tradeTime.substring(0, 4) + "-" + tradeTime.substring(4, 6) + "-" + tradeTime.substring(6, 8)
                + " " + tradeTime.substring(8, 10) + ":" + tradeTime.substring(10, 12) + ":" + tradeTime.substring(12);
    }

    public String getMerchant() {
        return merchant;
    }

    public String getTradeTypeText() {
        return isConsumeType() ? "消费" : "充值";
    }
}
