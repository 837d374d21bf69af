/*
 * Carries the card settings of one subtype as received: display texts, issue price, limits on the
 * first and later recharges, the balance cap and the list of recharge presets. Every amount is an
 * int in fen, so 2000 means 20 yuan. The class only exposes the fields and does no checks or
 * conversions.
 */
package com.elterix.transit.model;

import java.util.List;

/**
 * Card configuration of a card subtype. Amounts are in fen; rechargeAmounts is a comma-separated
 * list of fen amounts.
 */
public class CardConfigInfo {

    private String appCodeName;
    private String cardDiscount;
    /**
     * Boxed, so the getter returns null when the value was never set; unboxing that null into a
     * boolean throws NullPointerException.
     */
    private Boolean isRefundServiceCharge;
    private String picUrl;
    private String tenantName;
    private String useScene;
    private String usedScope;
    private String refundServiceChargeDesc;
    /**
     * The int amounts below read 0 when never assigned, so 0 cannot be told apart from a missing
     * value.
     */
    private int cardPrice;
    private int firstOpenMinRechargeAmount;
    private int firstOpenMaxRechargeAmount;
    /**
     * The balance cap in fen; 100000, for example, means 1000 yuan.
     */
    private int maximumBalance;
    private int minimumSingleAmount;
    private int maximumSingleAmount;
    private String openCardRechargeAmount;
    /**
     * A comma-separated string that the caller must split itself, for example "1000,2000,5000" for
     * 10, 20 and 50 yuan.
     */
    private String rechargeAmounts;
    private String refundWay;
    /**
     * FAQ entries whose display flag is the only mutable state in this model.
     */
    private List<UseHelpInfo> useHelpList;

    public String getAppCodeName() {
        return appCodeName;
    }

    public String getCardDiscount() {
        return cardDiscount;
    }

    public Boolean getIsRefundServiceCharge() {
        return isRefundServiceCharge;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getUseScene() {
        return useScene;
    }

    public String getUsedScope() {
        return usedScope;
    }

    public String getRefundServiceChargeDesc() {
        return refundServiceChargeDesc;
    }

    public int getCardPrice() {
        return cardPrice;
    }

    public int getFirstOpenMinRechargeAmount() {
        return firstOpenMinRechargeAmount;
    }

    public int getFirstOpenMaxRechargeAmount() {
        return firstOpenMaxRechargeAmount;
    }

    public int getMaximumBalance() {
        return maximumBalance;
    }

    public int getMinimumSingleAmount() {
        return minimumSingleAmount;
    }

    public int getMaximumSingleAmount() {
        return maximumSingleAmount;
    }

    public String getOpenCardRechargeAmount() {
        return openCardRechargeAmount;
    }

    public String getRechargeAmounts() {
        return rechargeAmounts;
    }

    public String getRefundWay() {
        return refundWay;
    }

    public List<UseHelpInfo> getUseHelpList() {
        return useHelpList;
    }
}
