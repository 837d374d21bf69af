package com.fenrerel.ecard;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dranetro.react.buggly.BugglyModule;
import com.fenrerel.ecard.react.CallNativeModule;
import com.fenrerel.ecard.react.SnowBallUiModule;
import com.fenrerel.ecard.react.MpNativeModule;
import com.fenrerel.ecard.react.OnlineServerModule;
import com.fenrerel.ecard.react.ScreenModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's native modules and view managers, as JS reaches them. */
public class ECardReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>(Arrays.<NativeModule>asList(
                new CallNativeModule(reactContext),
                new BugglyModule(reactContext),
                new MpNativeModule(reactContext),
                new OnlineServerModule(reactContext),
                new ScreenModule(reactContext),
                new SnowBallUiModule(reactContext)
        ));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>(Arrays.<ViewManager>asList(
        ));
    }
}
