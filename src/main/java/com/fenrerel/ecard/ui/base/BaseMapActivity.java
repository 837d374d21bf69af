/*
 * Abstract activity base that places a map in the layout's _container view and restores the zoom
 * and centre last saved in local data, falling back to zoom 15 and fixed coordinates. Location
 * updates flow from LocationService into onReceiveLocation between onResume and onPause, and
 * onPause saves the current zoom and centre again. The first fix moves the map to the user and
 * fires a hook for subclasses. Subclasses must call createMapView before the activity resumes and
 * must supply onMapLoaded, which is registered here but not implemented.
 */
package com.fenrerel.ecard.ui.base;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.fenrerel.activities.BaseActivity;
import com.fenrerel.baidumaplib.interfaces.ILocationService;
import com.fenrerel.baidumaplib.models.LocationService;
import com.fenrerel.ecard.R;
import com.fenrerel.interfaces.ILocalData;
import com.fenrerel.models.LocalData;
import com.fenrerel.utils.Alert;

public abstract class BaseMapActivity extends BaseActivity implements ILocationService.ILocationListener,BaiduMap.OnMapLoadedCallback{
	private static final String LTAG = BaseMapActivity.class.getSimpleName();
	/**
	 * Storage keys shared by the save in onPause and the restore in initMapView; RouteMapFragment
	 * uses the same key strings.
	 */
	public static final String ZOOM = "zoom";
	public static final String LAT = "lat";
	public static final String LNG = "lng";
	protected MapView mMapView;
	protected BaiduMap mBaiduMap;
	/**
	 * Stays true until the first fix arrives, and the location button does nothing while it is
	 * true.
	 */
	boolean isFirstLoc = true; // 是否首次定位
	
	/**
	 * Needs a content view that contains _container. It must run before onResume and onPause,
	 * which use mMapView and mBaiduMap without checks.
	 */
	protected void createMapView(){
		BaiduMapOptions opts = new BaiduMapOptions();
		opts.zoomControlsEnabled(false);
		mMapView = new MapView(this, opts);
		((ViewGroup) findViewById(R.id._container)).addView(mMapView);

		initMapView(mMapView);

	}

	protected void initMapView(MapView mapView) {
		ILocalData localData = LocalData.read();
		// Coordinates are stored as strings, so they are parsed back here; a stored value that
		// cannot be parsed makes parseDouble throw.
		float zoom = localData.getFloot(ZOOM, 15);
		double lat = Double.parseDouble(localData.getString(LAT,"24.496503909308"));
		double lng = Double.parseDouble(localData.getString(LNG,"118.15870558854"));
		
		// The reader is released as soon as the three values are read.
		localData.destroy();
		
		LatLng p = new LatLng(lat, lng);
		MapStatus status = new MapStatus.Builder().target(p).zoom(zoom)
				.build();
		mBaiduMap = mapView.getMap();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
		mBaiduMap.setMyLocationEnabled(true);// 开启定位图层
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						MyLocationConfiguration.LocationMode.NORMAL, true, null));
		mBaiduMap.setOnMapLoadedCallback(this);
		Alert.showShortToast("正在定位...");
		
	}
	@Override
	protected void onPause() {
		// 保存当前地图状态
		MapStatus status = mBaiduMap.getMapStatus();
		// String.valueOf on a double gives text that parseDouble reads back to the same value, so
		// the camera comes back exactly where it was left.
		LocalData.write().putFloat(ZOOM, status.zoom).putString(LAT, String.valueOf(status.target.latitude)).putString(LNG, String.valueOf(status.target.longitude)).destroy();
		mMapView.onPause();
		// Stops fixes while paused; onResume registers this listener again.
		LocationService.getInstance().stopLocation();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
		LocationService.getInstance().startLocation(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}
	protected View.OnClickListener zoomIn = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory
					.zoomBy(1));
		}
	};

	protected View.OnClickListener zoomOut = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory
					.zoomBy(-1));
		}
	};
	protected View.OnClickListener locatonClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dot's data is only set in onReceiveLocation, so before the first fix there
				// is nothing to read here.
				if(!isFirstLoc){
					MyLocationData locData = mBaiduMap.getLocationData();
					LatLng ll = new LatLng(locData.latitude,locData.longitude);
					moveToCenter(ll);
				}
			}
	};

	@Override
	public void onReceiveLocation(BDLocation location, float direction) {
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(direction).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);
		if (isFirstLoc) {
			isFirstLoc = false;
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			moveToCenter(ll);
			onFirstLocatonComplete(locData);
		}
	}
	/**
	 * Empty hook, called once with the first fix.
	 */
	protected void onFirstLocatonComplete(MyLocationData data){
		
	}


	/**
	 * Changes only the target, so the current zoom is kept.
	 */
	protected void moveToCenter(LatLng ll){
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		mBaiduMap.animateMapStatus(u);
	}

}
