package com.elterix.transit.model;

/**
 * Alipay user of an exchanged auth code.
 */
public class AliInfo {

    private String userId;
    private String accessToken;

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

}
