/*
 * Fees for issuing a card, all in fen, plus a flag for whether a promotion applies.
 */
package com.elterix.transit.model;

/**
 * Fees of issuing a card, in fen.
 */
public class TransactionFee {

    private int cardPrice;
    private int issueCardFee;
    private int promotionCardFee;
    private int issueCardDiscount;
    private boolean issueCardOnPromotion;

    public int getCardPrice() {
        return cardPrice;
    }

    public int getIssueCardFee() {
        return issueCardFee;
    }

    public int getPromotionCardFee() {
        return promotionCardFee;
    }

    public int getIssueCardDiscount() {
        return issueCardDiscount;
    }

    public boolean isIssueCardOnPromotion() {
        return issueCardOnPromotion;
    }

    /**
     * True only when cardPrice is positive; 0 or any negative value hides the card price.
     */
    public boolean showCardPrice() {
        return cardPrice > 0;
    }
}
