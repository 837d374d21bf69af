/*
 * Fragment that draws one route on a map, with a ViewPager of its steps underneath. The route and
 * the starting step index come from the static fields MapUtil.route and MapUtil.seletedIndex, not
 * from fragment arguments. initMapView picks an overlay by the route's runtime class and sets
 * type, and type then decides the pager item layout and how each page is filled. Once the map has
 * loaded, the camera fits the selected step's waypoints and the pager jumps to that step; each
 * later page selection fits the camera again. The camera is saved and restored under the same keys
 * as BaseMapActivity, and location fixes arrive between onResume and onPause.
 */
package com.fenrerel.ecard.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.fenrerel.baidumaplib.interfaces.ILocationService;
import com.fenrerel.baidumaplib.models.LocationService;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.ui.activity.RealBusActivity;
import com.fenrerel.ecard.utils.MapUtil;
import com.fenrerel.ecard.utils.SystemUtil;
import com.fenrerel.interfaces.ILocalData;
import com.fenrerel.interfaces.IViewPagerDataProviderListener;
import com.fenrerel.models.LocalData;
import com.fenrerel.models.ViewPagerDataProvider;

import java.util.Iterator;
import java.util.List;

public class RouteMapFragment extends Fragment implements BaiduMap.OnMapLoadedCallback,ILocationService.ILocationListener,IViewPagerDataProviderListener<RouteStep>, View.OnClickListener{
	/**
	 * Stores the index in the static field before the fragment is added; onMapLoaded reads it
	 * later. MapUtil.route is not set here and must already hold the route.
	 */
	public static void callFragment(FragmentActivity context,RouteMapFragment fragment,int selectedIndex){
		MapUtil.seletedIndex = selectedIndex;
		SystemUtil.addFragment(context, R.id._container, fragment, true,false);
	}
	/**
	 * Copy of MapUtil.route taken in initMapView. adjustMap and onViewPagerCreateView read
	 * MapUtil.route directly instead.
	 */
	RouteLine<?> route = null;
	OverlayManager routeOverlay = null;
	TextView popupText = null; // 泡泡view

	ViewPagerDataProvider<RouteStep> dataProvider;
	/**
	 * 0 for transit, 1 for driving, 2 for any other route, which is treated as walking.
	 */
	private int type;

	ViewPager viewPager;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.activity_route_map, null);
		/**
		 * 缩放
		 */
		view.findViewById(R.id.map_location).setOnClickListener(locatonClickListener);
		view.findViewById(R.id.map_zoomin).setOnClickListener(zoomIn);
		view.findViewById(R.id.map_zoomout).setOnClickListener(zoomOut);
		
		// Must run before layoutId is chosen, because initMapView is where type and route are set;
		// in the other order the layout would always use type 0.
		createMapView(view);
		
		viewPager = (ViewPager) view.findViewById(R.id._view_pager);
		int layoutId = type == 0 ? R.layout.item_route_transit_detail : R.layout.item_driving_detail;

		dataProvider = new ViewPagerDataProvider<RouteStep>(inflater,layoutId, this);
		viewPager.setAdapter(dataProvider);
		viewPager.setOnPageChangeListener(dataProvider);
		// Unchecked cast of the route's step list to the pager's element type.
		dataProvider.setData((List<RouteStep>) route.getAllStep());
		
		view.findViewById(R.id._next).setOnClickListener(this);
		view.findViewById(R.id._prev).setOnClickListener(this);
		view.findViewById(R.id._title_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SystemUtil.removeFragment(getActivity(), RouteMapFragment.this, true);
				
			}
		});
		
		return view;
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		mMapView.onDestroy();
		// The null check also covers a fragment destroyed before onCreateView created the
		// provider.
		if(dataProvider!=null){
			dataProvider.destroy();
			dataProvider = null;
		}
		viewPager = null;
	}
	
	public void onPrev(View view){
		// On the first page this does nothing.
		if(viewPager.getCurrentItem()>0){
			viewPager.setCurrentItem(viewPager.getCurrentItem()-1,true);
		}
	}
	public void onNext(View view){
		// With 5 steps the count is 5, so the pager only moves forward from pages 0 to 3.
		if(viewPager.getCurrentItem()<dataProvider.getCount()-1){
			viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
		}
	}

	protected MapView mMapView;
	protected BaiduMap mBaiduMap;

	
	protected void createMapView(View view){
		BaiduMapOptions opts = new BaiduMapOptions();
		opts.zoomControlsEnabled(false);
		mMapView = new MapView(getActivity(), opts);
		((ViewGroup) view.findViewById(R.id._container)).addView(mMapView);

		initMapView(mMapView);

	}

	protected void initMapView(MapView mapView) {
		ILocalData localData = LocalData.read();
		float zoom = localData.getFloot(ZOOM, 15);
		double lat = Double.parseDouble(localData.getString(LAT,"24.496503909308"));
		double lng = Double.parseDouble(localData.getString(LNG,"118.15870558854"));
		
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
		route = MapUtil.route;
		// The branches differ only in overlay class and type value. Each overlay also becomes the
		// marker click listener and is added to the map at once.
		if (route instanceof TransitRouteLine) {
			type = 0;
			TransitRouteOverlay transitRouteOverlay  = new TransitRouteOverlay(mBaiduMap);
			
			mBaiduMap.setOnMarkerClickListener(transitRouteOverlay);
			routeOverlay = transitRouteOverlay;
			transitRouteOverlay.setData((TransitRouteLine) route);
			transitRouteOverlay.addToMap();
		} else if (route instanceof DrivingRouteLine) {
			
			type =1;
			DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(mBaiduMap);
			routeOverlay = drivingRouteOverlay;
			mBaiduMap.setOnMarkerClickListener(drivingRouteOverlay);
			drivingRouteOverlay.setData((DrivingRouteLine) route);
			drivingRouteOverlay.addToMap();
		} else {
			WalkingRouteOverlay walkingRouteOverlay;
			type =2;
			walkingRouteOverlay = new WalkingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(walkingRouteOverlay);
			routeOverlay = walkingRouteOverlay;
			walkingRouteOverlay.setData((WalkingRouteLine) route);
			walkingRouteOverlay.addToMap();
		}
		
	}
	/**
	 * Same first-fix rule as BaseMapActivity: the location button stays inactive until this turns
	 * false.
	 */
	boolean isFirstLoc = true; // 是否首次定位
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
		LocationService.getInstance().startLocation(this);
		
	}
	@Override
	public void onPause() {
		// 保存当前地图状态
		MapStatus status = mBaiduMap.getMapStatus();
		
		// Same keys and string format as BaseMapActivity, so both screens share one saved camera.
		LocalData.write().putFloat(ZOOM, status.zoom).putString(LAT, String.valueOf(status.target.latitude)).putString(LNG, String.valueOf(status.target.longitude)).destroy();
		mMapView.onPause();
		LocationService.getInstance().stopLocation();
		super.onPause();
		
	}
	
	/**
	 * Fits the camera to every waypoint of one step. For example, step 2 with three waypoints
	 * gives bounds that cover those three points. If step is not below the list size, no point is
	 * included.
	 */
	protected void adjustMap(int step){
		List<? extends RouteStep> list = (List<? extends RouteStep>) MapUtil.route.getAllStep();
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		if(list.size()>step){
			Iterator<LatLng> ite = list.get(step).getWayPoints().iterator();
			LatLng pos ;
			while(ite.hasNext()){
				pos =  ite.next();
				builder.include(pos);
			}
		}
		
		LatLngBounds bounds = builder.build();
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds);
		
		mBaiduMap.animateMapStatus(u);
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
				if(!isFirstLoc){
					MyLocationData locData = mBaiduMap.getLocationData();
					LatLng ll = new LatLng(locData.latitude,locData.longitude);
					moveToCenter(ll);
				}
			}
	};
	@Override
	public void onMapLoaded() {
		// The camera is fitted first, then the pager is moved to the same step chosen in
		// callFragment.
		adjustMap(MapUtil.seletedIndex);
		viewPager.setCurrentItem(MapUtil.seletedIndex);
	}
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
	protected void onFirstLocatonComplete(MyLocationData data){
		
	}


	protected void moveToCenter(LatLng ll){
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		mBaiduMap.animateMapStatus(u);
	}
	public static final String ZOOM = "zoom";
	public static final String LAT = "lat";
	public static final String LNG = "lng";
	
	@Override
	public void onViewPagerDestroyView(View view, int position) {
		
	}
	@Override
	public void onViewPagerCreateView(View view, int position, RouteStep data) {
		// Transit pages are filled by MapUtil.initRouteView, which gets the whole step list and
		// its size as well. Driving and walking pages only show the step's instructions in
		// _text_view.
		if(type==0){
			// 初始化公交的界面
			MapUtil.initRouteView(view, position, (TransitRouteLine.TransitStep)data,this,(List<TransitRouteLine.TransitStep>) MapUtil.route.getAllStep(),MapUtil.route.getAllStep().size());
		}else if(type==1){
			DrivingRouteLine.DrivingStep step = (DrivingRouteLine.DrivingStep) data;
			TextView text = (TextView) view.findViewById(R.id._text_view);
			text.setText(step.getInstructions());
		}else{
			WalkingRouteLine.WalkingStep step = (WalkingRouteLine.WalkingStep) data;
			TextView text = (TextView) view.findViewById(R.id._text_view);
			text.setText(step.getInstructions());
		}
		
	}
	@Override
	public void onViewPagerPageSelect(View view, int position, RouteStep data) {
		// Keeps the map in step with the pager: each selected page refits the camera to that step.
		adjustMap(position);
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id._next:
			onNext(v);
			break;
		case R.id._prev:
			onPrev(v);
			break;
		case R.id.nav:
			
			// Expects the clicked view's tag to hold a TransitStep. A step with no vehicle info
			// goes to MapUtil.startNavi; any other step opens RealBusActivity.
			TransitRouteLine.TransitStep step = (TransitRouteLine.TransitStep) v.getTag();
			if(step.getVehicleInfo()==null){
				MapUtil.startNavi(getActivity(), step);
			}else{
				RealBusActivity.start(getActivity(), step);
			}
			
			break;
		}
	}
}
