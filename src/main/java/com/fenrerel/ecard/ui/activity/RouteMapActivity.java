/*
 * Shows on a map the route stored in the shared MapUtil.route slot, choosing a transit, driving or
 * walking overlay by the route's runtime type. onSetContent sets the layout and wires the locate
 * and zoom buttons to listeners from the base class, then initParam builds the map, draws the
 * overlay and fits the camera to it. onDestroy clears the shared slot along with this screen's own
 * references.
 */
package com.fenrerel.ecard.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.ui.base.BaseMapActivity;
import com.fenrerel.ecard.utils.MapUtil;

public class RouteMapActivity extends BaseMapActivity {

	// UI相关
	Button mBtnPre = null; // 上一个节点
	Button mBtnNext = null; // 下一个节点

	int nodeIndex = -1; // 节点索引
	RouteLine<?> route = null;
	OverlayManager routeOverlay = null;
	TextView popupText = null; // 泡泡view

	@Override
	protected void onSetContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_route_map);
		findViewById(R.id.map_location).setOnClickListener(locatonClickListener);
		findViewById(R.id.map_zoomin).setOnClickListener(zoomIn);
		findViewById(R.id.map_zoomout).setOnClickListener(zoomOut);
		initParam();
	}

	protected void initParam() {
		createMapView();
		nodeIndex = -1;
		// The route is not passed in the Intent; the caller must put it in the static
		// MapUtil.route before this screen starts.
		route = MapUtil.route;
		if (route instanceof TransitRouteLine) {
			TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
			// The overlay also becomes the marker click listener, so taps on route markers are
			// handled by the overlay itself.
			mBaiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData((TransitRouteLine) route);
			overlay.addToMap();
			// zoomToSpan runs after addToMap so the camera fits the route that was just drawn.
			overlay.zoomToSpan();

		} else if (route instanceof DrivingRouteLine) {
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
			routeOverlay = overlay;
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData((DrivingRouteLine) route);
			overlay.addToMap();
			overlay.zoomToSpan();

		} else {
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData((WalkingRouteLine) route);
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing the static slot here means a later screen reading MapUtil.route sees null
		// instead of this route.
		MapUtil.route = null;
		route = null;
		routeOverlay = null;
		popupText = null;

		mBtnPre = null;
		mBtnNext = null;
		super.onDestroy();
	}

	@Override
	public void onMapLoaded() {

	}

}
