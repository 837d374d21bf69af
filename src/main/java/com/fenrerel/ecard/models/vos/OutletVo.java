package com.fenrerel.ecard.models.vos;

import java.io.Serializable;

/**
 * A service point: where it is and what it is called.
 */
public class OutletVo implements Serializable {
	public String name;
	public String address;
	public double lat;
	public double lng;
}
