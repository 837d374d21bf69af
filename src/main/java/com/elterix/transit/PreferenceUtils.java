/*
 * Persists SDK state in one private SharedPreferences file: a user id, an ad-dialog timestamp, and
 * four model objects stored as Gson JSON strings under fixed keys. Every read and write goes
 * through getPreference, which throws a RuntimeException until Transit holds a configuration, so
 * none of these methods may run before the SDK is set up. Saves use apply, so later reads see the
 * new value at once while the disk write finishes in the background. Object getters return null
 * when their key holds nothing or an empty string, which is also how removeOrderNo clears the
 * order.
 */
package com.elterix.transit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elterix.transit.model.AppInfo;
import com.elterix.transit.model.AppUIConfigInfo;
import com.elterix.transit.model.CardConfigInfo;
import com.elterix.transit.model.OrderNo;

import java.util.UUID;

public class PreferenceUtils {

    /**
     * 用户userId
     */
    private static final String PREFERENCE_UUID = "PREFERENCE_UUID";
    private static final String PREFERENCE_APP_INFO = "PREFERENCE_APP_INFO";
    /**
     * 广告弹窗展示时间
     */
    private static final String PREFERENCE_ADVERTS_DIALOG_TIME = "PREFERENCE_ADVERTS_DIALOG_TIME";
    /**
     * 订单号
     */
    private static final String PREFERENCE_ORDER_NO = "PREFERENCE_ORDER_NO";
    /**
     * SDK 配置信息
     */
    private static final String PREFERENCE_UI_CONFIG_INFO = "PREFERENCE_UI_CONFIG_INFO";
    private static final String PREFERENCE_CARD_CONFIG_INFO = "PREFERENCE_CARD_CONFIG_INFO";
    //服务网络信息
    private static final String PREFERENCE_SERVICE_NETWORK_INFO = "PREFERENCE_SERVICE_NETWORK_INFO";

    /**
     * Name of the single preferences file that holds every key above; renaming it orphans values
     * already stored on devices.
     */
    private static final String PREFERENCE_TRANSIT = "PREFERENCE_TRANSIT";

    /**
     * A null or empty input gets a random UUID with its dashes stripped, giving 32 hex characters;
     * any other input is stored as is and replaces the previous id.
     */
    public static void createUserId(String inputUUID) {
        String uuid = "";

        if (TextUtils.isEmpty(inputUUID)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
        } else {
            uuid = inputUUID;
        }

        getPreference().edit()
                .putString(PREFERENCE_UUID, uuid)
                .apply();
    }

    public static long getAdvertsDialogTime() {
        // Returns 0 when no time has been saved yet.
        return getPreference().getLong(PREFERENCE_ADVERTS_DIALOG_TIME, 0);
    }

    public static AppInfo getAppInfo() {
        String data = getPreference().getString(PREFERENCE_APP_INFO, "");
        if (!TextUtils.isEmpty(data)) {
            // Gson throws if the stored text is not valid JSON for this type; the text null, which
            // Gson writes when a null object is saved, reads back as null.
            return new Gson().fromJson(data, AppInfo.class);
        }
        return null;
    }

    public static OrderNo getOrderNo() {
        String data = getPreference().getString(PREFERENCE_ORDER_NO, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, OrderNo.class);
        }
        return null;
    }

    public static SharedPreferences getPreference() {
        // Checked on every call instead of being cached, so it reflects whatever configuration
        // Transit holds at that moment.
        if (Transit.getConfiguration() == null) {
            throw new RuntimeException("请初始化SDK");
        }
        return Transit.getConfiguration().getContext().getSharedPreferences(
                (PREFERENCE_TRANSIT), Context.MODE_PRIVATE);
    }

    public static AppUIConfigInfo getSdkAppUIConfigInfo() {
        String data = getPreference().getString(PREFERENCE_UI_CONFIG_INFO, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, AppUIConfigInfo.class);
        }
        return null;
    }

    public static CardConfigInfo getSdkCardConfigInfo() {
        String data = getPreference().getString(PREFERENCE_CARD_CONFIG_INFO, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, CardConfigInfo.class);
        }
        return null;
    }

    public static String getUserId() {
        // Returns an empty string until createUserId has run.
        return getPreference().getString(PREFERENCE_UUID, "");
    }

    public static void removeOrderNo() {
        // Writes an empty string instead of removing the key; getOrderNo treats that as no order
        // and returns null.
        getPreference().edit()
                .putString(PREFERENCE_ORDER_NO, "")
                .apply();
    }

    public static void saveAdvertsDialogTime(long time) {
        getPreference().edit()
                .putLong(PREFERENCE_ADVERTS_DIALOG_TIME, time)
                .apply();
    }

    public static void saveAppInfo(AppInfo info) {
        getPreference().edit()
                .putString(PREFERENCE_APP_INFO,
                        new Gson().toJson(info))
                .apply();
    }

    public static void saveOrderNo(OrderNo orderNo) {
        getPreference().edit()
                .putString(PREFERENCE_ORDER_NO, new Gson().toJson(orderNo))
                .apply();
    }

    public static void saveSdkAppConfigInfo(AppUIConfigInfo data) {
        getPreference().edit()
                .putString(PREFERENCE_UI_CONFIG_INFO, new Gson().toJson(data))
                .apply();
    }

    public static void saveSdkCardConfigInfo(CardConfigInfo data) {
        getPreference().edit()
                .putString(PREFERENCE_CARD_CONFIG_INFO, new Gson().toJson(data))
                .apply();
    }
}
