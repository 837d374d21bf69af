package com.fenrerel.ecard;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.facebook.react.ReactActivity;
import com.fenrerel.interfaces.IViewContainer;
import com.ixtanix.helper.ActivityResult;
import com.ixtanix.helper.ActivityResultContainer;

/**
 * 显示一个 React 入口组件的界面, 组件名由 getEntry 给出
 */
public abstract class ReactEnterActivity extends ReactActivity implements IViewContainer, ActivityResultContainer {

	private final SparseArray<ActivityResult> results = new SparseArray<ActivityResult>();

	/** JS 中注册的组件名 */
	public abstract String getEntry();

	@Override
	protected String getMainComponentName() {
		return getEntry();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void startActivityForResult(ActivityResult result, Intent intent, int requestCode) {
		results.put(requestCode, result);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResult result = results.get(requestCode);
		if (result != null) {
			results.remove(requestCode);
			result.onActivityResult(data, resultCode, requestCode);
		}
	}
}
