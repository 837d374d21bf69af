package com.ixtanix.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ixtanix.auto.LifeManager;

/**
 * 定位缓存
 */
public class LocationUtil {

	private static LocationInfo cached;

	public static void setCachedLocation(LocationInfo info) {
		cached = info;
	}

	/**
	 * 最近的定位; 没有缓存时取系统最近一次的位置 (GPS, 其次网络), 都没有时为 null
	 */
	public static LocationInfo getCachedLocation() {
		if (cached == null) {
			LocationManager lm = (LocationManager) LifeManager.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
			try {
				Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (l == null) {
					l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
				if (l != null) {
					cached = new LocationInfo(l.getLatitude(), l.getLongitude(), "");
				}
			} catch (SecurityException e) {
				// 没有定位权限
			}
		}
		return cached;
	}
}
