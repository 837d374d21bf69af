/*
 * Formats the current local time on a 24-hour clock, e.g. 14:05:09.
 */
package com.fenrerel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

	/** 当前时间 HH:mm:ss */
	public static String getTime() {
		return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
