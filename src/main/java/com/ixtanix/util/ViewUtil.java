/*
 * Static screen metrics; width, height and density stay 0 until initParam runs and are overwritten
 * on each call.
 */
package com.ixtanix.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕参数
 */
public class ViewUtil {

	public static int screenWidth;
	public static int screenHeight;
	public static float density;

	/** 读取屏幕宽高和密度 */
	public static void initParam(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}
}
