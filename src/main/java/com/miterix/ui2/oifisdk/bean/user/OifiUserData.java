/*
 * Collects the user payload fields appId, deviceId, secretKey, thirdAppUserId, phone and time,
 * each set through a setter and read back unchanged. Nothing here encrypts or serializes the data;
 * it is a plain holder, and strings stay null until set.
 */
package com.miterix.ui2.oifisdk.bean.user;

/**
 * 登录时加密发送的用户数据
 */
public class OifiUserData {
    private String appId;
    private String deviceId;
    private String secretKey;
    private String thirdAppUserId;
    private String phone;
    /**
     * Stored as given; nothing here fills in a clock value automatically, so it stays 0 until set.
     */
    private long time;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getThirdAppUserId() {
        return thirdAppUserId;
    }

    public void setThirdAppUserId(String thirdAppUserId) {
        this.thirdAppUserId = thirdAppUserId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
