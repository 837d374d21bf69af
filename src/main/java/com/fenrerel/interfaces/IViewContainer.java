/*
 * Lets non-Activity code reach its host Activity and start another Activity for a result delivered
 * to an ActivityResult.
 */
package com.fenrerel.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.ixtanix.helper.ActivityResult;

/**
 * 界面容器: 可取得所在 Activity, 并为调用者启动带结果的 Activity
 */
public interface IViewContainer {
	Activity getActivity();

	void startActivityForResult(ActivityResult result, Intent intent, int requestCode);
}
