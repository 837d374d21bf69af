/*
 * Lets a container start an Activity for a result and route that result to the given
 * ActivityResult.
 */
package com.ixtanix.helper;

import android.content.Intent;

/**
 * 能代替调用者启动 Activity 并把结果交给它的容器
 */
public interface ActivityResultContainer {
	void startActivityForResult(ActivityResult result, Intent intent, int requestCode);
}
