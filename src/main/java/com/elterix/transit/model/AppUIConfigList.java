/*
 * Pairs a card subtype code with its AppUIConfigInfo; both are read only through getters.
 */
package com.elterix.transit.model;

/**
 * UI configuration of one card subtype.
 */
public class AppUIConfigList {

    private String cardSubType;
    private AppUIConfigInfo appInfo;

    public String getCardSubType() {
        return cardSubType;
    }

    public AppUIConfigInfo getAppInfo() {
        return appInfo;
    }

}
