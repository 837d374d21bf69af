package com.fenrerel.baidumaplib.interfaces;

import com.baidu.location.BDLocation;
import com.fenrerel.baidumaplib.models.vos.MyLocationInfo;

/**
 * Device location: continuous fixes for a map, or one fix with its address.
 */
public interface ILocationService {

	void startLocation(ILocationListener listener);

	void stopLocation();

	void startLocationOnce(IMyLocationListener listener);

	interface ILocationListener {
		/** direction: bearing in degrees, clockwise from north. */
		void onReceiveLocation(BDLocation location, float direction);
	}

	interface IMyLocationListener {
		void onReceiveLocation(MyLocationInfo info);
	}
}
