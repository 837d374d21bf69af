/*
 * Static helpers used across the SDK UI: toasts, a network check, pixel sizes for the navigation
 * bar, URL query and JSON parsing into string maps, cookie clearing, device-id reconciliation and
 * asset reading. Every Android lookup goes through OifiUiSDK.getContext(), so that context must be
 * available before any helper is called. The Gson, ConnectivityManager and Toast are created on
 * first use and then reused, and getGson() also serves all JSON conversions in OifiSpManager.
 * getDeviceId() keeps the id in OifiSpManager's preferences and in OifiuiCommonUtil's saved copy
 * in step with each other.
 */
package com.miterix.ui2.oifisdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui.oifisdk.utils.Logger;
import com.miterix.ui.oifisdk.utils.OifiuiCommonUtil;
import com.miterix.ui2.oifisdk.OifiUiInstance;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class OifiLibUtils {
    private static final String TAG = "OifiLibUtils";
    private static Gson mGson;
    private static ConnectivityManager mConnectivityManager;
    /**
     * One Toast is kept for the whole process, so a new message replaces the text of the visible
     * toast instead of queueing another one behind it.
     */
    private static Toast mToast;

    /**
     * toast，在主线程使用
     *
     * @param msg 提示文字
     */
    public static void toastShow(String msg) {
        Logger.d("toastShow: " + msg, TAG);
        // The toast is built from the SDK context on the first call only; later calls only change
        // its text and show it again.
        if (mToast == null) {
            mToast = Toast.makeText(OifiUiSDK.getContext(), msg, Toast.LENGTH_SHORT);
            mToast.show();
        } else {
            mToast.setText(msg);
            mToast.show();
        }
    }

    public static void toastShow(@StringRes int msgId) {
        toastShow(OifiUiSDK.getContext().getString(msgId));
    }

    /**
     * 判断当前网络是否连接，包括wifi环境
     *
     * @return 是否网络连结
     */
    public static boolean isNetWorkConnected() {
        boolean isConnected = false;
        // The service is looked up once and cached; if the lookup returns null, the method reports
        // false.
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) OifiUiSDK.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (mConnectivityManager != null) {
            NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
            // Reports false when there is no active network or when it is not both connected and
            // available.
            isConnected = (info != null && info.isConnected() && info.isAvailable());
        }
        return isConnected;
    }

    /**
     * Created on the first call and shared from then on.
     */
    public static Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    public static int getNavigationBarHeight() {
        return getNavigationBarHeight(false);
    }

    public static int getNavigationBarHeight(int overPlusDp) {
        int result = 0;
        // 获得虚拟按键的高度
        int resourceId = OifiUiSDK.getContext().getResources().getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = OifiUiSDK.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        Log.d(TAG, "getNavigationBarHeight: " + result);
        // The overPlusDp margin is converted with dp2px and added to the system dimension, which
        // stays 0 when the resource is missing; at density 2 with 96px from the system and 16dp
        // extra, the result is 96 + 32 = 128.
        return dp2px(overPlusDp) + result;
    }

    public static int getNavigationBarHeight(boolean isClipBottom) {
        // When the bottom is not clipped, a 16dp margin is added on top of the system bar height.
        return getNavigationBarHeight(isClipBottom ? 0 : 16);
    }

    public static int dp2px(float value) {
        float scale = OifiUiSDK.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values, so 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (value * scale + 0.5f);
    }

    /**
     * Reads the query of the configured service URL, then always adds the user id and the current
     * time in milliseconds; those two entries overwrite any query pair with the same name.
     */
    public static Map<String, String> getSdxRequestQueryMap() {
        String serveUrl = OifiUiSDK.getServiceUrl();
        Map<String, String> map = new HashMap<>();
        try {
            URL url = new URL(serveUrl);
            String query = url.getQuery();
            if (!TextUtils.isEmpty(query)) {
                String[] querytemp = query.split("&");
                for (String qTemp : querytemp) {
                    String[] split = qTemp.split("=");
                    if (split.length == 2) {
                        // Only pairs that split into exactly two parts are kept, and their values
                        // are not URL-decoded; for "a=1&b&c=x=y" only a maps to 1.
                        map.put(split[0], split[1]);
                    }
                }
            }
        } catch (MalformedURLException e) {
            // A malformed service URL is only logged, and the map still gets the two added entries
            // below.
            e.printStackTrace();
        }
        // 添加__soundbusuid__,__soundbusts__
        map.put("__soundbusuid__", OifiUiInstance.getUid());
        map.put("__soundbusts__", "" + System.currentTimeMillis());
        return map;
    }

    /**
     * 判断SDCard是否存在
     *
     * @return 是否存在
     */
    public static boolean isExitsSdcard() {
        // Only the fully mounted state counts; a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    public static String getResString(@StringRes int strId) {
        return OifiUiSDK.getContext().getString(strId);
    }

    public static boolean isPermissionGranted(@NonNull String permission) {
        // PermissionChecker also takes app-op denials into account, and those results differ from
        // PERMISSION_GRANTED, so they return false.
        return PermissionChecker.checkSelfPermission(OifiUiSDK.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 隐藏手机号码中间四位数字
     *
     * @param phonenum 手机号码
     * @return 格式化后的字符串
     */
    public static String hidePhoneNumber(String phonenum) {
        if (TextUtils.isEmpty(phonenum) || phonenum.length() != 11) {
            return phonenum;
        }
        // Keeps the first three and the last four characters of an 11-character value, so
        // "12345678901" becomes "123****8901"; input of any other length comes back unchanged.
        return phonenum.substring(0, 3) + "****" + phonenum.substring(7);
    }

    /**
     * 是否为手机号码
     *
     * @param username 手机号码
     * @return 是否为手机号码
     */
    public static boolean isPhoneNumber(String username) {
        // The value is trimmed before the checks, so it must not be null; surrounding spaces are
        // ignored, and the 11 remaining characters must all be digits.
        String name = username.trim();
        if (TextUtils.isEmpty(name) || name.length() != 11) {
            return false;
        } else {
            return TextUtils.isDigitsOnly(name);
        }
    }

    // 通过链接中两次编码的 __soundbusoptions__ 参数里的 surprise 字段判断是否为刮奖链接
    public static boolean isGuajiangUrl(String oriUrl){
        boolean isGuajiang = false;
        if (!TextUtils.isEmpty(oriUrl)
                && oriUrl.toLowerCase().startsWith("http")) {
            Map<String, String> urlQueryMap = OifiLibUtils.getUrlQueryMapFrom(oriUrl);
            String opJson = urlQueryMap.get("__soundbusoptions__");
            if (!TextUtils.isEmpty(opJson)) {
                try {
                    // The map from getUrlQueryMapFrom holds raw query text, so one decode undoes
                    // the URL encoding and a second decode undoes the inner encoding, which yields
                    // the JSON.
                    String decode = URLDecoder.decode(opJson, "UTF-8");
                    String decode1 = URLDecoder.decode(decode, "UTF-8");
                    Map<String, String> bodyJsonMap = OifiLibUtils.getMapFromJson(decode1);
                    // The surprise value may be a JSON boolean or a string, since getMapFromJson
                    // turns each value into text; the comparison ignores case, and a missing key
                    // gives false.
                    isGuajiang = "true".equalsIgnoreCase(bodyJsonMap.get("surprise"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // Malformed percent escapes throw IllegalArgumentException, which is caught
                    // here so the method returns false.
                    e.printStackTrace();
                }
            }
        }
        return isGuajiang;
    }

    /**
     * Splits the query the same way as getSdxRequestQueryMap, with no added entries; a malformed
     * URL or an empty query gives an empty map.
     */
    public static Map<String, String> getUrlQueryMapFrom(String oriUrl){
        Map<String, String> map = new HashMap<>();
        try {
            URL url = new URL(oriUrl);
            String query = url.getQuery();
            if (!TextUtils.isEmpty(query)) {
                String[] querytemp = query.split("&");
                for (String qTemp : querytemp) {
                    String[] split = qTemp.split("=");
                    if (split.length == 2) {
                        map.put(split[0], split[1]);
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return map;
    }

    @NonNull
    public static Map<String, String> getMapFromJson(String jsonStr){
        Map<String, String> valueMap = new HashMap<>();
        // Empty input, or text that fails to parse as a JSON object, gives an empty map, never
        // null.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject object = new JSONObject(jsonStr);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object valueObj = object.get(key);
                    if (valueObj == null) {
                        valueMap.put(key, "");
                    } else {
                        // Nested objects and arrays are stored as their JSON text, and numbers and
                        // booleans as their string form.
                        valueMap.put(key, valueObj.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return valueMap;
    }

    public static void removeCookie(Context context) {
        // CookieSyncManager.getInstance() throws unless createInstance has run first, so this call
        // must stay before the sync below.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();// 清除cookie即可
    }

    /**
     * 优先从sp中获取
     * 1.sp中无，sd中无，生成一并保存
     * 2.sp中无，有，读取sd中保存到sp中
     * 3.sp和sd中都有，以sp中的为准
     * @return 获取或生成的deviceId，不会是null,也不是""
     */
    public static String getDeviceId(){
        // Both stored copies are read first; the preference value wins, and the other copy is used
        // only to fill an empty preference or is rewritten to match it.
        String deviceIdFromSaved = OifiuiCommonUtil.readDeviceId();
        String deviceIdFromSp = OifiSpManager.getDeviceId();
        if (TextUtils.isEmpty(deviceIdFromSp)){
            if (TextUtils.isEmpty(deviceIdFromSaved)){
                // 都没有要生成
                deviceIdFromSp = OifiuiCommonUtil.getDeviceId();
                OifiSpManager.setDeviceId(deviceIdFromSp);
                return deviceIdFromSp;
            } else {
                // sp中没有，但是file中有
                OifiSpManager.setDeviceId(deviceIdFromSaved);
                return deviceIdFromSaved;
            }
        } else {
            if (!TextUtils.equals(deviceIdFromSp, deviceIdFromSaved)){
                // sp和file中的不一致,以SP中的为准
                OifiuiCommonUtil.saveDeivceId(deviceIdFromSp);
            }
            return deviceIdFromSp;
        }
    }

    public static String readAssets(String file){
        AssetManager assets = OifiUiSDK.getContext().getAssets();
        StringBuilder jsonSb = new StringBuilder();
        BufferedReader br = null;
        InputStreamReader inputStreamReader = null;
        try {

            inputStreamReader = new InputStreamReader(assets
                    .open(file), "utf-8");
            br = new BufferedReader(inputStreamReader);
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are joined without separators, so line breaks in the asset are dropped; on
                // an IOException, whatever text was read before it is returned, which may be
                // empty.
                jsonSb.append(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "readAssets: ", e);
        } finally {
            // Any failure while closing is logged and ignored, so it never hides the text already
            // read.
            try {
                if (inputStreamReader != null){
                    inputStreamReader.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception e2) {
                Log.e(TAG, "readAssets: ", e2);
            }

        }
        return jsonSb.toString();
    }


}
