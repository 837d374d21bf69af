/*
 * Bridge module that listens for the screen turning on and off from its creation until its React
 * instance is destroyed. The receiver is registered on the application context, so it does not
 * depend on any one activity, and is removed in onCatalystInstanceDestroy.
 */
package com.fenrerel.ecard.react;

import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * 亮屏/灭屏通知 JS ("screen" 1/0): 创建时注册 ScreenStatusReceiver
 */
public class ScreenModule extends ReactContextBaseJavaModule {

    /**
     * Overwritten by each new instance, so it holds the latest React context; null until the first
     * module is built.
     */
    private static ReactContext mContext;

    private final ScreenStatusReceiver mReceiver = new ScreenStatusReceiver();

    public ScreenModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        reactContext.getApplicationContext().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        getReactApplicationContext().getApplicationContext().unregisterReceiver(mReceiver);
    }

    public static ReactContext getmContext() {
        return mContext;
    }

    @Override
    public String getName() {
        return "ScreenModule";
    }
}
