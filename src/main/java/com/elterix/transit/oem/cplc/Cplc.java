package com.elterix.transit.oem.cplc;

/**
 * The secure element's production data and the wallet's user and version.
 */
public class Cplc {

    private String cplc;
    private String userId;
    private String walletVersionCode;

    public String getCplc() {
        return cplc;
    }

    public String getUserId() {
        return userId;
    }

    public String getWalletVersionCode() {
        return walletVersionCode;
    }
}
