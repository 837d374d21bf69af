/*
 * Keeps static references to the Application and to the Activity most recently created or resumed,
 * updated by lifecycle callbacks that init registers; both getters return null until init has run.
 */
package com.ixtanix.auto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fenrerel.interfaces.IViewContainer;

/**
 * 记录应用和前台的 Activity
 */
public class LifeManager {

	private static Application application;
	private static Activity current;

	public static void init(Application app) {
		application = app;
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// Set on creation as well as on resume, so a new Activity is current even before
				// it resumes.
				current = activity;
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
				current = activity;
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				// Cleared only when the destroyed Activity is still current; destroying A after B
				// has resumed leaves B in place.
				if (current == activity) {
					current = null;
				}
			}
		});
	}

	/** 前台的 Activity */
	public static Activity getActivity() {
		return current;
	}

	/** 前台的界面容器; 前台 Activity 不是 IViewContainer 时为 null */
	public static IViewContainer getCurrent() {
		return current instanceof IViewContainer ? (IViewContainer) current : null;
	}

	public static Context getApplicationContext() {
		return application;
	}
}
