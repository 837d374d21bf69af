/*
 * Sends info logs only when the static level, 0 by default, has been raised to 2 or more.
 */
package com.miterix.swsdk.utils;

import androidx.annotation.Keep;
import android.util.Log;

public class SoundLog {
    private static int logLevel = 0;

    public static void logInfo(String tag, String msg){
        if (logLevel >= 2)
            Log.i(tag, msg);
    }
    @Keep
    public static void setLogLever(int logLever){
        SoundLog.logLevel=logLever;
    }

}
