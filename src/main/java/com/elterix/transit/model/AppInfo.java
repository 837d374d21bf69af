/*
 * Holds an application's appCode, cardType, aid and appCodeName behind read-only getters, with a
 * toString that lists all four through MessageBuilder.
 */
package com.elterix.transit.model;

import com.elterix.transit.MessageBuilder;

public class AppInfo {

    private String appCode;
    private String cardType;
    private String aid;
    private String appCodeName;

    public String getAid() {
        return aid;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppCodeName() {
        return appCodeName;
    }

    public String getCardType() {
        return cardType;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and separated by commas inside AppInfo{...}.
        return MessageBuilder.start("AppInfo{appCode='")
                .append(appCode).append('\'')
                .append(", cardType='").append(cardType).append('\'')
                .append(", aid='").append(aid).append('\'')
                .append(", appCodeName='").append(appCodeName).append('\'')
                .append('}').toString();
    }
}
