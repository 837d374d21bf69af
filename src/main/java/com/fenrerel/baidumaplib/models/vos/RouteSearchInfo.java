package com.fenrerel.baidumaplib.models.vos;

import java.io.Serializable;

/**
 * The destination of a route search.
 */
public class RouteSearchInfo implements Serializable {
	public double destlat;
	public double destlng;
	public String destName;
}
