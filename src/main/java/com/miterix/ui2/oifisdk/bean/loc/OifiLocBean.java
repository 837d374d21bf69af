/*
 * Holds one location: longitude and latitude, city name, and a display address string, plus a
 * server id and area code that are set only through setters. It is built from an android Address,
 * from raw values, or empty. sync2Sdk then pushes the address text to OifiUiSDK and the
 * coordinates to SoundSdk.
 */
package com.miterix.ui2.oifisdk.bean.loc;

import android.location.Address;

import com.miterix.swsdk.SoundSdk;
import com.miterix.ui.oifisdk.OifiUiSDK;

public class OifiLocBean {

    private String mCityAreaCode;
    private int mCityServerId;

    // sync2Sdk params
    private double mLongitude;
    private double mLatitude;
    private String mAddrString;

    private String mCityName;
    private Address mAndroidAddress;

    public OifiLocBean() {
    }

    public OifiLocBean(Address address) {
        mLongitude = address.getLongitude();
        mLatitude = address.getLatitude();
        mCityName = address.getLocality();
        mAndroidAddress = address;
        if (address.getMaxAddressLineIndex() >= 0) {
            String contents[] = address.getAddressLine(0).split("邮政编码");
            if (contents.length > 0 && contents[0] != null) {
                mAddrString = contents[0].trim();
            }
        } else {
            mAddrString = "";
        }
    }

    /**
     * Longitude comes before latitude here, the reverse of the order sync2Sdk passes them on.
     */
    public OifiLocBean(double longitude, double latitude, String cityName, String addrString) {
        mLongitude = longitude;
        mLatitude = latitude;
        mAddrString = addrString;
        mCityName = cityName;
    }

    /**
     * Stores "" in place of a null address, so the field stays non-null afterwards. Latitude is
     * then passed to updateGpsInfo before longitude.
     */
    public void sync2Sdk() {
        if (mAddrString == null) {
            mAddrString = "";
        }
        OifiUiSDK.updateCurrentAddress(mAddrString);
        SoundSdk.params.updateGpsInfo(mLatitude, mLongitude);
    }

    /**
     * Same value as getCityName; null when the Address had no locality or no city was set.
     */
    public String getTitleCity() {
        return getCityName();
    }

    public int getCityServerId() {
        return mCityServerId;
    }

    public void setCityServerId(int cityServerId) {
        mCityServerId = cityServerId;
    }

    public String getCityAreaCode() {
        return mCityAreaCode;
    }

    public void setCityAreaCode(String cityAreaCode) {
        mCityAreaCode = cityAreaCode;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public String getAddrString() {
        return mAddrString;
    }

    public void setAddrString(String addrString) {
        mAddrString = addrString;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public Address getAndroidAddress() {
        return mAndroidAddress;
    }

    public void setAndroidAddress(Address androidAddress) {
        mAndroidAddress = androidAddress;
    }

    /**
     * Includes the stored Address's own toString, which can make the output long.
     */
    @Override
    public String toString() {
        return "OifiLocBean{" +
                "mCityServerId=" + mCityServerId +
                ", mCityAreaCode='" + mCityAreaCode + '\'' +
                ", mLongitude=" + mLongitude +
                ", mLatitude=" + mLatitude +
                ", mAddrString='" + mAddrString + '\'' +
                ", mCityName='" + mCityName + '\'' +
                ", mAndroidAddress=" + mAndroidAddress +
                '}';
    }
}
