/*
 * Registers RCTSplashView with React Native under the name RCTSplashView and relays the keys it
 * reports to JavaScript. React Native calls createViewInstance, which starts the ad request, and
 * then addEventEmitters, which sets the listener. That listener sends each key both to the view's
 * component props by tag and to the global device emitter.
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

public class RCTSplashViewManager extends ViewGroupManager<RCTSplashView> {
    @Override
    protected RCTSplashView createViewInstance(ThemedReactContext reactContext) {
        return new RCTSplashView(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript must use this exact name with requireNativeComponent.
        return "RCTSplashView";
    }


    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final RCTSplashView view) {
        super.addEventEmitters(reactContext, view);
        view.setListener(new RCTSplashView.SplashViewListener() {
            @Override
            public void onEvent(String key) {
                // Each send gets its own empty map, since a WritableMap passed over the bridge
                // cannot be reused.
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
        // The four keys match the ones RCTSplashView sends: onSkipClicked, onAdClicked, onClosed
        // and onLoadFail. Each is bound to a bubbled prop of the same name so receiveEvent can
        // route it.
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
                .build();
    }
}
