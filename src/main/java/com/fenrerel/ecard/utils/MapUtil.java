package com.fenrerel.ecard.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.fenrerel.ecard.R;
import com.fenrerel.utils.Alert;

import java.util.List;
import java.util.Locale;

/**
 * The route being looked at, shared by the route screens, and the helpers that show it.
 */
public class MapUtil {
	/** The route chosen on the plan screen. */
	public static RouteLine<?> route;
	/** The step the map fragment opens at. */
	public static int seletedIndex;
	public static String startPosition;
	public static String endPosition;

	/** 850 -> "850米", 1234 -> "1.2公里". */
	public static String getDistance(int meters) {
		if (meters < 1000) {
			return meters + "米";
		}
		return String.format(Locale.US, "%.1f公里", meters / 1000f);
	}

	/**
	 * Fills one step row: what to do (ride a line between two stops, or walk to the next ride's
	 * stop or to the end), its icon, and the nav button, tagged with the step, that navigates a walk
	 * or opens the live buses of a ride.
	 */
	public static void initRouteView(View view, int index, TransitStep step, View.OnClickListener listener,
			List<TransitStep> steps, int size) {
		TextView text = (TextView) view.findViewById(R.id._text_view);
		ImageView image = (ImageView) view.findViewById(R.id._image_view);
		View nav = view.findViewById(R.id.nav);
		if (step.getVehicleInfo() != null) {
			text.setText(String.format("乘坐%s，在%s上车，在%s下车", step.getVehicleInfo().getTitle(),
					step.getEntrance().getTitle(), step.getExit().getTitle()));
			image.setImageResource(R.drawable.route_step_bus);
			if (nav instanceof TextView) {
				((TextView) nav).setText("实时公交");
			}
		} else {
			String to = index + 1 < size ? steps.get(index + 1).getEntrance().getTitle() : endPosition;
			text.setText(String.format("步行%s到达%s", getDistance(step.getDistance()), to));
			image.setImageResource(R.drawable.route_step_walk);
			if (nav instanceof TextView) {
				((TextView) nav).setText("导航");
			}
		}
		nav.setVisibility(View.VISIBLE);
		nav.setTag(step);
		nav.setOnClickListener(listener);
	}

	/** Hands the walk's end point to the phone's map app, which navigates to it. */
	public static void startNavi(Activity activity, TransitStep step) {
		LatLng to = step.getExit().getLocation();
		Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)", to.latitude, to.longitude,
				to.latitude, to.longitude, Uri.encode(step.getExit().getTitle())));
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			Alert.showShortToast("没有可以导航的地图应用");
		}
	}
}
