/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a renderer that does not run here. The map draws nothing; it keeps the status, location and listeners the app sets. */
package com.baidu.mapapi.map;

/** The map behind a MapView: status, location layer and listeners. Nothing is drawn. */
public class BaiduMap {
    private MapStatus status = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;
    private boolean loaded;

    BaiduMap() {
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
    }

    /** Moves at once: there is no drawing to animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The view has been laid out: the map counts as loaded, once. */
    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Told of taps on the map's markers; the plain map has none to tap. */
    public interface OnMarkerClickListener {
    }
}
