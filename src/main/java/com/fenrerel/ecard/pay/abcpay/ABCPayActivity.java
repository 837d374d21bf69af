/*
 * Hands the payment request to the ABC bank app and turns the app's reply into an activity result
 * for ABCPay. onCreate reads the "reqData" extra and passes this package and this activity's class
 * name to BankABCCaller so the bank app can come back here. onNewIntent stores the returning
 * intent so that onResume, which runs after it, reads that intent's "from_bankabc_param" extra.
 */
package com.fenrerel.ecard.pay.abcpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.fenrerel.interfaces.DialogListener;
import com.fenrerel.utils.Alert;
import com.ixtanix.auto.DMActivity;
import com.example.caller.BankABCCaller;

public class ABCPayActivity extends DMActivity {

	@Override
	protected void onSetContent(Bundle savedInstanceState) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String reqData = getIntent().getExtras().getString("reqData");
		jumpAbc(reqData);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	public void jumpAbc(String reqData) {
		// If the bank app is missing or does not support this, an alert is shown and any button
		// finishes the activity without setResult, so the caller gets RESULT_CANCELED and reports
		// a user cancel.
		if (BankABCCaller.isBankABCAvaiable(this)) {
			BankABCCaller.startBankABC(this, "com.fenrerel.ecard", "com.fenrerel.ecard.pay.abcpay.ABCPayActivity", "pay", reqData);
		} else {

			Alert.alert(this, "温馨提示", "没安装中国农业银行App，或已安装版本不支持", new DialogListener() {
				@Override
				public void onDialogButton(int button) {
					finish();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			String param = getIntent().getStringExtra("from_bankabc_param");
			Log.i("param", param);
			if (param.isEmpty())
				return;
			// the status code is the value of the second key=value pair
			String[] params = param.split("&");
			// For a reply such as "a=1&b=0000" the status is "0000", which gives RESULT_OK. Every
			// other status, including "9999" and "PA500401", gives RESULT_CANCELED with its own
			// toast.
			String stt = params[1].split("=")[1];
			Log.i("stt", stt);
			if (stt.equals("0000")) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
				setResult(Activity.RESULT_OK);
				finish();
			} else if (stt.equals("9999")) {
				Toast.makeText(this, "支付未完成", Toast.LENGTH_LONG).show();
				setResult(Activity.RESULT_CANCELED);
				finish();
			} else if (stt.equals("PA500401")) {
				Toast.makeText(this, "已存在成功支付的订单", Toast.LENGTH_LONG).show();
				setResult(Activity.RESULT_CANCELED);
				finish();
			} else {
				Toast.makeText(this, "其他未知错误", Toast.LENGTH_LONG).show();
				setResult(Activity.RESULT_CANCELED);
				finish();
			}

		} catch (Exception e) {

		}
	}

}
