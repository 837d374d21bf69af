/*
 * Returns the most recent last-known fix across the enabled location providers, using the SDK-wide
 * context from OifiUiSDK. It never starts a location request, so the result can be old or null.
 */
package com.miterix.ui2.oifisdk.utils;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.miterix.ui.oifisdk.OifiUiSDK;

/**
 * 系统记录的最近一次位置
 */
public class LocationUtil {
    private static final LocationUtil INSTANCE = new LocationUtil();

    public static LocationUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 各定位源中最新的一次位置，无权限或无记录时为 null
     */
    @SuppressWarnings("MissingPermission")
    public Location getLastLocation() {
        Context context = OifiUiSDK.getContext();
        // Only coarse-location permission is checked. Without a context or that permission the
        // answer is null.
        if (context == null || !OifiLibUtils.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        Location best = null;
        // getProviders(true) lists only enabled providers, and any of them may have no stored fix.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            // The strictly later time wins, so on a tie the provider listed first is kept. Given
            // fixes at t=100 and t=250, the one at 250 is returned.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
