/*
 * Callback receiving an Activity result, with parameters in the order data, resultCode,
 * requestCode.
 */
package com.ixtanix.helper;

import android.content.Intent;

/**
 * 收到 startActivityForResult 的结果
 */
public interface ActivityResult {
	void onActivityResult(Intent data, int resultCode, int requestCode);
}
