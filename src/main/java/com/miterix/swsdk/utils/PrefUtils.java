/*
 * Thin static wrappers over private SharedPreferences files, looked up by name through the SDK's
 * Application. The int and string accessors take a file name, while the long and boolean ones
 * always use the SoundSdk file, which also holds the resource version. Missing keys read as 0, 0L,
 * false or the given default.
 */
package com.miterix.swsdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.miterix.swsdk.BaseSoundSdk;

/**
 * SDK 的本地配置。未初始化（无 Application）时读取返回默认值，写入被忽略
 */
public class PrefUtils {
    private static final String DEFAULT_FILE = "SoundSdk";
    private static final String KEY_RES_VERSION = "res_version";

    /**
     * Looked up on each call rather than cached, so the accessors start working as soon as the
     * Application is available.
     */
    private static SharedPreferences prefs(String file) {
        Application app = BaseSoundSdk.getApplication();
        return app == null ? null : app.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(String file, String key) {
        SharedPreferences sp = prefs(file);
        return sp == null ? 0 : sp.getInt(key, 0);
    }

    public static void putInt(String file, String key, int value) {
        SharedPreferences sp = prefs(file);
        // apply() writes to disk asynchronously, but the new value is visible to the next read at
        // once.
        if (sp != null) sp.edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        SharedPreferences sp = prefs(DEFAULT_FILE);
        return sp == null ? 0L : sp.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        SharedPreferences sp = prefs(DEFAULT_FILE);
        if (sp != null) sp.edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        SharedPreferences sp = prefs(DEFAULT_FILE);
        return sp != null && sp.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = prefs(DEFAULT_FILE);
        if (sp != null) sp.edit().putBoolean(key, value).apply();
    }

    public static String getString(String file, String key, String def) {
        SharedPreferences sp = prefs(file);
        return sp == null ? def : sp.getString(key, def);
    }

    public static void putString(String file, String key, String value) {
        SharedPreferences sp = prefs(file);
        if (sp != null) sp.edit().putString(key, value).apply();
    }

    public static int getResVersion() {
        // Same file and key that putResVersion writes; 0 means no version has been stored yet.
        return getInt(DEFAULT_FILE, KEY_RES_VERSION);
    }

    public static void putResVersion(int version) {
        putInt(DEFAULT_FILE, KEY_RES_VERSION, version);
    }
}
