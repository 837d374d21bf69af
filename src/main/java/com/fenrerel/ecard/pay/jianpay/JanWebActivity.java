package com.fenrerel.ecard.pay.jianpay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrerel.ecard.R;
import com.fenrerel.ecard.ui.base.BaseWebViewActivity;
import com.fenrerel.interfaces.DialogListener;
import com.fenrerel.utils.Alert;

import java.util.List;

public class JanWebActivity extends BaseWebViewActivity {
	public static final String CCB_JUMP_URL_PRE = "mbspay://";
	private String link;
	/**
	 * Result code for a cancelled or unpaid order; JianPay treats 10 as a user cancel.
	 */
	private int CLOSE = 10;

	@Override
	protected void onSetContent(Bundle savedInstanceState) {
		super.onSetContent(savedInstanceState);
		if (!handleReturn()) {

			link = getIntent().getExtras().getString("url");
			setTitle(getIntent().getExtras().getString("title"));
		} else {
			// The bank app's return parameter says SUCCESS=Y only for a paid order
			setResult(getIntent().getStringExtra("CCBPARAM").contains("SUCCESS=Y") ? Activity.RESULT_OK : CLOSE);
			this.finish();
		}
	}

	public boolean handleReturn() {

		Intent intent = getIntent();
		String returnString = intent.getStringExtra("CCBPARAM");

		// Any non-empty CCBPARAM counts as a return; whether it was paid is judged in
		// onSetContent.
		if (!TextUtils.isEmpty(returnString)) {

			return true;
		}

		return false;

	}

	@Override
	protected void backToPrevious() {
		super.backToPrevious();
		// Only the OK button ends the activity with CLOSE; any other button id leaves the payment
		// page open.
		Alert.confirm(JanWebActivity.this, "温馨提示", "取消付款吗?",
				new DialogListener() {

					@Override
					public void onDialogButton(int id) {
						if (id == R.id._id_ok) {

							setResult(CLOSE);
							finish();
						}
					}
				}

		);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		String url = webView.getUrl();
		if (url != null) isSuccess(url);

	}

	@Override
	protected void onResume() {

		// Only a resume with no page loaded starts the payment url, so coming back to the activity
		// does not reload it.
		if (webView.getUrl() == null) webView.loadUrl(link);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request,
					WebResourceError error) {
				super.onReceivedError(view, request, error);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {


				// A STATUS=1 marker anywhere in the url is taken as a paid order.
				if (url.contains("STATUS=1")) {
					setResult(Activity.RESULT_OK);
					finish();
					return false;
				}

				if (url.startsWith(CCB_JUMP_URL_PRE)) {
					Log.d("建行App打开", url);
					Intent intent = new Intent();// 新建意图
					intent.setAction(Intent.ACTION_VIEW);// 设置意图的动作为视图
					intent.setData(Uri.parse(url));// 设置意图的数据为建行App的跳转地址
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					List<ResolveInfo> resolves = JanWebActivity.this
							.getPackageManager()
							.queryIntentActivities(intent, 0);

					// When no app can handle the link, nothing is launched and the page stays, but
					// returning true still stops the WebView from loading the scheme.
					if (!resolves.isEmpty()) {
						// 只有在安装了建行App的情况下才启动其应用程序进行支付
						JanWebActivity.this.startActivity(intent);
						finish();
					}
					// 返回true表示WebView不再自行加载该url
					return true;
				}

				// Other links are checked for the success path first and then loaded in this
				// WebView.
				isSuccess(url);
				webView.loadUrl(url);
				// 已在当前WebView中加载，返回true
				return true;
			}

		});

		super.onResume();
	}

	public void isSuccess(String url) {
		if (url.contains("recharge/success")) {
			Alert.showShortToast("支付成功");
			setResult(Activity.RESULT_OK);
			finish();
		}

	}
}
