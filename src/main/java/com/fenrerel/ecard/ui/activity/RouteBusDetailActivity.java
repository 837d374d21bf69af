/*
 * Lists the steps of the transit route held in MapUtil.route, framed by a start row and an end
 * row, and opens a map view or a follow-up screen on tap. onSetContent builds the rows into
 * item_container while summing walking distance, then writes a summary line. Row taps go to a
 * single RouteMapFragment that is reused for the life of the screen, and the back key closes that
 * fragment before leaving. MapUtil.route, startPosition and endPosition must be set before launch,
 * because they are read without checks.
 */
package com.fenrerel.ecard.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.fenrerel.activities.BaseFragmentActivity;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.ui.fragment.RouteMapFragment;
import com.fenrerel.ecard.utils.JsonUtil;
import com.fenrerel.ecard.utils.MapUtil;
import com.fenrerel.ecard.utils.SystemUtil;
import com.fenrerel.utils.ViewUtil;

import java.util.List;

public class RouteBusDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    ViewGroup viewGroup;

    @Override
    protected void onDestroy() {
		super.onDestroy();
		viewGroup = null;
		fragment = null;
	}

	@Override
    protected void onSetContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bus_detail);
        setTitle("换乘详情");
        viewGroup = (ViewGroup) findViewById(R.id.item_container);
        // The shared route is cast to TransitRouteLine, so it must be a transit route.
        TransitRouteLine route = (TransitRouteLine) MapUtil.route;
        ViewUtil.setTextFieldValue(this, R.id.route_title, JsonUtil.getBusInfo(route));

        walking = 0;
        addStart(true);
        int index = 0;
        for (TransitRouteLine.TransitStep step : route.getAllStep()) {
            addView(step, index++);
            if (step.getVehicleInfo() == null) {
                // Steps without vehicle info count as walking, and their distances add up to the
                // walking total.
                walking += step.getDistance();
            }
        }
        addStart(false);
        // Duration is in seconds and is floored to whole minutes, so 1530 s shows 25分钟.
        ViewUtil.setTextFieldValue(this, R.id.route_detail, String.format("%d分钟 | %s | 步行%d米", route.getDuration() / 60,
                MapUtil.getDistance(route.getDistance()), walking));
    }

    private void addStart(boolean isStart) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View routeTypeView = layoutInflater.inflate(R.layout.item_route_transit_detail, null);
        // The start row points at step 0 and the end row at the last step index, so a route with 4
        // steps gives 3. Tapping either row opens the map fragment at that step.
        routeTypeView.findViewById(R.id.route).setTag(isStart?0:MapUtil.route.getAllStep().size() - 1);
        routeTypeView.findViewById(R.id.route).setOnClickListener(this);

        TextView titleView = (TextView) routeTypeView.findViewById(R.id._text_view);
        ImageView imageView = (ImageView) routeTypeView.findViewById(R.id._image_view);
        titleView.setText(isStart ? MapUtil.startPosition:MapUtil.endPosition);
        imageView.setImageResource(isStart?R.drawable.nav_route_start_point1 : R.drawable.nav_route_end_point1);
        viewGroup.addView(routeTypeView);
        // Endpoint rows hide the nav control, so only step rows can start navigation or open the
        // live bus screen.
        routeTypeView.findViewById(R.id.nav).setVisibility(View.GONE);
    }

    private void addView(TransitRouteLine.TransitStep step, int index) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View routeTypeView = layoutInflater.inflate(R.layout.item_route_transit_detail, null);
        MapUtil.initRouteView(routeTypeView, index, step, this,
                (List<TransitRouteLine.TransitStep>) MapUtil.route.getAllStep(), MapUtil.route.getAllStep().size());
        routeTypeView.findViewById(R.id.route).setTag(index);
        routeTypeView.findViewById(R.id.route).setOnClickListener(this);
        viewGroup.addView(routeTypeView);
    }

    int walking;

    private RouteMapFragment fragment;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.route) {
            if (fragment == null) {
                fragment = new RouteMapFragment();
            }
            // Each row's route view carries an Integer step index as its tag, while the nav view's
            // tag is cast to a TransitStep instead.
            int index = (Integer) v.getTag();
            RouteMapFragment.callFragment(this, fragment, index);
        } else if (v.getId() == R.id.nav) {
            TransitRouteLine.TransitStep step = (TransitRouteLine.TransitStep) v.getTag();
            // A walking step opens navigation, and a transit step opens the live bus screen for
            // its line and stops.
            if (step.getVehicleInfo() == null) {
                MapUtil.startNavi(this, step);
            } else {
                RealBusActivity.start(this, step);
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean isReturn = true;
    	// Back closes the fragment only while it is visible, and the key is then consumed;
    	// otherwise the base class handles the key.
    	if(keyCode == KeyEvent.KEYCODE_BACK && fragment != null && fragment.isVisible()){
    		SystemUtil.removeFragment(RouteBusDetailActivity.this, fragment, true);
    	}else{
    		isReturn = super.onKeyDown(keyCode, event);
    	}
    	return isReturn;
    }
}
