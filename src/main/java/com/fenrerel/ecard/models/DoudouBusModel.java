package com.fenrerel.ecard.models;

import android.os.Handler;
import android.os.Looper;

import com.fenrerel.ecard.interfaces.IDoudouBus;
import com.fenrerel.models.LocalData;
import com.ixtanix.core.ApiJob;
import com.ixtanix.core.ApiListener;
import com.ixtanix.core.DMLib;

import java.util.ArrayList;
import java.util.List;

/**
 * Live buses of one line, from the app's API "bus/realtime" (line, start and end stop): the line's
 * stops in order, each with the buses at it and the buses on the way to it. Asked again every
 * REFRESH_INTERVAL until stop(), or at once on refresh().
 */
public class DoudouBusModel implements IDoudouBus {
	public static final long REFRESH_INTERVAL = 30 * 1000;

	/** One stop of the line: buses at it (ariveCount), buses coming to it (comeCount); type 1 is the boarding stop, 2 the stop to get off, 0 any other. */
	public static class LineData {
		public String name;
		public int ariveCount;
		public int comeCount;
		public int type;
	}

	public interface IDoudouBusData {
		/** time: when the buses were seen. */
		void onReceiveLiveData(String time, List<LineData> result);

		void onRefresStart();

		/** No live buses could be had: data.time tells why. */
		void onReceiveData(ECardModel.RealBusData data);
	}

	/** The answer of "bus/realtime". */
	static class LiveVo {
		String time;
		List<LineData> stops;
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String line;
	private final String start;
	private final String end;
	private IDoudouBusData listener;
	private boolean onlyMine;
	private LiveVo last;
	private int requestId;

	private final Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			refresh();
		}
	};

	public DoudouBusModel(String line, String start, String end, IDoudouBusData listener) {
		this.line = line;
		this.start = start;
		this.end = end;
		this.listener = listener;
		this.onlyMine = LocalData.read().getBoolean("show_my_bus", false);
		load();
	}

	@Override
	public void setOnlyShowMyBus(boolean onlyMine) {
		this.onlyMine = onlyMine;
		if (last != null && listener != null) {
			show();
		}
	}

	@Override
	public void stop() {
		listener = null;
		handler.removeCallbacks(refreshTask);
	}

	@Override
	public void refresh() {
		if (listener == null) {
			return;
		}
		handler.removeCallbacks(refreshTask);
		listener.onRefresStart();
		load();
	}

	private void load() {
		final int id = ++requestId;
		ApiJob job = DMLib.getJobManager().createObjectApi("bus/realtime");
		job.put("line", line);
		job.put("start", start);
		job.put("end", end);
		job.setApiListener(new ApiListener() {
			@Override
			public boolean onApiMessage(ApiJob job) {
				fail(id, job.getMessage());
				return true;
			}

			@Override
			public boolean onJobError(ApiJob job) {
				fail(id, job.getError());
				return true;
			}

			@Override
			public void onJobSuccess(ApiJob job) {
				// an answer to an older request, or one after stop(), is dropped
				if (id != requestId || listener == null) {
					return;
				}
				last = job.getData(LiveVo.class);
				show();
				handler.postDelayed(refreshTask, REFRESH_INTERVAL);
			}
		});
		job.execute();
	}

	private void fail(int id, String message) {
		if (id != requestId || listener == null) {
			return;
		}
		ECardModel.RealBusData data = new ECardModel.RealBusData();
		data.time = message;
		listener.onReceiveData(data);
		handler.postDelayed(refreshTask, REFRESH_INTERVAL);
	}

	private void show() {
		List<LineData> rows = new ArrayList<LineData>();
		boolean passed = false;
		for (LineData stop : last.stops) {
			LineData row = new LineData();
			row.name = stop.name;
			row.type = stop.type;
			// past the boarding stop a bus can no longer be taken
			row.ariveCount = onlyMine && passed ? 0 : stop.ariveCount;
			row.comeCount = onlyMine && passed ? 0 : stop.comeCount;
			rows.add(row);
			passed |= stop.type == 1;
		}
		listener.onReceiveLiveData(last.time, rows);
	}
}
