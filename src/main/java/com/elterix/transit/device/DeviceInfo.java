package com.elterix.transit.device;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Device values sent to the gateway. MODEL may be replaced by the model the wallet reports.
 */
public class DeviceInfo {

    public static String BRAND = Build.BRAND;
    public static String MODEL = Build.MODEL;
    public static String OS_VERSION = Build.VERSION.RELEASE;

    /**
     * The ROM's own version property, else the build's display id.
     */
    public static String getRomVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            String version = (String) get.invoke(null, "ro.build.version.incremental", "");
            if (version != null && !version.isEmpty()) {
                return version;
            }
        } catch (Exception ignored) {
        }
        return Build.DISPLAY;
    }
}
