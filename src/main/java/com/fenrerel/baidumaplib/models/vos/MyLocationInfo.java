package com.fenrerel.baidumaplib.models.vos;

import java.io.Serializable;

/**
 * One location fix with the address found for it ("" when none was).
 */
public class MyLocationInfo implements Serializable {
	public double lat;
	public double lng;
	public String address;
}
