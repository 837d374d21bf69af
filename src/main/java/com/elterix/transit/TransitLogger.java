package com.elterix.transit;

import android.util.Log;

/**
 * SDK log, written only when the configuration allows it.
 */
public class TransitLogger {

    private static final String TAG = "Transit";

    public static void d(String msg) {
        if (Transit.isLoggable()) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (Transit.isLoggable()) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (Transit.isLoggable()) Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable throwable) {
        if (Transit.isLoggable()) Log.e(TAG, String.valueOf(msg), throwable);
    }
}
