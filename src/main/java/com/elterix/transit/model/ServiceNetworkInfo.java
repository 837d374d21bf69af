/*
 * One service point: name, address, phone number and opening hours, as display strings.
 */
package com.elterix.transit.model;

/**
 * A service point.
 */
public class ServiceNetworkInfo {

    private String networkName;
    private String detailAddress;
    private String networkPhone;
    private String businessHours;

    public String getNetworkName() {
        return networkName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getNetworkPhone() {
        return networkPhone;
    }

    public String getBusinessHours() {
        return businessHours;
    }

}
