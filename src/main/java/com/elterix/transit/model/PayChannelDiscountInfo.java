/*
 * Discount texts for one pay channel, keyed by its channel id. The empty constructor allows
 * creation without arguments, which leaves every field null.
 */
package com.elterix.transit.model;

/**
 * A discount offered on one pay channel.
 */
public class PayChannelDiscountInfo {

    private String payChannel;
    private String discountTitle;
    private String discountExplain;

    public PayChannelDiscountInfo() {
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public String getDiscountExplain() {
        return discountExplain;
    }
}
