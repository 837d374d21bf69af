/*
 * Registers the splash ad view with React Native under the name "RCTGdtSplashView" and turns each
 * of its listener events into JavaScript events. Each event name is sent twice: once as a view
 * event tied to the view's id, and once as a global device event. The exported constants map four
 * event names to bubbled registration names, so JavaScript props with those names receive them.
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

public class RCTGdtSplashViewManager extends ViewGroupManager<RCTGdtSplashView> {

    @Override
    protected RCTGdtSplashView createViewInstance(ThemedReactContext reactContext) {
        return new RCTGdtSplashView(reactContext);
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final RCTGdtSplashView view) {
        super.addEventEmitters(reactContext, view);

        // The listener is attached here, after the view's constructor has already begun fetching
        // the ad.
        view.setListener(new RCTGdtSplashView.SplashViewListener() {
            @Override
            public void onEvent(final String eventName) {
                final WritableMap event = Arguments.createMap();
                // Both payloads are empty maps, so the event name is the only information sent.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, event);

                WritableMap params = Arguments.createMap();
                // Device events are global, so any JavaScript subscriber to this name receives it,
                // not only the props of this view.
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);

            }

        });
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Each entry maps a native event name to a bubbled prop of the same name. For example,
        // "onClosed" from the view reaches an onClosed prop.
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

    @Override
    public String getName() {
        // JavaScript must request its native component by this exact name.
        return "RCTGdtSplashView";
    }
}
