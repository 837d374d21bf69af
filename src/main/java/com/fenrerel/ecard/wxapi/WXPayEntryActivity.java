package com.fenrerel.ecard.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.vellator.android.pay.ZoomPay;

/**
 * 微信支付结果回到此界面，交给正在进行的支付
 */
public class WXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZoomPay.getInstance().handleIntent(getIntent());
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		ZoomPay.getInstance().handleIntent(intent);
		finish();
	}
}
