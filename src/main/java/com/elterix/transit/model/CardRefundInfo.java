package com.elterix.transit.model;

/**
 * The card's issue service fee that can be refunded, in fen.
 */
public class CardRefundInfo {

    private int serviceChange;

    public int getServiceChange() {
        return serviceChange;
    }

    public boolean hasServiceCharge() {
        return serviceChange > 0;
    }
}
