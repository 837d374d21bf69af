/*
 * Finds the newest last-known fix across the enabled system location providers, but only while the
 * SDK's location switch is on and fine or coarse location permission is granted. The newest fix is
 * kept in lastLocation across calls, so a provider reporting an older time never replaces it; stop
 * drops it.
 */
package com.miterix.swsdk.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.miterix.swsdk.BaseSoundSdk;
import com.miterix.swsdk.config.SoundSdkParams;

/**
 * 位置：允许定位且有定位权限时取系统最近一次位置
 */
public class LocationHelper {
    private static final LocationHelper instance = new LocationHelper();
    private Location lastLocation;

    public static LocationHelper getInstance() {
        return instance;
    }

    public synchronized Location getLastLocation() {
        Application app = BaseSoundSdk.getApplication();
        if (app == null || !SoundSdkParams.getInstance().isEnableLocation()) {
            return null;
        }
        if (!PermissionResult.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionResult.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return null;
        }
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        try {
            // getProviders(true) lists only enabled providers; a SecurityException ends the scan,
            // and whatever fix is cached so far is returned.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                    lastLocation = location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return lastLocation;
    }

    /**
     * 关闭定位后不再保留已取得的位置
     */
    public synchronized void stop() {
        lastLocation = null;
    }
}
