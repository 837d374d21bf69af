/*
 * Holds one payment option offered to the user: the payment method it stands for, an icon, a
 * label, whether it is selected, optional discount text, a second icon and discount details. Only
 * the payment method is fixed at construction, and every other field can be changed through its
 * setter.
 */
package com.elterix.transit.ui.card.pay;

import androidx.annotation.NonNull;

import com.elterix.transit.model.Order;
import com.elterix.transit.model.PayChannelDiscountInfo;

public class PayChannel {
    /**
     * Final and non-null, so a channel object never switches to another payment method after it is
     * built.
     */
    @NonNull
    private final Order.Payment payment;
    private int icon;
    private String payText;
    private boolean isChecked;
    private String discount;
    /**
     * A drawable resource id that neither constructor sets, so it stays 0 until setSuffixIcon is
     * called. SePayViewModel sets it to the UnionPay drawable for every channel it publishes.
     */
    private int suffixIcon;
    private PayChannelDiscountInfo payChannelDiscountInfo;

    public PayChannel(@NonNull Order.Payment payment, int icon, String payText, boolean isChecked) {
        this.payment = payment;
        this.icon = icon;
        this.payText = payText;
        this.isChecked = isChecked;
        // Starts with an empty discount object, so getPayChannelDiscountInfo returns non-null for
        // channels built without discount details.
        this.payChannelDiscountInfo = new PayChannelDiscountInfo();
    }

    public PayChannel(@NonNull Order.Payment payment, int icon, String payText, boolean isChecked, PayChannelDiscountInfo payChannelDiscountInfo) {
        this.payment = payment;
        this.icon = icon;
        this.payText = payText;
        this.isChecked = isChecked;
        // A null argument falls back to an empty object, giving the same non-null result as the
        // four-argument constructor. Only setPayChannelDiscountInfo can later store null.
        this.payChannelDiscountInfo = payChannelDiscountInfo != null ? payChannelDiscountInfo : new PayChannelDiscountInfo();
    }

    @NonNull
    public Order.Payment getPayment() {
        return payment;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getPayText() {
        return payText;
    }

    public void setPayText(String payText) {
        this.payText = payText;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getSuffixIcon() {
        return suffixIcon;
    }

    public void setSuffixIcon(int suffixIcon) {
        this.suffixIcon = suffixIcon;
    }

    public PayChannelDiscountInfo getPayChannelDiscountInfo() {
        return payChannelDiscountInfo;
    }

    public void setPayChannelDiscountInfo(PayChannelDiscountInfo payChannelDiscountInfo) {
        this.payChannelDiscountInfo = payChannelDiscountInfo;
    }
}
