/*
 * A read-only view of a card record kept by the gateway: number, issue time, subtype and its
 * description, discount validity and owner id. All are strings passed on as received.
 */
package com.elterix.transit.model;

/**
 * Card details kept by the gateway.
 */
public class CardDetailsInfo {

    private String cardNo;
    private String issueTime;
    private String cardSubType;
    private String cardTypeDesc;
    private String discountsValidity;
    private String userId;

    public String getCardNo() {
        return cardNo;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getCardSubType() {
        return cardSubType;
    }

    public String getCardTypeDesc() {
        return cardTypeDesc;
    }

    public String getDiscountsValidity() {
        return discountsValidity;
    }

    public String getUserId() {
        return userId;
    }

}
