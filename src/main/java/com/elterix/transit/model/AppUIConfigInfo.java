/*
 * Carries the UI settings of a card subtype: colours and texts, the home entries, the accepted pay
 * channel ids, the real-name rules and the recharge amount format. It has getters only, with no
 * setters or logic.
 */
package com.elterix.transit.model;

import java.util.List;

/**
 * UI configuration of a card subtype: theme, home functions, pay channels and real-name rules.
 */
public class AppUIConfigInfo {

    private String themeColor;
    private String topTips4TransactionHistory;
    private String cardServiceAgreement;
    private String cardSubTypeIcon;
    /**
     * Home entries, each pairing an icon and a name with an AppHomeIconInfo.Type.
     */
    private List<AppHomeIconInfo> homeIcon;
    /**
     * Pay channels are plain string ids, not PayChannelInfo objects.
     */
    private List<String> payChannel;
    /**
     * A plain on or off flag for real-name verification; the type field below says for which
     * operation it applies.
     */
    private boolean realNameCertification;
    /**
     * 2：退卡需实名认证
     */
    private int realNameCertificationType;
    private String refundCardTips;
    /**
     * A flag read through isDecimalPoint4RechargeAmount for whether recharge amounts carry a
     * decimal point.
     */
    private boolean decimalPoint4RechargeAmount;

    public String getThemeColor() {
        return themeColor;
    }

    public String getTopTips4TransactionHistory() {
        return topTips4TransactionHistory;
    }

    public String getCardServiceAgreement() {
        return cardServiceAgreement;
    }

    public String getCardSubTypeIcon() {
        return cardSubTypeIcon;
    }

    public List<AppHomeIconInfo> getHomeIcon() {
        return homeIcon;
    }

    public List<String> getPayChannel() {
        return payChannel;
    }

    public boolean isRealNameCertification() {
        return realNameCertification;
    }

    public int getRealNameCertificationType() {
        return realNameCertificationType;
    }

    public String getRefundCardTips() {
        return refundCardTips;
    }

    public boolean isDecimalPoint4RechargeAmount() {
        return decimalPoint4RechargeAmount;
    }
}
