/*
 * Lets the user compare transit, driving and walking routes between their current location and a
 * destination taken from the Intent's "data" extra, with one tab per mode. A one-shot location fix
 * fills the start point and then shows the tab pane. The first time each tab is shown it sets up
 * its list and starts a search on that mode's own RoutePlanSearch, and the route-plan callbacks
 * fill that tab's list. Per-mode flags decide whether a search may start, and the switch button
 * swaps start and end and searches the current mode again. Tapping a list item stores the route in
 * MapUtil.route and shows a map fragment, which the back key closes first.
 */
package com.fenrerel.ecard.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fenrerel.baidumaplib.interfaces.ILocationService.IMyLocationListener;
import com.fenrerel.baidumaplib.models.LocationService;
import com.fenrerel.baidumaplib.models.vos.MyLocationInfo;
import com.fenrerel.baidumaplib.models.vos.RouteSearchInfo;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.ui.fragment.RouteMapFragment;
import com.fenrerel.ecard.utils.JsonUtil;
import com.fenrerel.ecard.utils.MapUtil;
import com.fenrerel.ecard.utils.SystemUtil;
import com.fenrerel.interfaces.IListDataProviderListener;
import com.fenrerel.interfaces.IOnItemClickListener;
import com.fenrerel.utils.ActivityUtil;
import com.fenrerel.utils.Alert;
import com.fenrerel.utils.Alert.IOnSelectData;
import com.fenrerel.utils.ViewUtil;
import com.fenrerel.widget.StateListView;
import com.fenrerel.widget.TabPaneView;
import com.fenrerel.widget.TabPaneView.OnTabPaneViewSwitchListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanActivity extends FragmentActivity implements OnGetRoutePlanResultListener, IMyLocationListener, OnClickListener, IOnSelectData<TransitStep>, OnTabPaneViewSwitchListener {

	/**
	 * Indexed by mode, with 0 for transit, 1 for driving and 2 for walking; the flag arrays and
	 * the tab index use the same numbering.
	 */
	private RoutePlanSearch[] mSearch = null;

	StateListView<TransitRouteLine> _transitListView;
	StateListView<DrivingRouteLine> _drivintListView;
	StateListView<WalkingRouteLine> _walkingListView;

	private TabPaneView _tabPaneView;
	/**
	 * _searchProgress[i] is true from the moment a request for mode i is sent until that mode's
	 * result callback returns.
	 */
	private boolean[] _searchProgress;
	private boolean[] _resultSearched;
	/**
	 * True while the start is "my position"; swithPosition flips it, and onReceiveLocation uses it
	 * to decide which end the fix replaces.
	 */
	private boolean _isMyPositionToDest;
	private GeoInfo _startGeoInfo;
	private GeoInfo _endGeoInfo;
	/**
	 * Mode of the last search sent; the location fix and the switch button both search this mode
	 * again.
	 */
	private int _currentSearchType;
	private RouteSearchInfo info;

	private RouteMapFragment fragment;

	private EditText editSt, editEn;

	private IListDataProviderListener<TransitRouteLine> tDataProviderListener = new IListDataProviderListener<TransitRouteLine>() {

		@Override
		public void onInitializeView(View view, TransitRouteLine data, int position) {

			ViewUtil.setTextFieldValue(view, R.id.route_title, JsonUtil.getBusInfo(data));
			View route = view.findViewById(R.id.route);
			route.setTag(data);
			route.setOnClickListener(RoutePlanActivity.this);
			// Adds up the distance of the steps that have no vehicle, which are the walking legs;
			// for example, walks of 300 m and 150 m around one bus ride give 450.
			int walking = 0;
			for (TransitStep step : data.getAllStep()) {
				if (step.getVehicleInfo() == null) {
					walking += step.getDistance();
				}
			}
			// Duration is in seconds and the division truncates, so a 1250 s route shows 20
			// minutes.
			ViewUtil.setTextFieldValue(view, R.id.route_detail, String.format("%d分钟 | %s | 步行%d米", data.getDuration() / 60, MapUtil.getDistance(data.getDistance()), walking));

			// The real-time button carries the route as its tag, so onClick can list that route's
			// vehicle steps.
			View realData = view.findViewById(R.id.real_data);
			realData.setTag(data);
			realData.setOnClickListener(RoutePlanActivity.this);

		}
	};

	private IListDataProviderListener<DrivingRouteLine> dDataProviderListener = new IListDataProviderListener<DrivingRouteLine>() {

		@Override
		public void onInitializeView(View view, DrivingRouteLine data, int position) {
			ViewUtil.setTextFieldValue(view, R.id.route_distance, MapUtil.getDistance(data.getDistance()));
			ViewUtil.setTextFieldValue(view, R.id.route_time, (data.getDuration() / 60) + "分钟");
		}
	};

	private IListDataProviderListener<WalkingRouteLine> wDataProviderListener = new IListDataProviderListener<WalkingRouteLine>() {

		@Override
		public void onInitializeView(View view, WalkingRouteLine data, int position) {
			ViewUtil.setTextFieldValue(view, R.id.route_distance, MapUtil.getDistance(data.getDistance()));
			ViewUtil.setTextFieldValue(view, R.id.route_time, (data.getDuration() / 60) + "分钟");
		}
	};
	/**
	 * Only the transit search takes a city; the driving and walking options are given just the two
	 * points.
	 */
	public static final String CITY = "厦门";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_plan);
		ViewUtil.setTextFieldValue(RoutePlanActivity.this, R.id._title_text, "路线搜索");
		_isMyPositionToDest = true;
		findViewById(R.id._title_left).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		initParam();
	}

	protected void initParam() {
		_currentSearchType = 0;

		// The Intent must carry extras holding a RouteSearchInfo under "data", which supplies the
		// destination coordinates and name.
		info = (RouteSearchInfo) getIntent().getExtras().get("data");
		_endGeoInfo = new GeoInfo();
		_endGeoInfo.lat = info.destlat;
		_endGeoInfo.lng = info.destlng;
		_endGeoInfo.name = info.destName;

		editSt = (EditText) findViewById(R.id.route_start);
		editEn = (EditText) findViewById(R.id.route_end);

		MapUtil.startPosition = "我的位置";
		MapUtil.endPosition = info.destName;

		editSt.setText("我的位置");
		editEn.setText(info.destName);

		// One searcher per mode, all reporting to this activity; the callbacks are told apart by
		// their result type, not by which searcher sent them.
		mSearch = new RoutePlanSearch[3];
		_searchProgress = new boolean[3];
		_resultSearched = new boolean[3];
		for (int i = 0; i < 3; i++) {
			mSearch[i] = RoutePlanSearch.newInstance();
			mSearch[i].setOnGetRoutePlanResultListener(this);
		}
		// Searches cannot run before this fix arrives, because executeSearch returns while
		// _startGeoInfo is null.
		LocationService.getInstance().startLocationOnce(this);

		findViewById(R.id.route_switch).setOnClickListener(this);

	}

	@Override
	public void onTabPaneViewSwitch(View view, int index, boolean firstSwitch) {
		// Only the first display of a tab sets up its list and searches; switching back to it
		// later leaves the list unchanged.
		if (firstSwitch) {
			if (index == 0) {
				_transitListView = (StateListView<TransitRouteLine>) view;
				_transitListView.setMode(Mode.DISABLED);
				_transitListView.setItemRes(R.layout.item_bus_detail_with_read);
				_transitListView.setDataListener(tDataProviderListener);
				_transitListView.setOnItemClickListener(new IOnItemClickListener<TransitRouteLine>() {

					@Override
					public void onItemClick(Activity activity, TransitRouteLine data, int position) {
						if (fragment == null) {
							fragment = new RouteMapFragment();
						}
						// The tapped route goes into the shared slot before the fragment is shown;
						// the same fragment instance is reused for later taps.
						MapUtil.route = (RouteLine<?>) data;
						RouteMapFragment.callFragment(RoutePlanActivity.this, fragment, position);

					}
				});
				executeSearch(0);
			} else if (index == 1) {
				_drivintListView = (StateListView<DrivingRouteLine>) view;
				_drivintListView.setMode(Mode.DISABLED);
				_drivintListView.setItemRes(R.layout.item_route_plan_walking_plan);
				_drivintListView.setDataListener(dDataProviderListener);
				_drivintListView.setOnItemClickListener(new IOnItemClickListener<DrivingRouteLine>() {

					@Override
					public void onItemClick(Activity activity, DrivingRouteLine data, int position) {
						if (fragment == null) {
							fragment = new RouteMapFragment();
						}
						MapUtil.route = (RouteLine<?>) data;
						RouteMapFragment.callFragment(RoutePlanActivity.this, fragment, position);

					}
				});
				executeSearch(1);
			} else {
				_walkingListView = (StateListView<WalkingRouteLine>) view;
				_walkingListView.setMode(Mode.DISABLED);
				_walkingListView.setItemRes(R.layout.item_route_plan_walking_plan);
				_walkingListView.setDataListener(wDataProviderListener);
				_walkingListView.setOnItemClickListener(new IOnItemClickListener<WalkingRouteLine>() {

					@Override
					public void onItemClick(Activity activity, WalkingRouteLine data, int position) {
						if (fragment == null) {
							fragment = new RouteMapFragment();
						}
						MapUtil.route = (RouteLine<?>) data;
						RouteMapFragment.callFragment(RoutePlanActivity.this, fragment, position);

					}
				});
				executeSearch(2);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;
		// The do/while(false) lets the fragment branch break out with result still true, which
		// consumes back while the map fragment is visible; every other key falls through to the
		// default handling.
		do {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (fragment != null && fragment.isVisible()) {
					SystemUtil.removeFragment(this, fragment, true);
					break;
				}
			}
			result = super.onKeyDown(keyCode, event);

		} while (false);
		return result;
	}

	@Override
	protected void onDestroy() {
		// After _resultSearched is set to null, any executeSearch call made after destruction
		// returns at its first check.
		for (RoutePlanSearch search : mSearch) {
			search.destroy();
		}
		_resultSearched = null;
		super.onDestroy();
		fragment = null;
	}

	/**
	 * Sends a route search for one mode from _startGeoInfo to _endGeoInfo, marking the mode as in
	 * progress; the matching result callback clears that flag.
	 */
	private void executeSearch(int type) {
		// Skips a mode whose result is done or whose request is still pending, so a mode never has
		// two requests at once, and any search while an end is unknown or the screen is gone.
		if (_resultSearched == null || _startGeoInfo == null || _endGeoInfo == null || _resultSearched[type] || _searchProgress[type]) {
			return;
		}

		// The mode is recorded before sending, so the switch button and the location fix repeat
		// whichever mode was searched last.
		_currentSearchType = type;
		_searchProgress[type] = true;
		// Route ends are given by coordinates only; the GeoInfo names are not used in the search.
		PlanNode stNode = PlanNode.withLocation(new LatLng(_startGeoInfo.lat, _startGeoInfo.lng));
		PlanNode enNode = PlanNode.withLocation(new LatLng(_endGeoInfo.lat, _endGeoInfo.lng));

		switch (type) {
		case 0:
			mSearch[0].transitSearch(new TransitRoutePlanOption().from(stNode).city(CITY).to(enNode));
			break;
		case 1:
			mSearch[1].drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
			break;
		case 2:
			mSearch[2].walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// A null or failed result shows a toast, including the ambiguous-address case, which then
		// returns without touching the list. Only a successful result fills the list, and every
		// path clears the in-progress flag so this mode can be searched again.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Alert.showShortToast("抱歉，您搜索的路线没有搜索到建议路线");
		}
		if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			_searchProgress[0] = false;
			return;
		}
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			_transitListView.onRequestSuccess(result.getRouteLines(), true);
		}
		_searchProgress[0] = false;
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Alert.showShortToast("抱歉，您搜索的路线没有搜索到建议路线");
		}
		if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			_searchProgress[1] = false;
			return;
		}
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			_drivintListView.onRequestSuccess(result.getRouteLines(), true);
		}
		_searchProgress[1] = false;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Alert.showShortToast("抱歉，您搜索的路线没有搜索到建议路线");
		}
		if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			_searchProgress[2] = false;
			return;
		}
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

			_walkingListView.onRequestSuccess(result.getRouteLines(), true);
		}
		_searchProgress[2] = false;
	}

	private GeoInfo createGeoInfo(MyLocationInfo info) {
		GeoInfo geoInfo = new GeoInfo();
		geoInfo.lat = info.lat;
		geoInfo.lng = info.lng;
		geoInfo.name = info.address;
		return geoInfo;
	}

	@Override
	public void onReceiveLocation(MyLocationInfo info) {
		if (_isMyPositionToDest) {
			_startGeoInfo = createGeoInfo(info);
		} else {
			_endGeoInfo = createGeoInfo(info);
		}

		// The tab pane is wired only once a fix exists, so the tabs' first-display searches always
		// have a start point.
		_tabPaneView = (TabPaneView) findViewById(R.id._tab_pane_view);
		_tabPaneView.setListener(this);
		_tabPaneView.setCurrent(0);
		// If the tab setup has already sent a search for this mode, this call returns at the
		// in-progress check.
		executeSearch(_currentSearchType);

	}

	/**
	 * Swaps the text fields, the direction flag and the two GeoInfo objects together, so a
	 * location fix that arrives later still replaces the "my position" end.
	 */
	private void swithPosition() {
		String t = editEn.getText().toString();
		editEn.setText(editSt.getText().toString());
		editSt.setText(t);
		_isMyPositionToDest = !_isMyPositionToDest;
		GeoInfo tmp = _startGeoInfo;
		_startGeoInfo = _endGeoInfo;
		_endGeoInfo = tmp;

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.route_switch) {
			swithPosition();
			// Only the current mode is searched again here; tabs that were already filled keep
			// their old lists until searched again.
			executeSearch(_currentSearchType);
		} else if (v.getId() == R.id.real_data) {
			// Collects the steps that have a vehicle; a single one opens real-time info directly,
			// and any other count, including zero, opens a picker whose choice comes back through
			// onSelectData.
			TransitRouteLine line = (TransitRouteLine) v.getTag();

			List<TransitStep> vs = new ArrayList<TransitStep>();
			for (TransitStep step : line.getAllStep()) {
				VehicleInfo info = step.getVehicleInfo();
				if (info != null) {
					vs.add(step);
				}
			}
			if (vs.size() == 1) {
				gotoReal(vs.get(0));
			} else {
				Alert.showSelect(this, vs, this);
			}

		} else if (v.getId() == R.id.route) {
			// Tapping the route itself stores it in the shared slot and opens the bus detail
			// screen.
			MapUtil.route = (RouteLine<?>) v.getTag();
			ActivityUtil.startActivity(this, RouteBusDetailActivity.class);
		}
	}

	private void gotoReal(TransitStep data) {
		RealBusActivity.start(this, data);

	}

	@Override
	public void onSelectData(int position, TransitStep data) {
		gotoReal(data);
	}

	@Override
	public String getLabel(TransitStep data) {
		// The picker is only given steps with non-null vehicle info, so the label can read the
		// vehicle title directly.
		return data.getVehicleInfo().getTitle();
	}

	/**
	 * One end of the route, with its coordinates and a display name; start and end swap as whole
	 * objects.
	 */
	private class GeoInfo {

		double lat;
		double lng;
		String name;

	}
}
