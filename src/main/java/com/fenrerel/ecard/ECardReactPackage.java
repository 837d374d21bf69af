package com.fenrerel.ecard;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dranetro.react.buggly.BugglyModule;
import com.fenrerel.ecard.ad.RCTADSuyiBannerViewManager;
import com.fenrerel.ecard.ad.RCTADSuyiSplashViewManager;
import com.fenrerel.ecard.ad.RCTGdtSplashViewManager;
import com.fenrerel.ecard.ad.RCTSplashViewManager;
import com.fenrerel.ecard.react.AddressPickerModule;
import com.fenrerel.ecard.react.CallNativeModule;
import com.fenrerel.ecard.react.LocationModule;
import com.fenrerel.ecard.react.SnowBallUiModule;
import com.fenrerel.ecard.react.MpNativeModule;
import com.fenrerel.ecard.react.OnlineServerModule;
import com.fenrerel.ecard.react.ScreenModule;
import com.fenrerel.ecard.react.ECardNfcModule;
import com.fenrerel.ecard.react.RCTTySdkModule;
import com.fenrerel.ecard.react.view.RCTTySdkViewManager;

import org.vellator.android.pay.ZoomPayModule;

import zenmeza.ZenmeZaModule;

import java.util.ArrayList;
import java.util.List;

/** The app's native modules and view managers, as JS reaches them. */
public class ECardReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> list = new ArrayList<>();
        list.add(new CallNativeModule(reactContext));
        list.add(new BugglyModule(reactContext));
        list.add(new MpNativeModule(reactContext));
        list.add(new OnlineServerModule(reactContext));
        list.add(new ScreenModule(reactContext));
        list.add(new ZoomPayModule(reactContext));
        list.add(new ZenmeZaModule(reactContext));
        list.add(new ECardNfcModule(reactContext));
        list.add(new RCTTySdkModule(reactContext));
        list.add(new LocationModule(reactContext));
        list.add(new AddressPickerModule(reactContext));
        list.add(new SnowBallUiModule(reactContext));
        return list;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> list = new ArrayList<>();
        list.add(new RCTADSuyiBannerViewManager());
        list.add(new RCTADSuyiSplashViewManager());
        list.add(new RCTGdtSplashViewManager());
        list.add(new RCTSplashViewManager());
        list.add(new RCTTySdkViewManager());
        return list;
    }
}
