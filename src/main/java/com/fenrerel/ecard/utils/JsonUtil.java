package com.fenrerel.ecard.utils;

import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * Text summaries of search results.
 */
public class JsonUtil {

	/** The lines a transit route rides, in order ("1路 → 2路"), or "步行" when it only walks. */
	public static String getBusInfo(TransitRouteLine line) {
		StringBuilder sb = new StringBuilder();
		for (TransitRouteLine.TransitStep step : line.getAllStep()) {
			if (step.getVehicleInfo() != null) {
				if (sb.length() > 0) {
					sb.append(" → ");
				}
				sb.append(step.getVehicleInfo().getTitle());
			}
		}
		return sb.length() == 0 ? "步行" : sb.toString();
	}
}
