/*
 * Lets JavaScript open a native activity by its fully qualified class name. The activity starts on
 * the UI thread of the current activity. The promise resolves with true once the start call
 * returns and is rejected when the class cannot be found.
 */
package com.fenrerel.ecard.react;

import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class CallNativeModule extends ReactContextBaseJavaModule {

    public CallNativeModule( ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CallNativeModule";
    }

    @ReactMethod
    public void openNativePage(final String name, ReadableMap params, final Promise callback) {
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only ClassNotFoundException is caught; other failures while starting are not
                    // passed to the promise.
                    Class cls = Class.forName(name);
                    Intent intent = new Intent(getCurrentActivity(), cls);
                    getCurrentActivity().startActivity(intent);
                    callback.resolve(true);
                } catch (ClassNotFoundException e) {
                    callback.reject(e);
                }
            }
        });
    }
}
