/*
 * Bridges a payment to the cmbapi SDK. onCreate creates the SDK, builds a CMBRequest from the
 * "reqData" extra and sends it. The SDK's reply comes back through onNewIntent or
 * onActivityResult. Both pass the intent to handleIntent, which calls onResp, and onResp maps
 * respCode to an activity result and finishes. resCode and restarted together catch a return with
 * no reply: once the activity has been restarted, onResume treats a still-unset resCode as a
 * cancel. The SDK created in onCreate is released in onDestroy.
 */
package com.fenrerel.ecard.pay.cmbpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBConstants;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.fenrerel.ecard.ECardConfig;
import com.ixtanix.auto.DMActivity;

public class CMBPayAppActivity extends DMActivity implements CMBEventHandler {

	/**
	 * Created in onCreate. onNewIntent and onActivityResult depend on it being set.
	 */
	CMBApi cmbApi = null;
	private static final String APPID = "0592001079";
	private static final String CMBAppUrl_Test = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";;
	private static final String CMBH5Url_Test = "http://121.15.180.66:801/netpayment/BaseHttp.dll?H5PayJsonSDK";;
	private static final String CMBAppUrl = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";;
	private static final String CMBH5Url = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK";

	@Override
	protected void onSetContent(Bundle savedInstanceState) {
		
	}

	/**
	 * -1000 is the "no response yet" marker. onResp replaces it with the SDK's respCode.
	 */
	private int resCode = -1000;

	/**
	 * Set only in onRestart. The first onResume after onCreate therefore never cancels; only a
	 * return after the activity was stopped can.
	 */
	private boolean restarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		cmbApi = CMBApiFactory.createCMBAPI(this, APPID);
		getIntent();

		// The launching intent must carry extras with "reqData", which CMBAppPay supplies. If
		// getExtras() returns null, this line throws NullPointerException.
		jumpCMBApp(getIntent().getExtras().getString("reqData"));
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Pairs with createCMBAPI in onCreate.
		CMBApiFactory.destroyCMBAPI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 返回时仍未收到响应，视为取消
		if (restarted && resCode == -1000) {
			Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
			setResult(Activity.RESULT_CANCELED);
			this.finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		restarted = true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so getIntent() returns the SDK's callback intent from now
		// on.
		setIntent(intent);
		cmbApi.handleIntent(intent, this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.d(CMBConstants.TAG, "MainActivity-onActivityResult data:" + (data == null ? null : data.getDataString()));
		if (data != null) {
			cmbApi.handleIntent(data, this);
		}
	}

	private void jumpCMBApp(String reqData) {
		CMBRequest req = new CMBRequest();
		// 正式服务器使用生产环境地址，其他使用测试环境地址
		String url = ECardConfig.JAVA_SERVER;
		// Production URLs are used only when JAVA_SERVER contains one of the two listed hosts. Any
		// other server gets the test URLs.
		if (!url.contains("https://www.ecard-server.example") && !url.contains("http://203.0.113.17")) {
			req.CMBJumpAppUrl = CMBAppUrl_Test;
			req.CMBH5Url = CMBH5Url_Test;
		} else {
			req.CMBJumpAppUrl = CMBAppUrl;
			req.CMBH5Url = CMBH5Url;
		}
		req.requestData = reqData;

		req.method = "pay";
		req.isShowNavigationBar = true;
		// The request is sent only when at least one of the H5 URL and the jump URL is non-empty.
		if (TextUtils.isEmpty(req.CMBH5Url) && TextUtils.isEmpty(req.CMBJumpAppUrl)) {
			Toast.makeText(this, "调用失败,cmbJumpUrl,h5Url不能同时为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// An IllegalArgumentException from sendReq is caught and shown as a toast text.
		try {
			cmbApi.sendReq(req);
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResp(CMBResponse response) {
		Log.d("响应结果===========", "" + response.respCode);
		// Overwriting resCode clears the -1000 marker, so a later onResume will not report a
		// second cancel.
		resCode = response.respCode;
		// 0 gives RESULT_OK. 8 gives a cancel toast and any other code a failure toast, but both
		// return RESULT_CANCELED. The caller therefore cannot tell a failure from a cancel by the
		// result alone.
		if (response.respCode == 0) {
			setResult(Activity.RESULT_OK);
			this.finish();
		} else if (response.respCode == 8) {
			Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
			setResult(Activity.RESULT_CANCELED);
			this.finish();
		} else {
			Toast.makeText(this, "支付失败" + response.respCode, Toast.LENGTH_LONG).show();
			setResult(Activity.RESULT_CANCELED);
			this.finish();
		}

	}

}
