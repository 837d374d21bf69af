/*
 * Thin wrappers over android.util.Log: the one-argument forms use the default tag, and each
 * message goes through String.valueOf, so null prints as "null".
 */
package com.miterix.ui.oifisdk.utils;

import android.util.Log;

/**
 * 日志输出，默认标签 OifiUi
 */
public class Logger {
    private static final String DEFAULT_TAG = "OifiUi";

    public static void d(String msg) {
        d(msg, DEFAULT_TAG);
    }

    /**
     * Takes the message first and then the tag, the reverse of Log.d.
     */
    public static void d(String msg, String tag) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg, String tag) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg, String tag) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }
}
