/*
 * Pays through a wallet app. The "reqData" extra is a URI, opened with ACTION_VIEW once the wallet
 * package is found. If the package is absent, or no activity handles the URI, a dialog offers the
 * download page. The wallet comes back through onNewIntent with a procSts query parameter, which
 * is mapped to RESULT_OK or RESULT_CANCELED before finishing. The dialog's cancel button also
 * finishes with RESULT_CANCELED.
 */
package com.fenrerel.ecard.pay.ecnyWallet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.fenrerel.ecard.R;
import com.fenrerel.interfaces.DialogListener;
import com.fenrerel.utils.Alert;
import com.ixtanix.auto.DMActivity;

public class EcnyWalletPayActivity extends DMActivity {

	@Override
	protected void onSetContent(Bundle savedInstanceState) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();

		// With null or empty extras, no jump is attempted.
		if (bundle != null && !bundle.isEmpty()) {

			// Despite the variable name, the value is parsed as a URI in jumpEcnyWallet.
			String dmorderId = bundle.getString("reqData");
			jumpEcnyWallet(dmorderId);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Reads the new intent, because setIntent has just stored it.
		Uri data = getIntent().getData();
		//跳转过来的data不为空，才执行
		if (data != null) {

			// 返回的时候去拿参数
			String procSts = data.getQueryParameter("procSts");
			// "0000" and "0003" are success. "0001" and "0004" are failure, and "0002" is a user
			// cancel; all three return RESULT_CANCELED. Any other value, or a missing parameter,
			// leaves the activity open without a result.
			if ("0000".equals(procSts)) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
				setResult(Activity.RESULT_OK);
				this.finish();
			} else if ("0001".equals(procSts)) {
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
				setResult(Activity.RESULT_CANCELED);
				this.finish();
			} else if ("0002".equals(procSts)) {
				Toast.makeText(this, "用户取消支付", Toast.LENGTH_LONG).show();
				setResult(Activity.RESULT_CANCELED);
				this.finish();
			} else if ("0003".equals(procSts)) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
				setResult(Activity.RESULT_OK);
				this.finish();
			} else if ("0004".equals(procSts)) {
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
				setResult(Activity.RESULT_CANCELED);
				this.finish();
			}

		}
	}

	/**
	 * Looks up the package info with flags 0. NameNotFoundException means the package is absent.
	 */
	public boolean isDigitalWalletInstalled(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		try {
			packageManager.getPackageInfo("cn.gov.pbc.dcep", 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	//跳转数字人民币钱包支付
	public void jumpEcnyWallet(String reqData) {
		try {
			Boolean isDigitalWalletInstalled=isDigitalWalletInstalled(this);
			// A missing package shows the download dialog directly. The catch below covers a
			// package that is present but has no activity for the URI.
			if (isDigitalWalletInstalled==false) {
				downloadAlert();
			}
			else {
				Log.d("reqData===", reqData);
				Uri FunctionJumpUri = Uri.parse(reqData);
				startActivity(new Intent(Intent.ACTION_VIEW, FunctionJumpUri));

			}

		} catch (ActivityNotFoundException e) {
			// 程序没装跳转失败弹窗
			downloadAlert();
		}
	}

	//提示下载数字人民币APP
	public void downloadAlert() {

		// The button text is set on the object Alert.confirm returns. Any button id other than
		// R.id._id_ok counts as cancel.
		Alert.confirm(getActivity(), "温馨提示", "未安装数字人民币APP，请下载数字人民币APP", new DialogListener() {
			@Override
			public void onDialogButton(int btnId) {
				if (btnId == R.id._id_ok) {
					// Choosing download neither sets a result nor finishes, so the activity stays
					// open.
					ecnyDownload();
				} else {
					EcnyWalletPayActivity.this.setResult(Activity.RESULT_CANCELED);
					EcnyWalletPayActivity.this.finish();
				}
			}
		}).setOkText("去下载").setCancelText("取消");
	}

	//打开数字人民币APP下载页
	public void ecnyDownload() {
		// Opens the download page with ACTION_VIEW in whatever app handles it.
		Uri downFunctionJumpUri = Uri.parse("https://pilot.app.ecny.pbcdci.cn/download/index.html");
		startActivity(new Intent(Intent.ACTION_VIEW, downFunctionJumpUri));
	}

}
