/*
 * Wraps the discount entries, one PayChannelDiscountInfo each; the getter returns the stored list
 * itself.
 */
package com.elterix.transit.model;

import java.util.List;

/**
 * Discounts of the pay channels.
 */
public class PayChannelDiscountList {

    private List<PayChannelDiscountInfo> payChannelDiscountList;

    public List<PayChannelDiscountInfo> getPayChannelDiscountList() {
        return payChannelDiscountList;
    }

}
