/*
 * Gets a one-off device location through LocationManager, reverse-geocodes it into an Address and
 * passes it to OifiUiConfig.onAndroidLocGet, tied to a Lifecycle. permissionGrant asks for a
 * single fix when no address is held yet, or when forced, and only if coarse-location permission
 * is granted. The fix is geocoded on a new thread; onAddressGet stores the result and delivers it
 * at once if the owner is at least STARTED. Otherwise the next ON_START delivers the stored
 * address, and every later ON_START delivers it again.
 */
package com.miterix.ui2.oifisdk.live;

import android.Manifest;
import android.annotation.SuppressLint;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui2.oifisdk.OifiUiConfig;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;

import java.util.Locale;

/**
 * desc   : Android定位
 */
public class AndroidLocObserver implements OifiBaseLocObserver {
    private static final String TAG = "LocationObserver";

    private Lifecycle            mLifecycle;
    private LocationManager      mLocationManager;
    /**
     * Becomes true once an address has been geocoded; while it is true, permissionGrant sends no
     * new request unless forced.
     */
    private boolean              isLocationGrant;
    private android.location.Address  mAddress;
    private boolean              permissionGrant;

    public AndroidLocObserver(Lifecycle lifecycle) {
        mLifecycle = lifecycle;
        // Registering lets the annotated methods below receive lifecycle events.
        mLifecycle.addObserver(this);
        mLocationManager = (LocationManager) OifiUiSDK.getContext().getSystemService(Context.LOCATION_SERVICE);
        mAddress = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {
        // Repeats the last address each time the owner starts again, so a result that arrived
        // while stopped is still delivered.
        if (isLocationGrant && mAddress!=null){
            onLocationGet(mAddress);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void permissionGrant(boolean forceUpdate) {
        // Forcing only clears the flag; the old mAddress stays in place until a new geocode
        // replaces it.
        if (forceUpdate){
            isLocationGrant = false;
        }
        if (!isLocationGrant){
            if (OifiLibUtils.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)){
                Log.d(TAG, "requestSingleUpdate: ");
                // Asks for one fix matching getCriteria, delivered to locationListener on the main
                // thread.
                mLocationManager.requestSingleUpdate(getCriteria(), locationListener, Looper.getMainLooper());
            }else {
                setLog("location: permission error");
            }
        }
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            //获取到经纬度，然后通过逆地理编码code， 获取具体的位置信息
            Log.d(TAG, "经度：" + location.getLongitude() + "\t" +
                    "纬度：" + location.getLatitude());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Geocoding blocks, so it runs on a separate thread. It takes the first of up
                    // to 10 results; an empty or null result throws, is printed, and stores no
                    // address.
                    Geocoder geocoder = new Geocoder(OifiUiSDK.getContext(), Locale.CHINESE);
                    try {
                        Address address = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10).get(0);
                        // This runs on the worker thread, so onAddressGet checks the lifecycle
                        // state and calls onLocationGet from that thread.
                        onAddressGet(address);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(TAG, "onStatusChanged: "+provider+"\t"+status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d(TAG, "onProviderEnabled: ");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d(TAG, "onProviderDisabled: ");
        }
    };

    private void onAddressGet(Address address){
        Log.d(TAG, "onAddressGet: "+address);
        mAddress = address;
        isLocationGrant = true;
        // When the owner is not started, delivery waits for start().
        if (mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)){
            onLocationGet(mAddress);
        }
    }

    public void onLocationGet(Address address) {
        OifiUiConfig.onAndroidLocGet(address);
    }

    /**
     * 返回查询条件
     *
     */
    private Criteria getCriteria() {
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求速度
        criteria.setSpeedRequired(false);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(false);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    private void setLog(String txt){
        Log.d(TAG, txt);
    }
}
