/*
 * Turns screen on and off broadcasts into a screen event, sent to JavaScript through the context
 * returned by ScreenModule.getmContext().
 */
package com.fenrerel.ecard.react;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ScreenStatusReceiver extends BroadcastReceiver {
    String SCREEN_ON = "android.intent.action.SCREEN_ON";
    String SCREEN_OFF = "android.intent.action.SCREEN_OFF";


    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts false, so SCREEN_OFF and any other action both emit 0, and only SCREEN_ON emits
        // 1.
        boolean isOn = false;
        if (SCREEN_ON.equals(intent.getAction())) {
            Log.w("ppp", "ppp-屏幕亮了");
            isOn = true;
        } else if (SCREEN_OFF.equals(intent.getAction())) {
            Log.w("ppp", "ppp-屏幕暗了");
        }

        ScreenModule.getmContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("screen", isOn ? 1 : 0);
    }
}
