/*
 * Immutable location value: latitude, longitude and an address text, which is empty for positions
 * taken from the system's last known location.
 */
package com.ixtanix.map;

/**
 * 一次定位结果
 */
public class LocationInfo {

	private final double lat;
	private final double lng;
	private final String address;

	public LocationInfo(double lat, double lng, String address) {
		this.lat = lat;
		this.lng = lng;
		this.address = address;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getAddress() {
		return address;
	}
}
