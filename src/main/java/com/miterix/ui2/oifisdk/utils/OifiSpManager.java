/*
 * Keeps SDK state in one private SharedPreferences file named by CACHE: user token and profile,
 * supported cities, flags, the device id, a key, per-user prize caches and per-user timestamps.
 * Objects are stored as JSON text made by OifiLibUtils.getGson(). Keys of the prize caches begin
 * with the current uid from OifiUiInstance, so each user has separate entries. Writes use apply(),
 * so they reach disk asynchronously, while a read right after a write already sees the new value.
 */
package com.miterix.ui2.oifisdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui.oifisdk.utils.Logger;
import com.miterix.ui2.oifisdk.OifiUiInstance;
import com.miterix.ui2.oifisdk.bean.OifiPageData;
import com.miterix.ui2.oifisdk.bean.loc.OifiSupportCity;
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseGuajiangBean;
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseJiziBean;
import com.miterix.ui2.oifisdk.bean.user.OifiUserBean;
import com.miterix.ui2.oifisdk.bean.user.OifiUserToken;

public class OifiSpManager {
    private static final String TAG = "SpManager";
    private static final String CACHE = "oifi_ui_cache";
    private static final String CACHE_GUAJIANG = "_sdx_cache_guajiang";
    private static final String CACHE_JIZI = "_sdx_cache_jizi";
    private static final String CACHE_PINTU = "_sdx_cache_pintu";
    private static final String USER_TOKEN = "OifiUserToken";
    private static final String USER_INFO = "OifiUserInfo";
    private static final String CITY_SUPPORT = "CitySupport";
    private static final String IS_KEEP_SONIC = "IS_KEEP_SONIC";
    private static final String DEVICE_ID = "dId";
    private static final String SECRETE_KEY = "SECRETE_KEY";
    private static final String KEY_DB_FIX_LAST = "KEY_DB_FIX_LAST_";// 修复数据的时间，每个用户都记录自己的修复时间
    private static final String IS_MAIN_PAGE_NEED_GUIDE = "IS_MAIN_PAGE_NEED_GUIDE";


    @NonNull
    private static Context getContext() {
        return OifiUiSDK.getContext();
    }
    @NonNull
    private static SharedPreferences getSp(String spName){
        // MODE_PRIVATE keeps the file readable only by this app; all helpers below pass CACHE, so
        // every value lives in the same file.
        return getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }
    private static boolean getBoolean(String key, boolean def){
        return getSp(CACHE).getBoolean(key, def);
    }
    private static void setBoolean(String key, boolean value){
        getSp(CACHE).edit().putBoolean(key, value).apply();
    }
    private static int  getInt(String key, int def){
        return getSp(CACHE).getInt(key, def);
    }
    private static void setLong(String key, long value){
        getSp(CACHE).edit().putLong(key, value).apply();
    }
    private  static long getLong(String key, long def){
        return getSp(CACHE).getLong(key, def);
    }
    private static void setInt(String key, int value){
        getSp(CACHE).edit().putInt(key, value).apply();
    }
    private static String getString(String key, String def){
        return getSp(CACHE).getString(key, def);
    }
    private static void setString(String key, String value){
        // Only the key is logged, so stored values such as tokens do not reach the log.
        Logger.d("setString: " + key, TAG);
        getSp(CACHE).edit().putString(key, value).apply();
    }

    /**
     * 保存刮奖数据
     *
     * @param guajiangBean 刮奖数据
     */
    public static void setGuaJiangCache(SurpriseGuajiangBean guajiangBean) {
        // The key is the current uid followed by the suffix, so users never read each other's
        // cache; switching users before reading gives the other user's entry.
        setString(OifiUiInstance.getUid() + CACHE_GUAJIANG, OifiLibUtils.getGson().toJson(guajiangBean));
    }

    /**
     * 读取刮奖数据
     *
     * @return 刮奖数据
     */
    public static SurpriseGuajiangBean getGuajiangCache() {
        // A missing entry reads as empty text, which Gson parses to null, so callers must handle a
        // null bean.
        return OifiLibUtils.getGson().fromJson(getString(OifiUiInstance.getUid() + CACHE_GUAJIANG, ""), SurpriseGuajiangBean.class);
    }

    /**
     * 保存集字数据
     *
     * @param bean 集字数据
     */
    public static void setJiziCache(SurpriseJiziBean bean) {
        setString(OifiUiInstance.getUid() + CACHE_JIZI, OifiLibUtils.getGson().toJson(bean));
    }

    /**
     * 读取集字数据
     *
     * @return 集字数据
     */
    public static SurpriseJiziBean getJiziCache() {
        return OifiLibUtils.getGson().fromJson(getString(OifiUiInstance.getUid() + CACHE_JIZI, ""), SurpriseJiziBean.class);
    }

    /**
     * 保存拼图数据
     *
     * @param bean 拼图数据
     */
    public static void setPintuCache(SurpriseJiziBean bean) {
        // Stored under its own suffix, separate from the jizi entry, even though both use
        // SurpriseJiziBean.
        setString(OifiUiInstance.getUid() + CACHE_PINTU, OifiLibUtils.getGson().toJson(bean));
    }

    /**
     * 读取拼图数据
     *
     * @return 拼图数据
     */
    public static SurpriseJiziBean getPintuCache() {
        return OifiLibUtils.getGson().fromJson(getString(OifiUiInstance.getUid() + CACHE_PINTU, ""), SurpriseJiziBean.class);
    }
    public static void setKeepSonic(boolean isKeep){
        setBoolean(IS_KEEP_SONIC, isKeep);
    }
    public static boolean isKeepSonic(){
        // Defaults to true until setKeepSonic stores a value.
        return getBoolean(IS_KEEP_SONIC, true);
    }

    /**
     * Package-private so that only code in this package, such as OifiLibUtils.getDeviceId(),
     * writes the id and keeps it matched with the saved copy.
     */
    static void setDeviceId(String deviceId){
        setString(DEVICE_ID, deviceId);
    }

    static String getDeviceId() {
        return getString(DEVICE_ID, "");
    }

    public static void setSecreteKey(String secreteKey){
        setString(SECRETE_KEY, secreteKey);
    }

    public static String getSecreteKey() {
        return getString(SECRETE_KEY, "");
    }

    /**
     * 首页是否需要引导层
     * @param isNeed 是否需要
     */
    public static void setMainPageNeedGuide(boolean isNeed) {
        setBoolean(IS_MAIN_PAGE_NEED_GUIDE, isNeed);
    }
    public static boolean isMainPageNeedGuide() {
        // Defaults to true, so the guide is shown until false is stored.
        return getBoolean(IS_MAIN_PAGE_NEED_GUIDE, true);
    }

    public static OifiUserToken getToken() {
        OifiUserToken userToken;
        String tokenJson = getString(USER_TOKEN, "");
        // Empty text means no token, either never saved or cleared by setToken(null); in that case
        // the method returns null.
        if (!TextUtils.isEmpty(tokenJson)) {
            userToken = OifiLibUtils.getGson().fromJson(tokenJson, OifiUserToken.class);
            Logger.d("get userToken from cache");
        } else {
            userToken = null;
        }
        return userToken;
    }

    public static void setToken(OifiUserToken oifiUserToken) {
        if (oifiUserToken == null) {
            // Clearing stores empty text instead of removing the key; getToken treats that the
            // same as a missing token.
            setString(USER_TOKEN, "");
        } else {
            String tokenJson = OifiLibUtils.getGson().toJson(oifiUserToken);
            setString(USER_TOKEN, tokenJson);
        }
    }

    /**
     * Returns the exact JSON that was stored, or empty text after clearing.
     */
    public static String cacheUserInfo(OifiUserBean userBean) {
        String userInfoStr;
        if (userBean != null) {
            userInfoStr = OifiLibUtils.getGson().toJson(userBean);
            setString(USER_INFO, userInfoStr);
        } else {
            setString(USER_INFO, "");
            userInfoStr = "";
        }
        return userInfoStr;
    }

    public static OifiUserBean getCacheUserInfo() {
        OifiUserBean user;
        String userinfoJsonStr = getString(USER_INFO, "");
        if (!TextUtils.isEmpty(userinfoJsonStr)) {
            user = OifiLibUtils.getGson().fromJson(userinfoJsonStr, OifiUserBean.class);
            Logger.d("get userInfo from cache \n" + user);

        } else {
            user = null;
        }
        return user;
    }

    public static void cacheSupportCity(OifiPageData<OifiSupportCity> oifiSupportCityOifiPageData) {
        String json = OifiLibUtils.getGson().toJson(oifiSupportCityOifiPageData);
        setString(CITY_SUPPORT, json);
    }

    public static OifiPageData<OifiSupportCity> getCacheSupportCity() {
        String json = getString(CITY_SUPPORT, "");
        // The element class is passed separately because Java generics are erased, so the generic
        // page type cannot be taken from a class literal; empty text gives null.
        return TextUtils.isEmpty(json) ? null : ParameterizedTypeImpl.fromJsonObject(json, OifiSupportCity.class);
    }

    public static long getDbFixLastForUser(String userId){
        // An empty user id always reads 0 and never touches preferences.
        return TextUtils.isEmpty(userId) ? 0 : getLong(KEY_DB_FIX_LAST + userId, 0);
    }

    public static void setDbFixLastForUser(String userId, long time){
        long lastTime = getDbFixLastForUser(userId);
        // The stored time only moves forward: with 100 stored, 80 is ignored and 120 is written;
        // an empty id is never stored.
        if (lastTime < time && !TextUtils.isEmpty(userId)) {
            setLong(KEY_DB_FIX_LAST + userId, time);
        }
    }
}
