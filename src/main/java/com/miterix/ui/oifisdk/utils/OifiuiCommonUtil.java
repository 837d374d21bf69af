/*
 * Static helpers for the SDK: network and keyboard checks, dip conversion, cookie clearing, query
 * and flat-JSON parsing, and a device ID kept in the app's files directory. isSurpriseUrl chains
 * the parsers: it takes one raw query value, URL-decodes it twice and reads the surprise field
 * from the resulting JSON. For the device ID, readDeviceId returns the stored value, getDeviceId
 * only makes a fresh random one, and saveDeivceId writes the file. A generated ID is returned by
 * later reads only after it has been saved.
 */
package com.miterix.ui.oifisdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import com.miterix.ui.oifisdk.OifiUiSDK;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * 通用工具
 */
public class OifiuiCommonUtil {

    private static final String DEVICE_ID_FILE = "oifi_device_id";

    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // Only the active network counts; when there is none, the result is offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dipToPx(Context context, int dip) {
        if (context == null) return dip;
        // Adds 0.5 to round to the nearest pixel: 10 dip at density 2.75 gives 27.5 + 0.5 = 28 px.
        // A null context returns dip unchanged.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * url 的查询参数，值保持原样(不解码)
     */
    public static Map<String, String> parseUrlQuery(String url) {
        // Splits the still-encoded query on &. Keys are not decoded either, a later duplicate key
        // overwrites an earlier one, and a pair starting with = is dropped: a=1&b&=x&c= yields
        // a=1, b="" and c="".
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) return map;
        String query = Uri.parse(url).getEncodedQuery();
        if (TextUtils.isEmpty(query)) return map;
        for (String pair : query.split("&")) {
            int idx = pair.indexOf('=');
            if (idx > 0) {
                map.put(pair.substring(0, idx), pair.substring(idx + 1));
            } else if (!pair.isEmpty()) {
                map.put(pair, "");
            }
        }
        return map;
    }

    /**
     * 一层 JSON 对象转为字符串键值
     */
    public static Map<String, String> parseJsonToMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) return map;
        try {
            // Only a top-level object is accepted; invalid JSON or an array throws here and yields
            // an empty map.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns numbers, booleans and nested objects or arrays into strings, so
                // a value may hold JSON text.
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            Logger.d("parseJsonToMap: " + e);
        }
        return map;
    }

    /**
     * __soundbusoptions__ 经两次 url 解码后为 {"surprise":"true"} 的链接是刮奖链接
     */
    public static boolean isSurpriseUrl(String url) {
        // The http check ignores case, but the parameter-name lookup is case-sensitive.
        if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith("http")) return false;
        String options = parseUrlQuery(url).get("__soundbusoptions__");
        if (TextUtils.isEmpty(options)) return false;
        try {
            // Two passes are needed because parseUrlQuery leaves the value raw: %257B becomes %7B
            // and then {.
            String json = URLDecoder.decode(URLDecoder.decode(options, "UTF-8"), "UTF-8");
            // surprise may be the string "true" or a JSON boolean, since optString gives "true"
            // for both.
            return "true".equalsIgnoreCase(parseJsonToMap(json).get("surprise"));
        } catch (Exception e) {
            Logger.d("isSurpriseUrl: " + e);
            return false;
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void clearCookies(Context context) {
        // The context argument is unused; with a null callback the removal result is not awaited,
        // and flush writes the cookie store to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    private static File deviceIdFile() {
        Context context = OifiUiSDK.getContext();
        // Returns null when OifiUiSDK has no context, which makes readDeviceId return "" and
        // saveDeivceId do nothing.
        return context == null ? null : new File(context.getFilesDir(), DEVICE_ID_FILE);
    }

    /**
     * 读取文件中保存的设备标识，没有时为 ""
     */
    public static String readDeviceId() {
        File file = deviceIdFile();
        if (file == null || !file.exists()) return "";
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length and filled by one read, and the text is
            // trimmed; a missing file, an empty read or any error gives "".
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            return read <= 0 ? "" : new String(data, 0, read, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 生成新的设备标识
     */
    public static String getDeviceId() {
        // Returns 32 lowercase hex characters from a random UUID with the dashes removed; nothing
        // is stored, and each call gives a new value.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void saveDeivceId(String deviceId) {
        File file = deviceIdFile();
        if (file == null || TextUtils.isEmpty(deviceId)) return;
        // Overwrites any earlier ID; an empty ID or a missing context writes nothing, and write
        // errors are only logged.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(deviceId.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.d("saveDeivceId: " + e);
        }
    }
}
