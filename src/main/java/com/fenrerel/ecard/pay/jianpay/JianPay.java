/*
 * Connects the bank's online payment to the pay framework. When the API job succeeds, its data is
 * the payment page url, which opens JanWebActivity under request code 1000. RESULT_OK or
 * RESULT_CANCELED on that request posts a message via MessageUtil, and onMessage then reports a
 * paid order through notifyPaySuccess. Result code 10 reports a user cancel instead.
 */
package com.fenrerel.ecard.pay.jianpay;

import android.app.Activity;
import android.content.Intent;

import com.fenrerel.ecard.R;
import com.fenrerel.interfaces.IViewContainer;
import com.fenrerel.utils.MessageUtil;
import com.ixtanix.auto.LifeManager;
import com.ixtanix.core.ApiJob;
import com.ixtanix.helper.ActivityResult;
import com.ixtanix.pay.AbsDMPay;

public class JianPay extends AbsDMPay implements ActivityResult,MessageUtil.IMessageListener{

	private boolean isCanceled = false;
	@Override
	public boolean onApiMessage(ApiJob apiJob) {
		return getModel().notifyMessage(apiJob.getMessage());
	}

	@Override
	public boolean onJobError(ApiJob apiJob) {
		return getModel().notifyError(apiJob.getError());
	}

	@Override
	public void onJobSuccess(ApiJob apiJob) {
		String url = (String) apiJob.getData();

		IViewContainer container = LifeManager.getCurrent();
		Intent intent = new Intent(container.getActivity(),JanWebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", getTitle());
		container.startActivityForResult(this,intent,1000);
	}

	@Override
	public boolean checkInstalled() {
		// Always returns true; no installed app is checked.
		return true;
	}

	@Override
	public int getIcon() {
		return R.drawable.longzhifu;
	}

	@Override
	public int getPayType() {
		return 8;
	}

	@Override
	public String getTitle() {
		return "龙支付";
	}

	@Override
	public void onActivityResult(Intent data, int resultCode, int requestCode) {
		// Any other result code, or OK or CANCELED on a request other than 1000, is ignored.
		if(resultCode == Activity.RESULT_OK){
			//异步回调处理 支付成功
			isCanceled = false;
			if(requestCode == 1000){
				MessageUtil.sendMessage(this);
				return;
			}
			
		}else if(resultCode == Activity.RESULT_CANCELED){
			if(requestCode == 1000){
				MessageUtil.sendMessage(this);
				return;
			}
		}else if(resultCode == 10){
			getModel().notifyUserCancel(getPayType());
			return;
		}
	}

	@Override
	public void onMessage(int what) {
		//异步回调处理 支付成功
		getModel().notifyPaySuccess(getPayType(),null,true);
	}

}
