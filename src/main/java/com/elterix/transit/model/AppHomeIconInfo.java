/*
 * Holds one home page entry: its icon, display name and the function it stands for, all read-only
 * through getters.
 */
package com.elterix.transit.model;

/**
 * A function entry of the card home page.
 */
public class AppHomeIconInfo {

    private String icon;
    private String name;
    private Type type;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    /**
     * Each constant is one home page function that an entry can open.
     */
    public enum Type {
        feedback, cardInfo, cardRefund, orderList, cardTradeList, serviceNetwork, cardMigration, fqa, serviceAgreement, refundServiceFee, renewal
    }
}
