/*
 * Web page for a CCB digital-currency payment that watches the URLs it loads and closes with a
 * result for its caller. parseUrl checks for the cancel marker, then success, then failure. Cancel
 * and success end the activity and report the URL as handled, while failure shows a toast and
 * finishes with RESULT_CANCELED but still returns false. Back presses and exit run the same
 * success check on the current URL, so leaving from a success page reports RESULT_OK.
 */
package com.fenrerel.ecard.pay.ccbEcnyPay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.fenrerel.ecard.R;
import com.fenrerel.interfaces.DialogListener;
import com.fenrerel.utils.Alert;
import com.ixtanix.auto.DMWebActivity;

public class CcbEcnyPayActivity extends DMWebActivity {

	@Override
	protected int getLayout() {
		return R.layout.activity_cmb_pay;
	}

	@Override
	protected void overrideWebSettings(WebSettings settings) {
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
	}

	@Override
	protected boolean parseUrl(String url) {
		Log.d("ecny_ccb", url);
		if (isCancel(url)) {
			setResult(Activity.RESULT_CANCELED);
			finish();
			return true;
		} else if (isSuccess(url)) {
			setResult(Activity.RESULT_OK);
			finish();
			return true;
		} else if (isFail(url)) {
			Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		backToPrevious();
	}

	private boolean isSuccess(String url) {
		if (url == null) {
			return false;
		}
		// Both markers are needed: ".../recharge/success?SUCCESS=N" is not a success, and isFail
		// matches it instead.
		boolean result = url.contains("ecny_ccb/recharge/success");
		if (result) {
			result = url.contains("SUCCESS=Y");
		}
		return result;
	}

	private boolean isFail(String url) {
		if (url == null) {
			return false;
		}
		return url.contains("SUCCESS=N");
	}

	private boolean isCancel(String url) {
		if (url == null) {
			return false;
		}
		return url.contains("ecny_ccb/recharge/cancel");
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// On a success page the refresh button becomes a done button that returns RESULT_OK.
		if (isSuccess(url)) {
			final Button refreshButton = (Button) findViewById(R.id._id_refresh);
			refreshButton.setText("完成");
			refreshButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setResult(Activity.RESULT_OK);
					finish();
				}
			});
		}
	}

	/**
	 * 返回上一页
	 */
	@Override
	protected void backToPrevious() {
		if (isSuccess(getUrl())) {
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			// Away from a success page, back first walks the web history and asks about cancelling
			// only at the first page. Any button other than OK keeps the page open.
			if (this.getWebView().canGoBack()) {
				this.getWebView().goBack();
			} else {
				Alert.confirm(this, "温馨提示", "取消付款吗?", new DialogListener() {

					@Override
					public void onDialogButton(int button) {
						if (button == R.id._id_ok) {
							setResult(Activity.RESULT_CANCELED);
							finish();
						}
					}
				});

			}
		}
	}

	@Override
	protected void onExit() {
		if (isSuccess(getUrl())) {

			setResult(Activity.RESULT_OK);
			finish();
		} else {
			super.onExit();
		}
	}
}
