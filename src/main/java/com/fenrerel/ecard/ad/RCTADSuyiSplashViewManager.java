/*
 * Registers the ADSuyi splash view with React Native under the name RCTADSuyiSplashView and relays
 * its event keys to JavaScript. createViewInstance builds the view, which starts loading at once.
 * addEventEmitters sets the listener only afterwards, which is why the view posts its
 * setup-failure key instead of sending it during construction. Each key is sent both as a
 * component event on the view's tag and as a global device event with the same name.
 */
package com.fenrerel.ecard.ad;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

import javax.annotation.Nullable;

public class RCTADSuyiSplashViewManager extends ViewGroupManager<RCTADSuyiSplashView> {
    @Override
    protected RCTADSuyiSplashView createViewInstance(ThemedReactContext reactContext) {
        return new RCTADSuyiSplashView(reactContext);
    }

    @Override
    public String getName() {
        return "RCTADSuyiSplashView";
    }


    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final RCTADSuyiSplashView view) {
        super.addEventEmitters(reactContext, view);
        view.setListener(new RCTADSuyiSplashView.SplashViewListener() {
            @Override
            public void onEvent(String key) {
                // Payloads are empty. Separate maps are built because a WritableMap can be sent
                // across the bridge only once.
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), key, event);
                WritableMap event1 = Arguments.createMap();
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(key, event1);

            }
        });

    }
    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Unlike the banner manager, this table also has onAdReceive, which the splash view sends
        // on both receive and expose. Each key maps to a bubbled prop of the same name.
        return MapBuilder.<String, Object>builder()
                .put(
                        "onSkipClicked",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onSkipClicked")))
                .put(
                        "onAdClicked",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAdClicked")))
                .put(
                        "onClosed",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onClosed")))
                .put(
                        "onLoadFail",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onLoadFail")))
                .put(
                        "onAdReceive",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAdReceive")))
                .build();
    }
}
