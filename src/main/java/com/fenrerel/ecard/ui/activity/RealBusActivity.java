/*
 * Shows live bus positions on one line between two stops. Callers launch it through a start
 * method, which packs the line, start and end names into the extras. onSetContent reads them back,
 * trims the stop names and asks ECardModel for an IDoudouBus that pushes results into
 * onReceiveLiveData. Those rows go into a ListDataProvider, which calls onInitializeView for each
 * row. The IDoudouBus field is shared by the checkbox, refresh and destroy handlers.
 */
package com.fenrerel.ecard.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.fenrerel.activities.BaseActivity;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.interfaces.IDoudouBus;
import com.fenrerel.ecard.models.DoudouBusModel;
import com.fenrerel.ecard.models.ECardModel;
import com.fenrerel.interfaces.IListDataProviderListener;
import com.fenrerel.models.ListDataProvider;
import com.fenrerel.models.LocalData;
import com.fenrerel.utils.ActivityUtil;
import com.fenrerel.utils.DateTimeUtil;
import com.fenrerel.utils.ViewUtil;

import java.util.List;

public class RealBusActivity extends BaseActivity implements IListDataProviderListener<DoudouBusModel.LineData>, DoudouBusModel.IDoudouBusData, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    String start, end;
    private CheckBox onlyMine;
    private ListDataProvider<DoudouBusModel.LineData> dataProvider;
    IDoudouBus doudouBus;
    private TextView refreshView;

    /**
     * Builds the launch from a route step: the vehicle title becomes the line, and the entrance
     * and exit titles become the stops. Each of these is dereferenced, so the step needs vehicle,
     * entrance and exit info.
     */
    public static void start(Context context, TransitRouteLine.TransitStep data) {
        String lineName = data.getVehicleInfo().getTitle();
        start(context, lineName, data.getEntrance().getTitle(), data.getExit().getTitle());
    }

    public static void start(Context context, String line, String start, String end) {
        Bundle bundle = new Bundle();
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("line", line);
        ActivityUtil.startActivity(context, RealBusActivity.class, bundle);
    }

    @Override
    protected void onSetContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_bus);
        String line = getIntent().getStringExtra("line");
        setTitle(line);
        onlyMine = (CheckBox) findViewById(R.id.show_mine);
        refreshView = (TextView) findViewById(R.id._id_refresh);
        refreshView.setText("加载中...");
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        // Drops one trailing 站 character from each stop name before it is shown and sent to the
        // query; a four-character name ending in 站 keeps its first three characters.
        if (start.endsWith("站")) {
            start = start.substring(0, start.length() - 1);
        }
        if (end.endsWith("站")) {
            end = end.substring(0, end.length() - 1);
        }
        ViewUtil.setTextFieldValue(this, R.id.route_start, start);
        ViewUtil.setTextFieldValue(this, R.id.route_end, end);
        dataProvider = new ListDataProvider<DoudouBusModel.LineData>(this, R.layout.item_real_bus, this);
        ListView listView = (ListView) findViewById(R.id._list_view);
        listView.setAdapter(dataProvider);
        doudouBus = ECardModel.getInstance().getReadBusData(this, line, start, end, this);
        // The saved choice is applied before the listener is attached, so restoring it neither
        // rewrites the preference nor calls setOnlyShowMyBus.
        boolean showMyBus = LocalData.read().getBoolean("show_my_bus", false);
        onlyMine.setChecked(showMyBus);
        onlyMine.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Persists the choice for the next visit, then passes it to setOnlyShowMyBus on the
        // running feed.
        LocalData.write().putBoolean("show_my_bus", isChecked).destroy();
        doudouBus.setOnlyShowMyBus(isChecked);
    }

    @Override
    protected void onDestroy() {
        // Stops the feed and drops the reference before the base class tears down.
        doudouBus.stop();
        doudouBus = null;
        super.onDestroy();
    }

    @Override
    public void onInitializeView(View view, DoudouBusModel.LineData data, int position) {
        ViewUtil.setTextFieldValue(view, R.id._text_view, data.name);
        TextView ariveCountView = (TextView) view.findViewById(R.id.arive_count);
        TextView comeCountView = (TextView) view.findViewById(R.id.come_count);
        ImageView imageView = (ImageView) view.findViewById(R.id._image_view);
        // Each count badge shows only when positive, as N followed by 辆, so 2 gives "2辆"; zero or
        // a negative count hides it.
        if (data.ariveCount > 0) {
            ariveCountView.setVisibility(View.VISIBLE);
            ariveCountView.setText(data.ariveCount + "辆");
        } else {
            ariveCountView.setVisibility(View.GONE);
        }

        if (data.comeCount > 0) {
            comeCountView.setVisibility(View.VISIBLE);
            comeCountView.setText(data.comeCount + "辆");
        } else {
            comeCountView.setVisibility(View.GONE);
        }
        // type picks the marker: 1 shows the start icon, any other positive value shows the end
        // icon, and zero or below hides it.
        if (data.type > 0) {
            imageView.setVisibility(View.VISIBLE);
            if (data.type == 1) {
                imageView.setImageResource(R.drawable.nav_route_result_start_point);
            } else {
                imageView.setImageResource(R.drawable.nav_route_result_end_point);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onReceiveLiveData(String time, List<DoudouBusModel.LineData> result) {
        ViewUtil.setTextFieldValue(this, R.id.id_time, time);
        // The refresh label becomes clickable only once the first data arrives, and its text
        // switches from the loading text to the current time.
        refreshView.setOnClickListener(this);
        dataProvider.setData(result, false);
        refreshView.setText(DateTimeUtil.getTime());
    }


    @Override
    public void onRefresStart() {
        // Puts the loading text back until the next onReceiveLiveData replaces it.
        refreshView.setText("加载中...");
    }

    @Override
    public void onClick(View v) {
        doudouBus.refresh();
    }

    @Override
    public void onReceiveData(ECardModel.RealBusData data) {
        ViewUtil.setTextFieldValue(this, R.id.id_time, data.time);
    }
}
