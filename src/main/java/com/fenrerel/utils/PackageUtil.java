/*
 * Reads the app's version code and manifest meta-data values from the package manager.
 */
package com.fenrerel.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 when the package info can't be found.
			return 0;
		}
	}

	/** 应用 manifest 中 meta-data 的值, 没有时为 null */
	public static String getMetaValue(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData == null || !info.metaData.containsKey(key)) {
				return null;
			}
			// String.valueOf turns non-string meta-data, such as an integer 123, into "123".
			return String.valueOf(info.metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
