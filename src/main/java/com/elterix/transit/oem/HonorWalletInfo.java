package com.elterix.transit.oem;

/**
 * data of the wallet's jumpHonorWallet answer.
 */
public class HonorWalletInfo {

    private String deviceModel;
    private boolean honor;

    public String getDeviceModel() {
        return deviceModel;
    }

    public boolean isHonor() {
        return honor;
    }
}
