/*
 * Maps each card subtype constant to its two-digit type string and back.
 */
package com.elterix.transit.model;

public enum CardSubType {
    CCard("00"),
    LECard("10"),
    NLECard("11"),
    TECard("12"),
    RLECard("13"),
    SCard("30"),
    RSCard("31"),
    SSCard("40");

    private final String cardType;

    CardSubType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Linear search over the constants: 11 gives NLECard, while an unknown code such as 99, or
     * null, returns null.
     */
    public static CardSubType fromValue(String value) {
        for (CardSubType item : values()) {
            if (item.cardType.equals(value)) {
                return item;
            }
        }
        return null;
    }

    public String getCardType() {
        return cardType;
    }
}
