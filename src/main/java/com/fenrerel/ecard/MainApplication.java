/*
 * Starts the app's libraries once per process and holds the React Native host that builds the JS
 * side from the core package and ECardReactPackage. onCreate runs before any activity, so
 * LocationService.init here comes before any screen calls LocationService.getInstance, which
 * throws otherwise.
 */
package com.fenrerel.ecard;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.fenrerel.baidumaplib.models.LocationService;
import com.fenrerel.ecard.snow.SnowBallInit;
import com.ixtanix.auto.LifeManager;
import com.ixtanix.core.DMLib;
import com.ixtanix.util.PushUtils;

import com.miterix.ui2.oifisdk.OifiUiRabbit;

import cn.jpush.android.api.JPushInterface;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Set in onCreate, so it is null before the application is created.
     */
    private static MainApplication instance;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support such as reload and the debug menu is on only in debug builds.
            return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new MainReactPackage(), new ECardReactPackage());
        }
    };

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LifeManager.init(this);
        DMLib.init();
        JPushInterface.init(this);
        PushUtils.updatePushId();
        // Also asks for a first fix, which fills LocationUtil's cached location before a screen
        // needs it.
        LocationService.init(this);
        SnowBallInit.getInstance().doInit(this);
        // Sound-code UI: configuration values of the sound SDK's platform, no real key.
        OifiUiRabbit.init(this, "YOUR_OIFI_PID", "YOUR_OIFI_KEY", null);
    }
}
