package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a route: the way points of all its steps, in order.
 */
public abstract class RouteOverlay<T extends RouteLine<? extends RouteStep>> extends OverlayManager {
	private T mRouteLine;

	public RouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(T routeLine) {
		mRouteLine = routeLine;
	}

	@Override
	protected List<LatLng> getOverlayPoints() {
		List<LatLng> points = new ArrayList<LatLng>();
		if (mRouteLine != null && mRouteLine.getAllStep() != null) {
			for (RouteStep step : mRouteLine.getAllStep()) {
				if (step.getWayPoints() != null) {
					points.addAll(step.getWayPoints());
				}
			}
		}
		return points;
	}
}
