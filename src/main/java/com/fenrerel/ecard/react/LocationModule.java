/*
 * Gives JavaScript the location cached by LocationUtil, as a map with lat, lng and address keys,
 * through a single callback call.
 */
package com.fenrerel.ecard.react;

import com.ixtanix.map.LocationInfo;
import com.ixtanix.map.LocationUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class LocationModule extends ReactContextBaseJavaModule {

    public LocationModule( ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @Override
    public String getName() {
        return "LocationModule";
    }
    @ReactMethod
    public void getLocation(Callback callback) {
        // The cached value is read as it is; whatever LocationUtil last stored is what the
        // callback receives.
        LocationInfo info = LocationUtil.getCachedLocation();
        WritableMap map = Arguments.createMap();
        map.putDouble("lat", info.getLat());
        map.putDouble("lng", info.getLng());
        map.putString("address", info.getAddress());
        callback.invoke(map);
    }
}
