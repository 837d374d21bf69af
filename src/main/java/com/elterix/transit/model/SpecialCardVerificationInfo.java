package com.elterix.transit.model;

/**
 * Whether the user holds a special (concession) card.
 */
public class SpecialCardVerificationInfo {

    private boolean specialCard;
    private String tips;

    public boolean isSpecialCard() {
        return specialCard;
    }

    public String getTips() {
        return tips;
    }

}
