/*
 * Runs one bank-app payment through the model. A successful API job supplies a request string,
 * which is passed as the "reqData" extra to CMBPayAppActivity, started with request code 1000.
 * That activity's result is turned into a model notification: RESULT_OK becomes a pay success and
 * RESULT_CANCELED becomes a user cancel. Both are sent through MessageUtil listeners. Job errors
 * and API messages go straight to the model, and the model's boolean reply is returned.
 */
package com.fenrerel.ecard.pay.cmbpay;

import android.app.Activity;
import android.content.Intent;

import com.fenrerel.ecard.R;
import com.fenrerel.interfaces.IViewContainer;
import com.fenrerel.utils.MessageUtil;
import com.ixtanix.auto.LifeManager;
import com.ixtanix.core.ApiJob;
import com.ixtanix.helper.ActivityResult;
import com.ixtanix.pay.AbsDMPay;

public class CMBAppPay extends AbsDMPay implements ActivityResult {

	private boolean isCanceled = false;

	@Override
	public void onJobSuccess(ApiJob job) {
		// The job's data must be a String. A different type fails this cast with
		// ClassCastException.
		String reqData = (String) job.getData();
		IViewContainer container = LifeManager.getCurrent();

		Intent intent = new Intent(container.getActivity(), CMBPayAppActivity.class);

		intent.putExtra("reqData", reqData);

		// The request code 1000 must match the checks in onActivityResult. A result with any other
		// code produces no notification.
		container.startActivityForResult(this, intent, 1000);

	}

	@Override
	public void onActivityResult(Intent data, int resultCode, int requestCode) {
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
			// CMBPayAppActivity sets RESULT_CANCELED both for a user cancel and for a failed
			// payment. Both therefore reach notifyUserCancel here.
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
		// Returns true without querying the package manager.
		return true;
	}

	@Override
	public int getIcon() {
		return R.drawable.cmb_pay;
	}

	@Override
	public int getPayType() {
		// Fixed pay type code. It is passed with every model notification in this class.
		return 20;
	}

	@Override
	public String getTitle() {
		return "招行支付";
	}

}
