/*
 * Handles the return from the bank app. On creation it reads the CCBPARAM extra, and when that
 * text contains SUCCESS=Y it shows a success toast and posts a message through MessageUtil. The
 * content, result and message hooks are left empty.
 */
package com.fenrerel.ecard.pay.jianpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenrerel.activities.BaseActivity;
import com.fenrerel.utils.Alert;
import com.fenrerel.utils.MessageUtil;
import com.ixtanix.helper.ActivityResult;

public class JanResult extends BaseActivity implements ActivityResult, MessageUtil.IMessageListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handleIntent();
	}

	@Override
	protected void onSetContent(Bundle savedInstanceState) {

	}

	@Override
	public void onActivityResult(Intent data, int resultCode, int requestCode) {

	}

	@Override
	public void onMessage(int what) {

	}

	private void handleIntent() {
		Intent intent = getIntent();
		String returnString = intent.getStringExtra("CCBPARAM");

		// An absent or empty parameter, or one without SUCCESS=Y, gives no toast and no message.
		if (!TextUtils.isEmpty(returnString) && returnString.contains("SUCCESS=Y")) {
			Log.d("正常返回", "正常返回");
			Alert.showShortToast("支付成功");
			MessageUtil.sendMessage(this);
		}
	}
}
