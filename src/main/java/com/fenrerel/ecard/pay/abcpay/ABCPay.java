/*
 * Runs an ABC bank app payment for a finished job. The job's String data goes to ABCPayActivity as
 * the "reqData" extra, started for a result with request code 1000, and this object receives that
 * result. RESULT_OK and RESULT_CANCELED for that code become the model's pay-success and
 * user-cancel notices, posted through MessageUtil instead of called directly. Job errors and API
 * messages go straight to the model, and its return value becomes the handler's.
 */
package com.fenrerel.ecard.pay.abcpay;

import android.app.Activity;
import android.content.Intent;

import com.fenrerel.ecard.R;
import com.fenrerel.ecard.pay.PayTypes;
import com.fenrerel.interfaces.IViewContainer;
import com.fenrerel.utils.MessageUtil;
import com.ixtanix.auto.LifeManager;
import com.ixtanix.core.ApiJob;
import com.ixtanix.helper.ActivityResult;
import com.ixtanix.pay.AbsDMPay;

public class ABCPay extends AbsDMPay implements ActivityResult {
	private boolean isCanceled = false;

	@Override
	public void onJobSuccess(final ApiJob job) {
		final String reqData = (String) job.getData();
		IViewContainer current = LifeManager.getCurrent();
		Intent intent = new Intent(current.getActivity(), ABCPayActivity.class);
		intent.putExtra("reqData", reqData);
		// 1000 must match the checks in onActivityResult, which ignores any other request code.
		current.startActivityForResult(this, intent, 1000);
	}

	@Override
	public void onActivityResult(Intent data, int resultCode, final int requestCode) {
		if (resultCode == Activity.RESULT_OK) {
			isCanceled = false;
			if (requestCode == 1000) {
				MessageUtil.sendMessage(new MessageUtil.IMessageListener() {

					@Override
					public void onMessage(int what) {
						getModel().notifyPaySuccess(getPayType(), null, true);
					}
				});
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (requestCode == 1000) {
				MessageUtil.sendMessage(new MessageUtil.IMessageListener() {

					@Override
					public void onMessage(int what) {
						getModel().notifyUserCancel(getPayType());
					}
				});
			}
		}
	}

	@Override
	public boolean onJobError(ApiJob job) {
		return getModel().notifyError(job.getError());
	}

	@Override
	public boolean onApiMessage(ApiJob job) {
		return getModel().notifyMessage(job.getMessage());
	}

	@Override
	public boolean checkInstalled() {
		return true;
	}

	@Override
	public int getIcon() {
		return R.drawable.cmb_pay;
	}

	@Override
	public int getPayType() {
		return PayTypes.PayType_ABC_APP;
	}

	@Override
	public String getTitle() {
		return "农行支付";
	}
}
