/*
 * Supplies header values and the app key for record requests, taking the base URL from
 * OifiConstant's current server mode. Token, key and tree are static fields, so setToken changes
 * the result of every later getBearerToken call.
 */
package com.miterix.ui2.oifisdk.constants;

import android.text.TextUtils;

import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui.oifisdk.utils.Logger;

/**
 * 这里默认二套地址都是用的同一个APPKEY。
 */

public class SdxSdpRecordPara {
    private static final String TAG = "SdxSdpRecordPara";
    public static String key;
    public static String tree = "vnd";
    private static String CONTENT_TYPE = "application/json";
    private static String bearer = "Bearer ";
    private static String token = "";

    public static String getContentType() {
        return CONTENT_TYPE;
    }

    public static String getBaseUrl() {
        return OifiConstant.getRecordUrl();
    }

    public static String getAcceptHeader() {
        // With tree left at "vnd" this yields "application/vnd.api.v1+json"; assigning tree
        // changes the vendor segment for later calls.
        return "application/" + tree + ".api.v1+json";
    }

    public static String getBearerToken() {
        return bearer + token;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String mToken) {
        token = mToken;
    }

    public static String getAppKey() {
        String result ;
        // A key assigned to the public field takes priority. Only when it is null or empty is the
        // host package name checked: the first two names map to one key, the third to a second
        // key, and any other name to an empty string.
        if (!TextUtils.isEmpty(key)) {
            result = key;
        } else {
            String packetName = OifiUiSDK.getContext().getPackageName();
            Logger.d("getAppKey: " +packetName, TAG);
            String kSudu = "cn.miterix.sdx";
            String kSuduT = "cn.miterix.sdxt";
            String kRun = "YOUR_SDP_APP_KEY";

            String kGz = "com.fenrerel.ecard";
            String kRunGz = "YOUR_SDP_APP_KEY_2";
            if (TextUtils.equals(kSudu, packetName)) {
                result = kRun;
            } else if (TextUtils.equals(kSuduT, packetName)) {
                result = kRun;
            } else if (TextUtils.equals(kGz, packetName)) {
                result = kRunGz;
            } else {
                result = "";
            }
        }
        return result;
    }
}
