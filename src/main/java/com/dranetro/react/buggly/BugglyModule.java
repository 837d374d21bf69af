/*
 * Exposes crash reporting and upgrade checks to React Native JavaScript under the module name
 * BugglyModule; startup initializes crash reporting with the application context, and tryUpgrade
 * settles a promise from the current upgrade info.
 */
package com.dranetro.react.buggly;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

public class BugglyModule extends ReactContextBaseJavaModule {

    public BugglyModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void startup(String appId, boolean debug) {
        CrashReport.initCrashReport(getReactApplicationContext().getApplicationContext(), appId, debug);
    }

    @ReactMethod
    public void tryUpgrade(Promise promise) {
        // When no upgrade info exists yet, the promise is rejected with code "-1" and checkUpgrade
        // is not called.
        if (Beta.getUpgradeInfo() == null) {
            promise.reject("-1", "No upgrade");
            return;
        }

        Beta.checkUpgrade();

        // Resolves with null once the check is started, without passing on the check's result.
        promise.resolve(null);
    }

    @Override
    public String getName() {
        return "BugglyModule";
    }
}
