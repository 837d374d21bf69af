/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a renderer that does not run here. The map draws nothing; it keeps the status, location and listeners the app sets. */
package com.baidu.mapapi.map;

/** An icon for the map; the map draws none. */
public final class BitmapDescriptor {
    private BitmapDescriptor() {
    }
}
