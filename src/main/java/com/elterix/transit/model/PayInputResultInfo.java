package com.elterix.transit.model;

/**
 * Real-name input accepted for the Alipay verification.
 */
public class PayInputResultInfo {

    private String authData;
    private String verifyId;

    public String getAuthData() {
        return authData;
    }

    public String getVerifyId() {
        return verifyId;
    }

}
