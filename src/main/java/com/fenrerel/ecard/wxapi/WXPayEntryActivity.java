/*
 * Receives the WeChat pay callback intent and finishes at once without any layout of its own. The
 * intent goes first to ZoomPay's pending payment and then to the WeChat SDK, which reports back
 * through onResp. A pay response is rebroadcast locally as "wechatPay" with its error code.
 */
package com.fenrerel.ecard.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.vellator.android.pay.ZoomPay;

/**
 * 微信支付结果回到此界面，交给正在进行的支付，并以本地广播 "wechatPay"（int "wechatPayResult"）交给乘车卡支付页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZoomPay.getInstance().handleIntent(getIntent());
		WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent rather than the one that
		// created the activity.
		setIntent(intent);
		ZoomPay.getInstance().handleIntent(intent);
		WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are forwarded; any other response type is dropped.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("wechatPay").putExtra("wechatPayResult", resp.errCode));
		}
	}
}
