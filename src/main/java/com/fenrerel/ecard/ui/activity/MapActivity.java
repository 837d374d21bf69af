/*
 * Loads one category of service points and shows them both as map markers and as a list.
 * onSetContent builds the map, the overlay and the list adapter before loadOutlets runs, since the
 * answer fills outlets, which both the overlay and the adapter read. Tapping a list row opens
 * RoutePlanActivity with that point as the destination.
 */
package com.fenrerel.ecard.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.fenrerel.baidumaplib.models.vos.RouteSearchInfo;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.models.vos.OutletVo;
import com.fenrerel.ecard.ui.base.BaseMapActivity;
import com.fenrerel.interfaces.IListDataProviderListener;
import com.fenrerel.models.ListDataProvider;
import com.fenrerel.utils.ActivityUtil;
import com.fenrerel.utils.ViewUtil;
import com.google.gson.reflect.TypeToken;
import com.ixtanix.core.ApiJob;
import com.ixtanix.core.ApiListener;
import com.ixtanix.core.DMLib;

import java.util.ArrayList;
import java.util.List;

/**
 * The service points of one category (extra "data": 0 purchase, 1 recharge, 2 consume, 3 service)
 * on the map and in a list, from the app's API "outlets/list". Tapping a point plans a route to it.
 */
public class MapActivity extends BaseMapActivity implements IListDataProviderListener<OutletVo>, AdapterView.OnItemClickListener {
	/** Category 4 is the annual exam points (ExamPointActivity). */
	private static final String[] TITLES = {"购卡网点", "充值网点", "消费网点", "服务网点", "年审点"};

	private ListDataProvider<OutletVo> dataProvider;
	/**
	 * Shared by the list adapter and the overlay; its contents are replaced as a whole on each
	 * answer.
	 */
	private final List<OutletVo> outlets = new ArrayList<OutletVo>();
	private OverlayManager overlay;

	/**
	 * Extra "data", 0 when missing; it indexes TITLES, so it must be 0 to 4 or setTitle throws.
	 */
	protected int getCategory() {
		return getIntent().getIntExtra("data", 0);
	}

	@Override
	protected void onSetContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_map);
		setTitle(TITLES[getCategory()]);
		findViewById(R.id.map_location).setOnClickListener(locatonClickListener);
		findViewById(R.id.map_zoomin).setOnClickListener(zoomIn);
		findViewById(R.id.map_zoomout).setOnClickListener(zoomOut);
		createMapView();
		// Points are built from outlets each time they are asked for, so they follow the latest
		// answer.
		overlay = new OverlayManager(mBaiduMap) {
			@Override
			protected List<LatLng> getOverlayPoints() {
				List<LatLng> points = new ArrayList<LatLng>();
				for (OutletVo o : outlets) {
					points.add(new LatLng(o.lat, o.lng));
				}
				return points;
			}
		};
		dataProvider = new ListDataProvider<OutletVo>(this, R.layout.item_outlet, this);
		ListView listView = (ListView) findViewById(R.id._list_view);
		listView.setAdapter(dataProvider);
		listView.setOnItemClickListener(this);
		loadOutlets();
	}

	private void loadOutlets() {
		ApiJob job = DMLib.getJobManager().createObjectApi("outlets/list");
		job.put("category", getCategory());
		job.setApiListener(new ApiListener() {
			@Override
			public boolean onApiMessage(ApiJob job) {
				return false; // ApiJob shows it
			}

			@Override
			public boolean onJobError(ApiJob job) {
				return false; // ApiJob shows it
			}

			@Override
			public void onJobSuccess(ApiJob job) {
				// An answer arriving while the screen is closing is dropped, so a finishing
				// screen's map and list are not touched.
				if (isFinishing()) {
					return;
				}
				List<OutletVo> list = job.getData(new TypeToken<List<OutletVo>>() {
				}.getType());
				// A null list counts as empty: the old points are cleared and none are added.
				outlets.clear();
				if (list != null) {
					outlets.addAll(list);
				}
				dataProvider.setData(outlets, false);
				// Adds the markers, then fits the map so that every point is in view.
				overlay.addToMap();
				overlay.zoomToSpan();
			}
		});
		job.execute();
	}

	@Override
	public void onInitializeView(View view, OutletVo data, int position) {
		ViewUtil.setTextFieldValue(view, R.id._text_view, data.name);
		ViewUtil.setTextFieldValue(view, R.id.outlet_address, data.address);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's point goes to the route screen as a Serializable RouteSearchInfo under "data".
		OutletVo outlet = dataProvider.getItem(position);
		RouteSearchInfo info = new RouteSearchInfo();
		info.destlat = outlet.lat;
		info.destlng = outlet.lng;
		info.destName = outlet.name;
		Bundle b = new Bundle();
		b.putSerializable("data", info);
		ActivityUtil.startActivity(this, RoutePlanActivity.class, b);
	}

	@Override
	public void onMapLoaded() {
	}
}
