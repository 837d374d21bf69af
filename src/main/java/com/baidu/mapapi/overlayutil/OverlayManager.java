package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a set of points on a map and fits the map's view to them.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	protected final BaiduMap mBaiduMap;
	private final List<LatLng> mOverlayPoints = new ArrayList<LatLng>();

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	/** The points this overlay shows. */
	protected abstract List<LatLng> getOverlayPoints();

	/** Replaces what this overlay showed with its current points. */
	public final void addToMap() {
		mOverlayPoints.clear();
		mOverlayPoints.addAll(getOverlayPoints());
	}

	/** Centers and zooms the map so that every point added shows; does nothing before addToMap. */
	public final void zoomToSpan() {
		if (mOverlayPoints.isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng point : mOverlayPoints) {
			builder.include(point);
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
	}
}
