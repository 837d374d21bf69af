/*
 * Static helpers the SDK uses to check device capabilities and readiness, read the bundled
 * resource version, keep a persistent device number and turn JSON objects into string maps. The
 * relay checks come in pairs: the primary channel maps to Bluetooth LE support and to the adapter
 * being on, and the secondary channel maps to the microphone feature and the RECORD_AUDIO
 * permission. Checks that go through the SDK's Application return false while the SDK has none
 * yet.
 */
package com.miterix.swsdk.utils;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.miterix.swsdk.BaseSoundSdk;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class NetworkUtils {
    /**
     * 内置资源包（assets/swsdk_res）的版本号，来自 assets/swsdk_res/version；没有资源包时为 0
     */
    public static int getAssetResVersion(Context context) {
        // Reads at most 32 bytes in a single read and parses them as a trimmed integer, so "12\n"
        // gives 12; a missing file, an empty file or non-numeric text all give 0.
        try (InputStream in = context.getAssets().open("swsdk_res/version")) {
            byte[] buf = new byte[32];
            int n = in.read(buf);
            return n <= 0 ? 0 : Integer.parseInt(new String(buf, 0, n).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isAudioRelaySupported() {
        Application app = BaseSoundSdk.getApplication();
        return app != null && app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    public static boolean isAudioRelayEnabled(Context context) {
        // context is only checked for null; the permission itself is checked against the SDK's
        // Application through PermissionResult.hasPermission.
        return context != null && PermissionResult.hasPermission(Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isBleSupported() {
        Application app = BaseSoundSdk.getApplication();
        return app != null && app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothEnabled(Context context) {
        if (context == null) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    // 主转发通道为蓝牙
    public static boolean isPrimaryRelaySupported() {
        return isBleSupported();
    }

    public static boolean isPrimaryRelayReady(Context context) {
        return isBluetoothEnabled(context);
    }

    // 次转发通道为声波
    public static boolean isSecondaryRelaySupported() {
        return isAudioRelaySupported();
    }

    public static boolean isSecondaryRelayReady(Context context) {
        return isAudioRelayEnabled(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 设备编号：首次生成后保存，之后保持不变
     */
    public static String generateMiterixNo() {
        // Kept in the SoundSdk preferences file. Until the Application is set, the read gives the
        // default and the write is dropped, so each such call returns a new 32-character UUID hex.
        String no = PrefUtils.getString("SoundSdk", "miterix_no", "");
        if (TextUtils.isEmpty(no)) {
            no = UUID.randomUUID().toString().replace("-", "");
            PrefUtils.putString("SoundSdk", "miterix_no", no);
        }
        return no;
    }

    /**
     * JSON 对象字符串转为 Map，无法解析时返回空 Map（不返回 null）
     */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            // The constructor throws on bad JSON before any entry is added, so unparsable input
            // comes back as an empty map; optString turns nested values into their string form.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String getAppId() {
        Application app = BaseSoundSdk.getApplication();
        // Package name of the host app, or an empty string before the SDK holds an Application.
        return app == null ? "" : app.getPackageName();
    }
}
