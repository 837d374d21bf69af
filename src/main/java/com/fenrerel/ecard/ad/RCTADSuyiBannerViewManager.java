/*
 * Registers the banner view with React Native under the name RCTADSuyiBannerView and wires its
 * events to JavaScript. React Native calls createViewInstance, which starts the ad load, and then
 * addEventEmitters, which installs the listener. Each key the view reports is dispatched twice:
 * once as a component event on the view's tag and once as a global device event under the same
 * name.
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

public class RCTADSuyiBannerViewManager extends ViewGroupManager<RCTADSuyiBannerView> {
    @Override
    protected RCTADSuyiBannerView createViewInstance(ThemedReactContext reactContext) {
        return new RCTADSuyiBannerView(reactContext);
    }

    @Override
    public String getName() {
        return "RCTADSuyiBannerView";
    }


    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final RCTADSuyiBannerView view) {
        super.addEventEmitters(reactContext, view);
        view.setListener(new RCTADSuyiBannerView.SplashViewListener() {
            @Override
            public void onEvent(String key) {
                // Both payloads are empty maps. A separate map is built for each send because a
                // WritableMap can cross the bridge only once.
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
        // Each entry binds a key to a bubbled prop of the same name, so receiveEvent can route it.
        // For example, the key onClosed reaches the JavaScript prop onClosed on this component.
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
