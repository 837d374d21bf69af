/*
 * Pays through the Alipay SDK off the main thread and reports the outcome to a ZoomPayListener.
 * callPay passes the order string to an AsyncTask. Its background step calls PayTask and hands the
 * raw result to AliUtil; onPostExecute treats the returned object as a map and turns its status
 * into a ZoomPayResponse. setListener must come before callPay, since the listener is called in
 * onPostExecute.
 */
package org.vellator.android.pay.ali;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.fenrerel.paylib.AliUtil;

import java.util.Map;

import org.vellator.android.pay.ZoomPayAdapter;
import org.vellator.android.pay.ZoomPayListener;
import org.vellator.android.pay.ZoomPayResponse;

public class ZoomAlipay implements ZoomPayAdapter {
	private ZoomPayListener listener;

	private Activity context;
	public ZoomAlipay(Activity context){
		this.context = context;
	}

	@Override
	public void callPay(Object data) {
		new AsyncTask() {

			@Override
			protected Object doInBackground(Object... params) {
				// 构造PayTask 对象
				String orderInfo = (String) params[0];

				// PayTask.pay blocks until the user finishes, so it runs in doInBackground and not
				// on the UI thread.
				PayTask alipay = new PayTask(context);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(orderInfo, true);
				return AliUtil.string2JSON(result, ";");
			}
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				Map<String,String> jresult = (Map<String, String>) result;
				ZoomPayResponse response = new ZoomPayResponse();
				/**
				 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
				 */
				String resultInfo = jresult.get("resultStatus");// 同步返回需要验证的信息
				Log.i("resultStatus",resultInfo);
				// Bare and brace-wrapped "9000" both give success with the "result" entry, and
				// both "6001" forms give cancel; any other status sends "memo" as the error.
				if (("9000").equals(resultInfo)) {
					response.setSuccess(true);
					response.setData(jresult.get("result"));
				}else if(("{9000}").equals(resultInfo)){
					response.setSuccess(true);
					response.setData(jresult.get("result"));
				}else if(("6001").equals(resultInfo)){
					response.setCanceled(true);
				}else if(("{6001}").equals(resultInfo)){
					response.setCanceled(true);
				}else{
					response.setErrorMessage(jresult.get("memo"));
				}
				listener.onPay(response);
			}
		}.execute(data);
	}

	

	@Override
	public void setListener(ZoomPayListener listener) {
		this.listener = listener;
	}
	@Override
	public boolean handleIntent(Intent intent) {
		return false;
	}
}
