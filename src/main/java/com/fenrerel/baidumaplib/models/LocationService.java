package com.fenrerel.baidumaplib.models;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.fenrerel.baidumaplib.interfaces.ILocationService;
import com.fenrerel.baidumaplib.models.vos.MyLocationInfo;
import com.ixtanix.map.LocationInfo;
import com.ixtanix.map.LocationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Location from the device's LocationManager (GPS and network providers). One map listener gets every
 * fix between startLocation and stopLocation; each startLocationOnce listener gets the next fix, with
 * its address, once. The providers are asked only while someone listens. Every fix is kept as
 * LocationUtil's cached location.
 */
public class LocationService implements ILocationService {
	private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
	private static LocationService instance;

	private final Context context;
	private final LocationManager manager;
	private ILocationListener listener;
	private final List<IMyLocationListener> onceListeners = new ArrayList<IMyLocationListener>();
	private boolean requesting;

	private final LocationListener deviceListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			onDeviceLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	private LocationService(Context context) {
		this.context = context.getApplicationContext();
		this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Called once by the application before any screen asks for the location. Asks for a first fix,
	 * which, like every fix, becomes LocationUtil's cached location.
	 */
	public static synchronized void init(Context context) {
		instance = new LocationService(context);
		instance.startLocationOnce(new IMyLocationListener() {
			@Override
			public void onReceiveLocation(MyLocationInfo info) {
			}
		});
	}

	public static LocationService getInstance() {
		if (instance == null) {
			throw new IllegalStateException("LocationService.init was not called");
		}
		return instance;
	}

	@Override
	public void startLocation(ILocationListener listener) {
		this.listener = listener;
		update();
	}

	@Override
	public void stopLocation() {
		listener = null;
		update();
	}

	@Override
	public void startLocationOnce(IMyLocationListener listener) {
		onceListeners.add(listener);
		update();
	}

	private void update() {
		boolean wanted = listener != null || !onceListeners.isEmpty();
		if (!wanted && requesting) {
			manager.removeUpdates(deviceListener);
			requesting = false;
		} else if (wanted && !requesting) {
			List<String> providers = manager.getAllProviders();
			for (String provider : PROVIDERS) {
				if (providers.contains(provider)) {
					try {
						manager.requestLocationUpdates(provider, 1000, 0, deviceListener, Looper.getMainLooper());
						requesting = true;
					} catch (SecurityException e) {
						// no location permission: asked again on the next start
					}
				}
			}
		}
	}

	private void onDeviceLocation(Location location) {
		MyLocationInfo info = new MyLocationInfo();
		info.lat = location.getLatitude();
		info.lng = location.getLongitude();
		info.address = findAddress(info.lat, info.lng);
		LocationUtil.setCachedLocation(new LocationInfo(info.lat, info.lng, info.address), location.getTime());
		if (listener != null) {
			BDLocation bd = new BDLocation();
			bd.setLatitude(info.lat);
			bd.setLongitude(info.lng);
			bd.setRadius(location.getAccuracy());
			listener.onReceiveLocation(bd, location.getBearing());
		}
		List<IMyLocationListener> once = new ArrayList<IMyLocationListener>(onceListeners);
		onceListeners.clear();
		update();
		for (IMyLocationListener l : once) {
			l.onReceiveLocation(info);
		}
	}

	private String findAddress(double lat, double lng) {
		if (!Geocoder.isPresent()) {
			return "";
		}
		try {
			List<Address> found = new Geocoder(context).getFromLocation(lat, lng, 1);
			if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
				return found.get(0).getAddressLine(0);
			}
		} catch (IOException e) {
			// no address service: the fix has no address
		}
		return "";
	}
}
