/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a renderer that does not run here. The map draws nothing; it keeps the status, location and listeners the app sets. */
package com.baidu.mapapi.map;

/** A change of the map status, applied to the status the map has. */
public abstract class MapStatusUpdate {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 21;

    abstract MapStatus apply(MapStatus current);

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
