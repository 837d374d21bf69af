/*
 * Static location cache refreshed from LocationManager's last known fix whenever it is read; it
 * needs LifeManager.init so the application context exists.
 */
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
	private static long cachedTime;

	/** time: 定位的时间 (Location.getTime) */
	public static void setCachedLocation(LocationInfo info, long time) {
		cached = info;
		cachedTime = time;
	}

	/**
	 * 最近的定位: 缓存与系统最近一次的位置 (GPS, 其次网络) 中较新的一个; 都没有时为 0, 0 和空地址
	 */
	public static LocationInfo getCachedLocation() {
		LocationManager lm = (LocationManager) LifeManager.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		try {
			Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (l == null) {
				l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			// The system fix replaces the cache only when its Location time is newer, e.g. a
			// cached fix at 1000 ms is kept against a system fix at 900 ms.
			if (l != null && (cached == null || l.getTime() > cachedTime)) {
				setCachedLocation(new LocationInfo(l.getLatitude(), l.getLongitude(), ""), l.getTime());
			}
		} catch (SecurityException e) {
			// 没有定位权限
		}
		// The 0, 0 fallback is a new object each time and is never stored in the cache.
		return cached != null ? cached : new LocationInfo(0, 0, "");
	}
}
