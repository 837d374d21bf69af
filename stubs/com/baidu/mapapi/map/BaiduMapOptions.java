/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a renderer that does not run here. The map draws nothing; it keeps the status, location and listeners the app sets. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }
}
